/*
 * Builds the form body of a Volley POST request from fields of one gardoone_b1 activity, read when
 * Volley calls getParams. Variant 0 sends the package name with batValue and psnValue. Any other
 * variant also adds userName as "name" and idValue as "id".
 */
package ir.tapsell.plus;

import allah.reza.peste.gardoone_b1;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class GardoonePostParams extends StringRequest {
    public final int variant;
    public final gardoone_b1 target;

    public GardoonePostParams(gardoone_b1 activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int variant) {
        super(Request.Method.POST, url, listener, errorListener);
        this.variant = variant;
        this.target = activity;
    }

    /**
     * Returns a new map on every call, so each body build reflects the activity's current fields.
     */
    @Override
    protected final Map<String, String> getParams() {
        HashMap hashMap;
        switch (variant) {
            case 0:
                hashMap = new HashMap();
                gardoone_b1 activity = this.target;
                // The later "bat" put replaces this one, so the value sent is batValue.
                hashMap.put("bat", activity.batValueCopy);
                hashMap.put("PN", activity.getPackageName());
                hashMap.put("bat", activity.batValue);
                hashMap.put("psn", activity.psnValue);
                return hashMap;
            // Any variant other than 0 lands here. As in variant 0, the later put makes batValue,
            // not batValueCopy, the value sent as "bat".
            default:
                hashMap = new HashMap();
                gardoone_b1 wheel = this.target;
                hashMap.put("bat", wheel.batValueCopy);
                hashMap.put("name", wheel.userName);
                hashMap.put("id", wheel.idValue);
                hashMap.put("PN", wheel.getPackageName());
                hashMap.put("bat", wheel.batValue);
                hashMap.put("psn", wheel.psnValue);
                return hashMap;
        }
    }
}
