package allah.reza.peste;

import android.util.Log;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;

/**
 * Answer to the chat's 320x50 banner request (ChatSettingsCallback): the banner is shown in the
 * chat's banner container. Without an ad the container stays as it is.
 */
public final class ChatBannerCallback extends AdRequestCallback {
    public final _02_chat activity;

    public ChatBannerCallback(_02_chat activity) {
        this.activity = activity;
    }

    @Override
    public final void response(TapsellPlusAdModel model) {
        TapsellPlus.showStandardBannerAd(activity, model.getResponseId(), activity.bannerContainer);
    }

    @Override
    public final void error(String message) {
        Log.w("chat", "no banner: " + message);
    }
}
