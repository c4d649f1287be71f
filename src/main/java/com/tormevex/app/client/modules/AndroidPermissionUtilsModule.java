/*
 * Lets JavaScript request a runtime permission, check that the microphone can record, and open
 * three system settings screens. Each method only posts a task to the UI thread and returns at
 * once, so any promise is settled later by that task. The static audio constants describe a 44.1
 * kHz stereo 16-bit PCM capture from the microphone.
 */
package com.tormevex.app.client.modules;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * Permissions: ask for one, check that the mic can record, and open the app's settings pages.
 */
public class AndroidPermissionUtilsModule extends ReactContextBaseJavaModule {
    static final String TAG = "AndroidPermissionUtils";
    /**
     * At 2 channels of 2 bytes each, this format is 4 bytes per frame, or 176400 bytes of audio
     * per second at 44100 Hz.
     */
    static final int audioSource = MediaRecorder.AudioSource.MIC;
    static final int sampleRateInHz = 44100;
    static final int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Unlike the constants above, this value is not final; it is shared by all instances and
     * starts at 0.
     */
    static int bufferSizeInBytes = 0;

    public AndroidPermissionUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AndroidPermissionUtilsModule";
    }

    @ReactMethod
    public void requestPermission(String permission, Promise promise) {
        // The task receives this module, the permission name and the promise, and it settles the
        // promise after running on the UI thread.
        UiThreadUtil.runOnUiThread(new PermissionRequestTask(this, permission, promise));
    }

    @ReactMethod
    public void checkRecordAudioPermission(Promise promise) {
        // No permission name is passed, because this check is only about recording.
        UiThreadUtil.runOnUiThread(new AudioPermissionCheckTask(promise));
    }

    @ReactMethod
    public void openAppSettings() {
        // The three settings openers take no promise, so JS gets no result back from them.
        UiThreadUtil.runOnUiThread(new OpenAppSettingsTask(this));
    }

    @ReactMethod
    public void openOverlaySettings() {
        UiThreadUtil.runOnUiThread(new OpenOverlaySettingsTask(this));
    }

    @ReactMethod
    public void openUnknownSourcesSettings() {
        UiThreadUtil.runOnUiThread(new OpenUnknownSourcesSettingsTask(this));
    }
}
