package allah.reza.peste;

import android.widget.Toast;

import com.android.volley.Response;

import ir.tapsell.plus.ResponseHandler2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the BTC request: {"error":false,"user":{"1":"yes"|…}} tells whether the wallet paid;
 * an error reply gets the screen's error toasts (ResponseHandler2 19). The button, disabled when
 * the request left, can be used again once the reply is in. DogeResponseListener is the same for
 * the DOGE request and button.
 */
public class BtcResponseListener implements Response.Listener<String> {
    public final zedcoin activity;
    /** True for the DOGE request. */
    public final boolean doge;

    public BtcResponseListener(zedcoin activity) {
        this(activity, false);
    }

    BtcResponseListener(zedcoin activity, boolean doge) {
        this.activity = activity;
        this.doge = doge;
    }

    @Override
    public final void onResponse(String response) {
        (doge ? activity.dogeButton : activity.btcButton).setEnabled(true);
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
