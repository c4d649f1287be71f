/*
 * Receives the result of converting a recording. On success it sends an onRecordStop event with
 * the export path and the module's current audio duration; on failure it only logs and sends no
 * event.
 */
package com.tormevex.app.client.modules;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tormevex.app.client.audio.ConvertCallback;

class RecordConvertCallback implements ConvertCallback {
    final AudioManagerModule module;
    final String exportPath;
    RecordConvertCallback(AudioManagerModule module, String exportPath) {
        this.module = module;
        this.exportPath = exportPath;
    }

    @Override
    public void onConvertFinished(boolean isOK) {
        if (isOK) {
            WritableMap event = Arguments.createMap();
            event.putString("exportUrl", exportPath);
            // The duration is read from the module's getAudioTime at the moment the conversion
            // finishes.
            event.putInt("duration", module.getAudioTime());
            module.sendAudioEvent("onRecordStop", event);
        } else {
            Log.i("AudioManagerModule", "pcm语音文件转成MP3失败");
        }
    }
}
