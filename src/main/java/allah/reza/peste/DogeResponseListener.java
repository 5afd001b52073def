package allah.reza.peste;

import android.widget.Toast;

import com.android.volley.Response;

import ir.tapsell.plus.ResponseHandler2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the DOGE request: {"error":false,"user":{"1":"yes"|…}} tells whether the wallet paid;
 * an error reply gets the screen's error toasts (ResponseHandler2 19). The button, disabled when
 * the request left, can be used again once the reply is in.
 */
public final class DogeResponseListener implements Response.Listener<String> {
    public final zedcoin activity;

    public DogeResponseListener(zedcoin activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.dogeButton.setEnabled(true);
        try {
            JSONObject data = new JSONObject(response);
            if (!data.getBoolean("error")) {
                if (data.getJSONObject("user").getString("1").equals("yes")) {
                    Toast.makeText(activity.getApplicationContext(), "انجام شد", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "سکه های شما کم است!", Toast.LENGTH_LONG).show();
                }
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        new ResponseHandler2(activity, 19).onResponse(response);
    }
}
