/*
 * Stand-in for the Tapsell Plus SDK's ad request callback (ir.tapsell.plus.AdRequestCallback):
 * the answer to an ad request, or its error. The app overrides what it needs.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;

public abstract class AdRequestCallback {
    public void response(TapsellPlusAdModel model) {
    }

    public void error(String message) {
    }
}
