package ir.tapsell.plus;

import allah.reza.peste.gardoone_m1;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the wheel M screen, the same as GardoonePostParams sends for wheel B. Variant 0
 * (ticket check) sends "bat", "PN" and "psn"; any other variant (spin) also sends "name" and
 * "id".
 */
public final class GardooneM1Request extends StringRequest {
    public final int variant;
    public final gardoone_m1 target;

    public GardooneM1Request(gardoone_m1 activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int variant) {
        super(Request.Method.POST, url, listener, errorListener);
        this.variant = variant;
        this.target = activity;
    }

    @Override
    protected final Map<String, String> getParams() {
        gardoone_m1 activity = this.target;
        HashMap<String, String> hashMap = new HashMap<>();
        switch (variant) {
            case 0:
                hashMap.put("bat", activity.batValue);
                hashMap.put("PN", activity.getPackageName());
                hashMap.put("psn", activity.psnValue);
                return hashMap;
            default:
                hashMap.put("bat", activity.batValue);
                hashMap.put("name", activity.userName);
                hashMap.put("id", activity.idValue);
                hashMap.put("PN", activity.getPackageName());
                hashMap.put("psn", activity.psnValue);
                return hashMap;
        }
    }
}
