package ir.tapsell.plus;

import allah.reza.peste.zedcoin;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The requests of the zedcoin screen, all with the user's codes: mode 0 the coin check
 * (Zedcoin.php), 2 the BTC action (btcUrl), 3 the DOGE action (dogeUrl). The URL alone tells
 * the actions apart, so every mode sends the same fields.
 */
public final class ZedcoinRequest extends StringRequest {
    public final zedcoin activity;
    public final int mode;

    public ZedcoinRequest(zedcoin activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, listener, errorListener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    protected final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        zedcoin activity = this.activity;
        hashMap.put("datas1", "0");
        hashMap.put("PN", activity.getPackageName());
        hashMap.put("bat", activity.batValue);
        hashMap.put("psn", activity.psnValue);
        return hashMap;
    }
}
