/*
 * Records stereo 16-bit PCM from the microphone at 44100 Hz into the module's record file until
 * another caller clears module.isAudioRecoding. Before capture it either plays the background
 * track at the given path through MediaPlayerHelper or just takes transient audio focus. The
 * promise resolves with 0 once recording has started. About once a second an onRecordProgress
 * event reports the elapsed time. The flag, start time and interval are shared with
 * AudioManagerModule through its fields.
 */
package com.tormevex.app.client.modules;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.internal.Util;

class RecordTask implements Runnable {
    final AudioManagerModule module;
    final Promise promise;
    final String path;
    RecordTask(AudioManagerModule module, Promise promise, String path) {
        this.module = module;
        this.promise = promise;
        this.path = path;
    }

    @Override
    public void run() {
        //录音文件
        File file = new File(module.record_file_name);
        // Any earlier recording at this path is discarded, so each run starts from an empty file.
        if (file.exists()) {
            file.delete();
        }
        try {
            //创建录音文件
            file.createNewFile();
        } catch (IOException e) {
            promise.reject("-1", "创建文件失败");
            return;
        }
        // Both are declared outside the try so the catch block can release whichever one was
        // opened.
        FileOutputStream fileOutputStream = null;
        AudioRecord audioRecord = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            //缓冲区字节大小
            int bufferSizeInBytes = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            //音频源、采样率、声道数、采样大小、缓冲区
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
            // The read buffer matches the minimum size. A negative error code from
            // getMinBufferSize makes the AudioRecord constructor or this allocation throw, which
            // lands in the catch.
            byte[] buffer = new byte[bufferSizeInBytes];

            module.mBgmAudioPath = path;
            if (!TextUtils.isEmpty(module.mBgmAudioPath)) {
                // Passing a null callback means a call or focus loss only pauses the track and
                // reports nothing.
                MediaPlayerHelper.getInstance().play(module.mBgmAudioPath, AudioManagerModule.mContext, null);
            } else {
                AudioManager mAudioManager = (AudioManager) AudioManagerModule.mContext.getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            //开始录音
            audioRecord.startRecording();
            module.isAudioRecoding = true;

            module.audioStartTime = System.currentTimeMillis();
            long lastDoTime = module.audioStartTime;

            // The promise resolves before the loop, so the caller is not blocked for the length of
            // the recording and a later failure cannot change this result.
            promise.resolve(0);
            Log.d("AudioManagerModule", "开始录音");
            while (module.isAudioRecoding) {
                //从麦克风读取音频数据
                int r = audioRecord.read(buffer, 0, bufferSizeInBytes);
                // Only positive counts are written; zero or negative error codes from read are
                // skipped. Write failures are printed and the loop keeps recording.
                if (r > 0) {
                    try {
                        //写入文件
                        fileOutputStream.write(buffer, 0, r);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Progress fires when more than 1000 ms have passed since the last event. With a
                // start at 0 and reads returning at 600, 1200 and 1800 ms, the event fires at 1200
                // and the next one waits until after 2200.
                if(System.currentTimeMillis()-lastDoTime>1000) {
                    lastDoTime = System.currentTimeMillis();
                    WritableMap map = Arguments.createMap();
                    module.audioTimeInterval = System.currentTimeMillis() - module.audioStartTime;
                    map.putInt("curTime", module.getAudioTime());
                    // The peak is always sent as the constant 1.
                    map.putInt("curPeak", 1);
                    module.sendAudioEvent("onRecordProgress", map);
                }
            }
            //结束录音
            audioRecord.stop();
            audioRecord.release();
            fileOutputStream.close();
        } catch (Exception e) {
            Log.d("AudioManagerModule", "录音失败");
            // Any failure clears the flag so other callers see recording as stopped, frees the mic
            // and the file, and rejects the promise if it is not settled yet.
            module.isAudioRecoding = false;
            if (audioRecord != null) {
                audioRecord.release();
            }
            Util.closeQuietly(fileOutputStream);
            promise.reject("-1", e);
        }
    }
}
