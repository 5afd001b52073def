package ir.tapsell.plus;

import allah.reza.peste._01_start;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The home screen's POST requests. Every mode sends PN, bat (the token) and psn (the user code);
 * the mode adds the fields of its call:
 * 0 profile (Omomi/Get_Profile.php, reply to UserProfileLoader),
 * 1 the owner's notice-board form (Malek/Set_Tablo.php, reply to ScreenResponseHandler 5): pass, datas1..datas3 the
 *   three inputs (text, link, page HTML), datas4 requestType (0 take down, 1 put up),
 * 2 the owner-password check (Malek/Check_Ramz.php, reply to ResponseHandler2 6): pass, the typed
 *   value.
 */
public final class ParamsRequest extends StringRequest {
    public final _01_start activity;
    public final int mode;

    public ParamsRequest(_01_start activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    protected final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("PN", activity.getPackageName());
        hashMap.put("bat", activity.batValue);
        hashMap.put("psn", activity.psnValue);
        switch (mode) {
            case 1:
                hashMap.put("pass", activity.ownerPassword);
                hashMap.put("datas1", String.valueOf(activity.firstInput.getText()));
                hashMap.put("datas2", String.valueOf(activity.secondInput.getText()));
                hashMap.put("datas3", String.valueOf(activity.thirdInput.getText()));
                hashMap.put("datas4", String.valueOf(activity.requestType));
                break;
            case 2:
                hashMap.put("pass", activity.typedPassword);
                break;
            default:
                break;
        }
        return hashMap;
    }
}
