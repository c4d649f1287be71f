/*
 * Starts the player as soon as its preparation finishes, so playback begins without a separate
 * start call.
 */
package com.tormevex.app.client.modules;

import android.media.MediaPlayer;

/**
 * Starts the player once it is prepared.
 */
class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerHelper owner;

    PlaybackPreparedListener(MediaPlayerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
    }
}
