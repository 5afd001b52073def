/*
 * Stand-in for the Tapsell Plus ad SDK (ir.tapsell.plus.TapsellPlus), which is not on this
 * machine: only the members the app calls. It reaches no ad network. initialize() reports to its
 * listener; requestStandardBannerAd() answers with an ad model for the zone it was asked for, and
 * showStandardBannerAd() puts a plain banner view for that answer into the app's container (its
 * content description names the zone, its tag is the model). Answers come on the main thread,
 * after the call returns, as the SDK's do.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.tapsell.plus.model.TapsellPlusAdModel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TapsellPlus {
    /** Answers handed out and not shown yet, by response id. */
    private static final Map<String, TapsellPlusAdModel> answers = new LinkedHashMap<>();
    private static int nextResponse = 1;

    private TapsellPlus() {
    }

    /** Success for a non-empty app id, failure for an empty one. */
    public static void initialize(Context context, String appId, TapsellPlusInitListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onInitializeFailed(appId, "app id is empty");
            } else {
                listener.onInitializeSuccess(appId);
            }
        });
    }

    /** Answers with a banner for zoneId, or an error when no zone is given. */
    public static void requestStandardBannerAd(Activity activity, String zoneId, TapsellPlusBannerType type,
                                               AdRequestCallback callback) {
        if (callback == null) return;
        final TapsellPlusAdModel model;
        synchronized (answers) {
            model = zoneId == null || zoneId.isEmpty() ? null
                    : new TapsellPlusAdModel("banner-" + nextResponse++, zoneId, type);
            if (model != null) answers.put(model.getResponseId(), model);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (model == null) {
                callback.error("zone id is empty");
            } else {
                callback.response(model);
            }
        });
    }

    /** Shows the banner of an answer in container, replacing what it held; false when unknown. */
    public static boolean showStandardBannerAd(Activity activity, String responseId, ViewGroup container) {
        TapsellPlusAdModel model;
        synchronized (answers) {
            model = answers.remove(responseId);
        }
        if (model == null || container == null) return false;
        float density = activity.getResources().getDisplayMetrics().density;
        TextView banner = new TextView(activity);
        banner.setText("تبلیغ");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setContentDescription(model.getZoneId());
        banner.setTag(model);
        container.removeAllViews();
        container.addView(banner, new ViewGroup.LayoutParams((int) (model.getType().width * density),
                (int) (model.getType().height * density)));
        return true;
    }
}
