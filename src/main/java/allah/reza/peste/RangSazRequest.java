package allah.reza.peste;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The colour purchase of __14_Rang_Saz (Omomi/Rang_Saz.php): the caller's codes ("bat" the
 * token, "psn" the secret code), "PN", and the three colours as typed or picked: "rang1" and
 * "rang2" the gradient, "rang3" the text colour.
 */
public final class RangSazRequest extends StringRequest {
    public final __14_Rang_Saz activity;
    public final int variant;

    public RangSazRequest(__14_Rang_Saz activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int variant) {
        super(1, url, listener, errorListener);
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    protected final Map<String, String> getParams() {
        __14_Rang_Saz activity = this.activity;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bat", activity.batValue);
        hashMap.put("psn", activity.psnValue);
        hashMap.put("PN", activity.getPackageName());
        hashMap.put("rang1", __14_Rang_Saz.getEditText1(activity).getText().toString().trim());
        hashMap.put("rang2", __14_Rang_Saz.getEditText2(activity).getText().toString().trim());
        hashMap.put("rang3", __14_Rang_Saz.getEditText3(activity).getText().toString().trim());
        return hashMap;
    }
}
