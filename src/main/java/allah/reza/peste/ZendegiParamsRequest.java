/*
 * Builds a Volley POST request whose form body carries the zendegi activity's shaValue, psnValue
 * and package name. The listener and error listener go straight to StringRequest, and mode is
 * stored, but every mode builds the same map.
 */
package allah.reza.peste;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;


import java.util.HashMap;
import java.util.Map;

public final class ZendegiParamsRequest extends StringRequest {
    public final int mode;
    public final zendegi activity;

    public ZendegiParamsRequest(zendegi activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        // Method code 1 is Volley's Request.Method.POST, so getParams supplies the form-encoded
        // body.
        super(1, url, listener, errorListener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls getParams when it builds the body. The resulting entries are sha=shaValue,
        // bat=shaValue, PN=package name and psn=psnValue.
        switch (this.mode) {
            case 0:
                HashMap<String, String> params = new HashMap<>();
                zendegi act = this.activity;
                params.put("sha", act.shaValue);
                params.put("bat", act.psnValue);
                params.put("PN", act.getPackageName());
                // A second put on "bat" replaces the first, so the request sends shaValue under both
                // "sha" and "bat".
                params.put("bat", act.shaValue);
                params.put("psn", act.psnValue);
                return params;
            default:
                HashMap<String, String> defaultParams = new HashMap<>();
                zendegi act2 = this.activity;
                defaultParams.put("sha", act2.shaValue);
                defaultParams.put("bat", act2.psnValue);
                defaultParams.put("PN", act2.getPackageName());
                defaultParams.put("bat", act2.shaValue);
                defaultParams.put("psn", act2.psnValue);
                return defaultParams;
        }
    }
}
