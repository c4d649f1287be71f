/*
 * Forwards audio focus changes to a MediaPlayerHelper. Every change except AUDIOFOCUS_GAIN pauses
 * playback, including transient losses and ducking, and regaining focus does not resume it.
 */
package com.tormevex.app.client.modules;

import android.media.AudioManager;
import android.util.Log;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final MediaPlayerHelper owner;
    AudioFocusListener(MediaPlayerHelper owner) {
        this.owner = owner;
    }
    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d(MediaPlayerHelper.TAG, "focusChange:" + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            default:
                owner.pausePlayback();
        }
    }
}
