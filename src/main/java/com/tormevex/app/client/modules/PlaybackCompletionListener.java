package com.tormevex.app.client.modules;

import android.media.MediaPlayer;

/**
 * Reports a finished playback to the waiting callback, once, and gives the audio focus back.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaPlayerHelper owner;

    PlaybackCompletionListener(MediaPlayerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (owner.audioManager != null && owner.focusListener != null) {
            owner.audioManager.abandonAudioFocus(owner.focusListener);
        }
        if (owner.callback != null) {
            owner.callback.onResult(true);
            owner.callback = null;
        }
    }
}
