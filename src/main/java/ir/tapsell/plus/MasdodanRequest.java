package ir.tapsell.plus;

import allah.reza.peste._16_masdodan;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The owner requests of _16_masdodan, sent with the owner's "pass". Mode 0 asks for the blocked
 * users (Masdood_Shodegan.php); mode 1 releases the user whose number is in targetCode
 * (Masdood_2.php, set by the row button of MasdodanListAdapter).
 */
public final class MasdodanRequest extends StringRequest {
    public final _16_masdodan activity;
    public final int mode;

    public MasdodanRequest(_16_masdodan activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, listener, errorListener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    protected final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        _16_masdodan activity = this.activity;
        switch (mode) {
            case 0:
                hashMap.put("datas1", "0");
                break;
            default:
                hashMap.put("datas1", activity.targetCode);
                break;
        }
        hashMap.put("PN", activity.getPackageName());
        hashMap.put("bat", activity.batValue);
        hashMap.put("psn", activity.psnValue);
        hashMap.put("pass", activity.passValue);
        return hashMap;
    }
}
