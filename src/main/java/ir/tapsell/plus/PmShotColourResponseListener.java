package ir.tapsell.plus;

import allah.reza.peste._04_pm;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies of the private-message screen's requests. Role 0: colour code given (Malek/Rang_Saz),
 * 1: shoot ("1" is "shod" when kicked now, else the name of who kicked them before), 2: box
 * colour given, 3: hidden shoot given, 4: permanent anti-shoot given.
 */
public final class PmShotColourResponseListener implements Response.Listener<String> {
    public final int role;
    public final _04_pm activity;

    public PmShotColourResponseListener(_04_pm activity, int role) {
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
            } else if (role == 1) {
                String name = pm.shotname.equals("") ? String.valueOf(pm.partnerInfo[1]) : pm.shotname;
                msg = obj.getJSONObject("user").getString("1");
                if (msg.equals("shod")) {
                    msg = name + " - شوت شد";
                } else {
                    msg = name + " - توسط 《" + msg + "》 شوت شده است!";
                }
            } else {
                msg = "انجام شد";
            }
        } catch (JSONException e) {
            msg = "pm_17";
        }
        Toast.makeText(pm, msg, Toast.LENGTH_LONG).show();
    }
}
