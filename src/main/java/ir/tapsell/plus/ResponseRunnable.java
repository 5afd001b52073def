package ir.tapsell.plus;

import allah.reza.peste.poolaki.poolaki;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the store screen's UI thread with the app-server's reply to its server-data request
 * (ResponseHandler2 17): {"status":"success","magham","sticker","color"} shows the user's packs;
 * any other status shows "user not found" and packs of 0, as the launcher does.
 */
public final class ResponseRunnable implements Runnable {
    public final String body;
    public final poolaki activity;

    public ResponseRunnable(String body, poolaki activity) {
        this.body = body;
        this.activity = activity;
    }

    @Override
    public void run() {
        String magham = "0", sticker = "0", color = "0";
        try {
            JSONObject json = new JSONObject(body);
            if (json.optString("status").equals("success")) {
                magham = json.optString("magham", "0");
                sticker = json.optString("sticker", "0");
                color = json.optString("color", "0");
            } else {
                activity.showToast("کاربر یافت نشد!");
            }
        } catch (JSONException e) {
            activity.showToast("خطا در پردازش اطلاعات سرور!");
            return;
        }
        activity.getTxtMagham().setText("مقام: " + magham);
        activity.getTxtSticker().setText("استیکر: " + sticker);
        activity.getTxtColor().setText("رنگ: " + color);
    }
}
