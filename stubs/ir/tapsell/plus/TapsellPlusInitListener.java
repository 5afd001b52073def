/*
 * Stand-in for the Tapsell Plus SDK's start-up listener (ir.tapsell.plus.TapsellPlusInitListener),
 * the third argument of TapsellPlus.initialize: told whether the SDK started for the app id.
 */
package ir.tapsell.plus;

public interface TapsellPlusInitListener {
    void onInitializeSuccess(String appId);

    void onInitializeFailed(String appId, String error);
}
