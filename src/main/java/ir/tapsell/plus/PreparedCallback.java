package ir.tapsell.plus;

import allah.reza.peste.ChatSettingsCallback;
import allah.reza.peste._02_chat;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Starts a chat stream once its player has buffered enough. Mode 2 is the room music that the
 * settings reply starts by itself (owner ChatSettingsCallback): it is marked as playing
 * (soundState 100, sound indicator shown) so the sound button and leaving the room stop it. Mode 3
 * is the sound button (owner ChatClickListener), which marks the state itself.
 */
public final class PreparedCallback implements MediaPlayer.OnPreparedListener {
    public final Object owner;
    public final int mode;

    public PreparedCallback(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        switch (mode) {
            case 2: {
                _02_chat chat = ((ChatSettingsCallback) owner).activity;
                player.start();
                chat.soundState = 100;
                chat.soundIndicator.setVisibility(View.VISIBLE);
                return;
            }
            default:
                player.start();
        }
    }
}
