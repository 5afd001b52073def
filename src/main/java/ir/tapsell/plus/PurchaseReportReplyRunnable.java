package ir.tapsell.plus;

import allah.reza.peste.poolaki.poolaki;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

/**
 * Runs on the store screen's UI thread with the app-server's reply to a purchase report (ScreenResponseHandler 16,
 * mode 9): {"status":"success"} means the server recorded it, and the store screen reloads the
 * user's packs; error "02" means the purchase was reported before; any other error, a bad reply
 * or an error status is shown as such.
 */
public final class PurchaseReportReplyRunnable implements Runnable {
    public final Response response;
    public final int mode;
    public final String body;
    public final Activity activity;

    public PurchaseReportReplyRunnable(Response response, int mode, String body, Activity activity) {
        this.response = response;
        this.mode = mode;
        this.body = body;
        this.activity = activity;
    }

    @Override
    public void run() {
        String message;
        if (!response.isSuccessful() || body == null) {
            message = "❌ خطا در ثبت خرید! کد: " + response.code();
        } else {
            try {
                JSONObject json = new JSONObject(body);
                if (json.optString("status").equals("success")) {
                    message = "✅ خرید شما ثبت شد";
                    poolaki store = (poolaki) activity;
                    if (store.getUserId() != null) store.fetchData(store.getUserId());
                } else if (json.optString("error_msg").contains("02")) {
                    message = "این خرید قبلا ثبت شده است";
                } else {
                    message = "❌ اطلاعات خرید نامعتبر است";
                }
            } catch (JSONException e) {
                message = "خطا در پردازش پاسخ سرور!";
            }
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
