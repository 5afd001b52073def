/*
 * Builds the form fields of a Volley POST for the kicked-users screen. It reads them from the
 * activity only when Volley asks for the body, not when the request is built. The mode adds one
 * field, and the three identity fields follow for every mode.
 */
package ir.tapsell.plus;

import allah.reza.peste._06_mahrom;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST requests of the _06_mahrom screen. mode 1: the kicked-users list; 2: release the user in
 * targetCode; 3: release everyone (owner). Each sends PN, bat (token) and psn (user code).
 */
public final class MahromRequest extends StringRequest {
    public final _06_mahrom activity;
    public final int mode;

    public MahromRequest(_06_mahrom activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    protected final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Modes other than 1 and 2, including 0, fall to default and send pass with no datas1.
        switch (mode) {
            case 1:
                hashMap.put("datas1", "0");
                break;
            case 2:
                // targetCode is read at send time, so it must be set before queueing.
                hashMap.put("datas1", String.valueOf(activity.targetCode));
                break;
            default:
                hashMap.put("pass", String.valueOf(activity.passText));
                break;
        }
        hashMap.put("PN", activity.getPackageName());
        hashMap.put("bat", String.valueOf(activity.batValue));
        hashMap.put("psn", String.valueOf(activity.userCode));
        return hashMap;
    }
}
