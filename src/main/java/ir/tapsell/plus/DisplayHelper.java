/*
 * Static wrappers over Android calls: reading the music stream's minimum volume, reading a display
 * cutout's bottom safe inset, and setting a window's cutout layout mode.
 */
package ir.tapsell.plus;

import android.media.AudioManager;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class DisplayHelper {
    // minimum volume of the music stream
    public static int getMinMusicVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static void readSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        // mode is taken as given; it should be one of the LayoutParams
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE constants.
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
