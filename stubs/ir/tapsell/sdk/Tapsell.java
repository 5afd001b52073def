/*
 * Stand-in for the Tapsell ad SDK's entry point (ir.tapsell.sdk.Tapsell), which is not on this
 * machine: only the member the app calls. It reaches no ad network, so starting it does nothing.
 */
package ir.tapsell.sdk;

import android.app.Application;

public final class Tapsell {
    private Tapsell() {
    }

    public static void initialize(Application application, String key) {
    }
}
