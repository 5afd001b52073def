/*
 * Receiver bound to one _04_pm activity, which it reaches through the activity field on each
 * broadcast.
 */
package allah.reza.peste;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

// Reloads the messages and plays the new-message sound when it is enabled
public final class SoundReceiver extends BroadcastReceiver {

    public final _04_pm activity;

    public SoundReceiver(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        _04_pm pm = activity;
        pm.loadMessages();
        // Playback needs soundSetting to equal ding1 exactly; any other value only reloads the
        // messages.
        if (pm.soundSetting.equals("ding1")) {
            boolean gilasBuild = pm.getPackageName().contains("gilas");
            // Package names containing gilas pick the alarm2 clip; every other build plays
            // new_msg.
            MediaPlayer player = MediaPlayer.create(pm, gilasBuild ? R.raw.alarm2 : R.raw.new_msg);
            player.setLooping(false);
            player.setVolume(100f, 100f);
            player.start();
        }
    }
}
