package ir.tapsell.plus;

import allah.reza.peste._11_coloran;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The list request of _11_coloran: mode 0 asks Rang_Daran_O.php (public colour holders), mode 1
 * Rang_Daran_S.php (box colour holders). Both send the same fields as the other list screens.
 */
public final class ColoranListRequest extends StringRequest {
    public final _11_coloran activity;
    public final int mode;

    public ColoranListRequest(_11_coloran activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, listener, errorListener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    protected final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        _11_coloran activity = this.activity;
        hashMap.put("datas1", "0");
        hashMap.put("PN", activity.getPackageName());
        hashMap.put("bat", activity.batValue);
        hashMap.put("psn", activity.psnValue);
        return hashMap;
    }
}
