package ir.tapsell.plus;

import allah.reza.peste._04_pm;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies of the private-message screen's requests. Role 0: online feature given, 1: rank set by
 * the owner (DialogButtonClickListener 13), 2: wheel tickets given, 3: rank set by a rank seller.
 */
public final class PmGrantResponseListener implements Response.Listener<String> {
    public final int role;
    public final _04_pm activity;

    public PmGrantResponseListener(_04_pm activity, int role) {
        this.role = role;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        _04_pm pm = this.activity;
        String msg;
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("error")) {
                msg = obj.getString("error_msg");
                if (msg.contains("01")) {
                    msg = "لطفا ورودی های خود را کنترل کنید!";
                } else if (msg.contains("02")) {
                    msg = "تکراری است";
                }
            } else {
                msg = "انجام شد";
            }
        } catch (JSONException e) {
            msg = "pm_18";
        }
        Toast.makeText(pm, msg, Toast.LENGTH_LONG).show();
    }
}
