/*
 * Plays one audio URL at a time through a single shared MediaPlayer held by an eagerly created
 * singleton. Before loading, play asks for transient audio focus and registers a call receiver. It
 * then resets the player, sets the URL and prepares it asynchronously. An outgoing call, a ringing
 * phone or any focus change other than a gain leads to pausePlayback, which pauses the player and
 * reports false once to the pending callback. Callers reach the instance through getInstance and
 * must pass play a Context for the receiver and the audio service.
 */
package com.tormevex.app.client.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class MediaPlayerHelper {

    MediaPlayer player;

    /**
     * Pending result listener for the current play call. It may be null, and pausePlayback clears
     * it after calling it once.
     */
    PlaybackCallback callback;

    /**
     * Non-null only while a receiver is registered; the receiver sets it back to null after
     * unregistering itself.
     */
    CallInterruptReceiver callReceiver;

    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener focusListener;
    static final String TAG = "MediaUtil";
    private static MediaPlayerHelper instance = new MediaPlayerHelper();

    private MediaPlayerHelper() {
        player = new MediaPlayer();
        // The completion and prepared listeners both receive this helper, so they share its player
        // and callback state.
        player.setOnCompletionListener(new PlaybackCompletionListener(this));

        player.setOnPreparedListener(new PlaybackPreparedListener(this));

    }

    final void pausePlayback() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        // The callback is null-checked and then cleared, so a second pause, such as focus loss
        // after a call, reports nothing.
        if (callback != null) {
            callback.onResult(false);
            callback = null;
        }
    }

    public void stopPlayback() {
        // stop runs only while the player is playing; a paused or merely prepared player is left
        // as it is.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public static MediaPlayerHelper getInstance() {
        return instance;
    }

    public void play(String url, Context context, PlaybackCallback callback) throws Exception {
        // A null or empty URL returns before any receiver registration, focus request or player
        // change.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        registerInterruptReceivers(context);
        this.callback = callback;
        // reset returns the player to its idle state, so setDataSource is legal even after an
        // earlier track; prepareAsync returns at once.
        player.reset();
        player.setDataSource(url);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.prepareAsync();
    }

    // pause playback on incoming or outgoing calls and on audio focus loss
    private void registerInterruptReceivers(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // One receiver at a time: it unregisters itself when it pauses, and the next play call
        // registers a new one.
        if (callReceiver == null) {
            callReceiver = new CallInterruptReceiver();
            context.registerReceiver(callReceiver, intentFilter);
        }
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (focusListener == null) {
            focusListener = new AudioFocusListener(this);
        }
        // Focus is requested on every play call, even when the listener already exists.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    interface PlaybackCallback {
        void onResult(Boolean isCompletion);
    }

    class CallInterruptReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                pausePlayback();
                context.unregisterReceiver(this);
                callReceiver = null;
            } else {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // Only the ringing state pauses playback; idle and off-hook changes leave playback
                // running and the receiver registered.
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                    pausePlayback();
                    context.unregisterReceiver(this);
                    callReceiver = null;
                }
            }
        }
    }
}
