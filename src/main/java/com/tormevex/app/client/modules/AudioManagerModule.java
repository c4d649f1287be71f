package com.tormevex.app.client.modules;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tormevex.app.client.audio.Mp3Converter;

import java.io.File;

import io.reactivex.schedulers.Schedulers;

/**
 * Records from the mic over background music to a PCM file, converts it to MP3 when stopped, and
 * gives the amplitudes of a recorded file. Progress and the result reach JS as events.
 */
public class AudioManagerModule extends ReactContextBaseJavaModule {
    static Context mContext;
    final String record_file_name;
    String mBgmAudioPath;
    volatile boolean isAudioRecoding;
    long audioStartTime;
    long audioTimeInterval;
    private Thread recordThread;

    public AudioManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        record_file_name = new File(reactContext.getFilesDir(), "record.pcm").getAbsolutePath();
    }

    @Override
    public String getName() {
        return "AudioManagerModule";
    }

    /** The recording's length so far, in whole seconds. */
    int getAudioTime() {
        return (int) (audioTimeInterval / 1000);
    }

    void sendAudioEvent(String eventName, WritableMap params) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @ReactMethod
    public void startRecord(String bgmPath, Promise promise) {
        recordThread = new Thread(new RecordTask(this, promise, bgmPath));
        recordThread.start();
    }

    /** Stops the capture and the music; once the PCM file is complete it becomes the MP3 at exportPath. */
    @ReactMethod
    public void stopRecord(final String exportPath, Promise promise) {
        if (!isAudioRecoding) {
            promise.resolve(-1);
            return;
        }
        isAudioRecoding = false;
        audioTimeInterval = System.currentTimeMillis() - audioStartTime;
        MediaPlayerHelper.getInstance().stopPlayback();
        final Thread recording = recordThread;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    recording.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                Mp3Converter.convert(record_file_name, exportPath, 44100, 2, new RecordConvertCallback(AudioManagerModule.this, exportPath));
            }
        }).start();
        promise.resolve(0);
    }

    @ReactMethod
    public void getAmplitudes(String filePath, Promise promise) {
        Schedulers.io().scheduleDirect(new AmplitudeExtractTask(this, filePath, promise));
    }
}
