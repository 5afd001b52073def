package allah.reza.peste;

import android.util.Log;

import ir.tapsell.plus.TapsellPlusInitListener;

/**
 * Start-up listener of TapsellPlus.initialize in the chat's settings reply. The banner is asked
 * for right after, whatever the outcome, so the outcome is only logged.
 */
public final class ChatTapsellInitListener implements TapsellPlusInitListener {
    public final ChatSettingsCallback callback;

    public ChatTapsellInitListener(ChatSettingsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitializeSuccess(String appId) {
        Log.i("chat", "Tapsell Plus started");
    }

    @Override
    public final void onInitializeFailed(String appId, String error) {
        Log.w("chat", "Tapsell Plus did not start: " + error);
    }
}
