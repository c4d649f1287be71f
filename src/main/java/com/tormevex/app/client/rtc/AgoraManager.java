package com.tormevex.app.client.rtc;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the one voice engine: its set-up, the calls the voice room makes on it, and its upkeep.
 * Engine errors and connection states come back on the main thread: an audio device error
 * restarts the audio, a failed connection resets the engine. While in a room the engine holds the
 * audio focus: joining takes it and starts the audio; the engine stops when the focus is lost, for
 * good or for a while, and resumes, then once more a second later, when the focus comes back.
 */
public class AgoraManager {
    private static final String TAG = "AgoraManager";
    private static final String APP_ID = "YOUR_AGORA_APP_ID";
    private static final int CONNECTION_STATE_FAILED = 5;
    private static final int RESUME_RETRY_DELAY_MS = 1000;
    private static final int VOLUME_INDICATION_INTERVAL_MS = 200;
    private static AgoraManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Upkeep tasks posted and not yet run; a reset drops them. */
    final List<Runnable> pendingTasks = new ArrayList<>();
    boolean initialized;
    private Context context;
    private RtcEngine rtcEngine;
    private IRtcEngineEventHandler eventHandler;
    private int audioMixingState = RtcEngine.AUDIO_MIXING_STATE_STOPPED;
    private final ResumeCallback resumeCallback = new ResumeCallback(this);

    public static synchronized AgoraManager getInstance() {
        if (instance == null) {
            instance = new AgoraManager();
        }
        return instance;
    }

    public void init(Context context) {
        if (initialized) {
            return;
        }
        this.context = context.getApplicationContext();
        reinit();
    }

    /** Creates the engine anew, with the room's event handler if one was set; the old one leaves its channel and ends. */
    void reinit() {
        try {
            if (rtcEngine != null) {
                leaveChannel();
                RtcEngine.destroy();
            }
            rtcEngine = RtcEngine.create(context, APP_ID, new EngineEvents());
            rtcEngine.enableAudioVolumeIndication(VOLUME_INDICATION_INTERVAL_MS, 3, false);
            if (eventHandler != null) {
                rtcEngine.addHandler(eventHandler);
            }
            initialized = true;
        } catch (Exception e) {
            Log.e(TAG, "fail to create the engine", e);
            rtcEngine = null;
        }
    }

    private void post(final Runnable task, long delayMs) {
        pendingTasks.add(task);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pendingTasks.remove(task)) {
                    task.run();
                }
            }
        }, delayMs);
    }

    void handleCode(int code) {
        Log.e(TAG, "engine error " + code);
        // 1005, 1008 and 1012: the audio device failed, to start playing or to start recording.
        if (code == 1005 || code == 1008 || code == 1012) {
            post(new RestartTask(this), 0);
        }
    }

    void handleState(int state) {
        if (state == CONNECTION_STATE_FAILED) {
            post(new ResetClearTask(this), 0);
        }
    }

    void stop() {
        if (rtcEngine != null) {
            rtcEngine.disableAudio();
        }
    }

    void start() {
        if (rtcEngine != null) {
            rtcEngine.enableAudio();
        }
    }

    void resume() {
        if (!initialized) {
            throw new IllegalStateException("engine not initialized");
        }
        start();
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public void setEventHandler(IRtcEngineEventHandler handler) {
        if (rtcEngine != null) {
            rtcEngine.removeHandler(eventHandler);
            rtcEngine.addHandler(handler);
        }
        eventHandler = handler;
    }

    public void setChannelProfile(int profile) {
        rtcEngine.setChannelProfile(profile);
    }

    public void setAudioScenario(int scenario) {
        rtcEngine.setAudioProfile(0, scenario);
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return rtcEngine.setEnableSpeakerphone(enabled);
    }

    public int setClientRole(int role) {
        return rtcEngine.setClientRole(role);
    }

    public void joinChannel(String channel, int uid, String extra) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.requestAudioFocus(resumeCallback, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            start();
        }
        rtcEngine.joinChannel(null, channel, extra, uid);
    }

    public int leaveChannel() {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(resumeCallback);
        return rtcEngine.leaveChannel();
    }

    public int setLocalAudioEnabled(boolean enabled) {
        return rtcEngine.enableLocalAudio(enabled);
    }

    public int startAudioMixing(String path, boolean loopback, boolean replace, int cycle) {
        return rtcEngine.startAudioMixing(path, loopback, replace, cycle);
    }

    public int pauseAccompany() {
        return rtcEngine.pauseAudioMixing();
    }

    public int resumeAccompany() {
        return rtcEngine.resumeAudioMixing();
    }

    public int stopAudioMixing() {
        return rtcEngine.stopAudioMixing();
    }

    public int getAudioMixingState() {
        return audioMixingState;
    }

    /** The accompaniment's volume. */
    public void setValue(int value) {
        rtcEngine.adjustAudioMixingVolume(value);
    }

    private class EngineEvents extends IRtcEngineEventHandler {
        @Override
        public void onError(int err) {
            post(new HandleCodeTask(AgoraManager.this, err), 0);
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            post(new HandleStateTask(AgoraManager.this, state), 0);
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            audioMixingState = state;
        }
    }

    static class ResumeCallback implements AudioManager.OnAudioFocusChangeListener {
        final AgoraManager manager;

        ResumeCallback(AgoraManager manager) {
            this.manager = manager;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                manager.post(new EngineResumeTask(this), 0);
                manager.post(new EngineResumeRetryTask(new ResumeRetryCallback(manager)), RESUME_RETRY_DELAY_MS);
            } else if (focusChange <= AudioManager.AUDIOFOCUS_LOSS) {
                manager.stop();
            }
        }
    }

    static class ResumeRetryCallback {
        final AgoraManager manager;

        ResumeRetryCallback(AgoraManager manager) {
            this.manager = manager;
        }
    }
}
