package allah.reza.peste;

import android.util.Log;

import ir.tapsell.plus.TapsellPlusInitListener;

/**
 * Start-up listener of TapsellPlus, initialised by UserProfileLoader with the Tapsell key of the
 * profile reply. The home screen shows no ad itself, so it only records the outcome; the chat
 * requests its banner after its own initialisation.
 */
public final class HomeTapsellInitListener implements TapsellPlusInitListener {
    public final UserProfileLoader loader;

    public HomeTapsellInitListener(UserProfileLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onInitializeSuccess(String appId) {
        Log.i("_01_start", "Tapsell started for " + loader.activity.getPackageName());
    }

    @Override
    public final void onInitializeFailed(String appId, String error) {
        Log.w("_01_start", "Tapsell did not start: " + error);
    }
}
