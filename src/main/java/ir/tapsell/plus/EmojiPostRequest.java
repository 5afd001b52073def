/*
 * A Volley POST whose mode decides only the headers. Mode 1 sets a form-encoded UTF-8
 * Content-Type, and other modes use StringRequest's headers. getParams yields sha, bat and PN
 * under every mode, so both of its branches give equal maps.
 */
package ir.tapsell.plus;

import allah.reza.peste.EmojiLotteryActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST request of EmojiLotteryActivity. Its form fields come from the activity each time
 * getParams is called.
 */
public final class EmojiPostRequest extends StringRequest {
    public final int mode;

    public final EmojiLotteryActivity activity;

    /**
     * Only stores mode and activity; the URL and the listeners go to StringRequest.
     */
    public EmojiPostRequest(EmojiLotteryActivity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, listener, errorListener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        switch (mode) {
            case 1:
                // ParamsHelper.mapOf builds the header map with this one entry.
                return ParamsHelper.mapOf("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            default:
                return super.getHeaders();
        }
    }

    @Override
    protected final Map<String, String> getParams() {
        switch (mode) {
            case 0: {
                HashMap hashMap = new HashMap();

                EmojiLotteryActivity activity = this.activity;

                // sha and bat come from static getters on the activity, and PN is the package
                // name.
                hashMap.put("sha", EmojiLotteryActivity.getSha7(activity));

                hashMap.put("bat", EmojiLotteryActivity.getPsn(activity));

                hashMap.put("PN", activity.getPackageName());
                EmojiLotteryActivity.getSha7(activity);

                EmojiLotteryActivity.getPsn(activity);
                return hashMap;
            }

            default: {
                HashMap hashMap = new HashMap();

                EmojiLotteryActivity activity = this.activity;
                hashMap.put("sha", EmojiLotteryActivity.getSha7(activity));

                hashMap.put("bat", EmojiLotteryActivity.getPsn(activity));

                hashMap.put("PN", activity.getPackageName());

                EmojiLotteryActivity.getSha7(activity);

                EmojiLotteryActivity.getPsn(activity);
                activity.getPackageName();
                return hashMap;
            }
        }
    }

}
