package ir.tapsell.plus;

import allah.reza.peste._04_pm;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies of the private-message screen's requests. Role 0: rank seller set (DialogButtonClickListener 14), 1: the
 * partner's last seen ("bazdid") and whether this user bought that feature ("last_status"),
 * 2: wallet credited (DialogButtonClickListener 15), 3: message saved (send button). Errors follow the common
 * convention: "01" and "02" get their fixed texts, anything else is shown as it came.
 */
public final class RequestResponseHandler implements Response.Listener<String> {
    public final int role;
    public final _04_pm activity;

    public RequestResponseHandler(_04_pm activity, int role) {
        this.role = role;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        _04_pm pm = this.activity;
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("error")) {
                String msg = obj.getString("error_msg");
                if (msg.contains("01")) {
                    msg = "لطفا ورودی های خود را کنترل کنید!";
                } else if (msg.contains("02")) {
                    msg = "تکراری است";
                }
                Toast.makeText(pm, msg, Toast.LENGTH_LONG).show();
                return;
            }
            switch (role) {
                case 1: {
                    JSONObject user = obj.getJSONObject("user");
                    pm.last_status = user.getString("last_status");
                    if (pm.last_status.equals("1")) {
                        pm.lastSeenStamp = user.getString("bazdid");
                        _04_pm.updateLastSeenText(pm);
                    } else {
                        // Not bought: tv_faal offers the feature (its click opens the store).
                        pm.tv_faal.setText("فعال سازی نمایش بازدید");
                        pm.tv_faal.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    }
                    return;
                }
                case 3:
                    // The local copy was stored when the message was sent.
                    return;
                default:
                    Toast.makeText(pm, "انجام شد", Toast.LENGTH_LONG).show();
                    return;
            }
        } catch (JSONException e) {
            Toast.makeText(pm, "pm_16", Toast.LENGTH_LONG).show();
        }
    }
}
