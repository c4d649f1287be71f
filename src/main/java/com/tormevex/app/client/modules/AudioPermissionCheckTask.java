/*
 * Probes microphone access by trying to record. It sizes a buffer from the audio settings held in
 * static fields of AndroidPermissionUtilsModule, opens an AudioRecord and starts it. It then
 * resolves the promise with whether recording began, releasing the recorder in both cases.
 */
package com.tormevex.app.client.modules;

import android.media.AudioRecord;
import android.util.Log;

import com.facebook.react.bridge.Promise;

final class AudioPermissionCheckTask implements Runnable {
  final Promise promise;

  AudioPermissionCheckTask(Promise promise) {
    this.promise = promise;
  }

  @Override
  public void run() {
    AndroidPermissionUtilsModule.bufferSizeInBytes = 0;
    AndroidPermissionUtilsModule.bufferSizeInBytes = AudioRecord.getMinBufferSize(
            AndroidPermissionUtilsModule.sampleRateInHz,
            AndroidPermissionUtilsModule.channelConfig,
            AndroidPermissionUtilsModule.audioFormat);
    AudioRecord audioRecord = new AudioRecord(
            AndroidPermissionUtilsModule.audioSource,
            AndroidPermissionUtilsModule.sampleRateInHz,
            AndroidPermissionUtilsModule.channelConfig,
            AndroidPermissionUtilsModule.audioFormat,
            AndroidPermissionUtilsModule.bufferSizeInBytes);
    // A failed start is only logged, so the state check that follows decides the result.
    try {
      audioRecord.startRecording();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }

    //检测是否在录音中
    if (audioRecord.getRecordingState() != 3) {
      // Any state other than 3, the value of AudioRecord.RECORDSTATE_RECORDING, counts as no
      // permission; the recorder is released before resolving false.
      audioRecord.release();
      Log.d(AndroidPermissionUtilsModule.TAG, "isHasRecodeAudioPermission: false");
      this.promise.resolve(false);
      return;
    }
    audioRecord.stop();
    audioRecord.release();
    Log.d(AndroidPermissionUtilsModule.TAG, "isHasRecodeAudioPermission: true");
    this.promise.resolve(true);
  }
}
