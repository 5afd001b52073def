package ir.tapsell.plus;

import allah.reza.peste._10_find;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST requests of _10_find about the user whose number is in the search field ("datas1"). mode 0
 * blocks them (Masdood_1), 1 unblocks them (Masdood_2), 2 kicks them with the reason, evidence,
 * date and time the shot dialog set (Shoot), 3 looks them up (Find_User), 4 moves a user from the
 * number in etid1 to the one in etid2 (ID_Change), 5 releases them (Un_Shoot). Every mode sends
 * PN, bat (token, row 5 col 4) and psn (user code, row 5 col 3); the owner's calls add pass.
 */
public final class FindRequest extends StringRequest {
    public final _10_find activity;
    public final int mode;

    public FindRequest(_10_find activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    protected final Map<String, String> getParams() {
        _10_find screen = this.activity;
        HashMap<String, String> hashMap = new HashMap<>();
        String target = String.valueOf(screen.searchInput.getText()).trim();
        switch (mode) {
            case 0:
            case 1:
                hashMap.put("datas1", target);
                hashMap.put("pass", String.valueOf(screen.passValue));
                break;
            case 2:
                hashMap.put("datas1", target);
                hashMap.put("Elat", String.valueOf(screen.shotReason));
                hashMap.put("Madrak", String.valueOf(screen.evidenceText));
                hashMap.put("Tarikh", String.valueOf(screen.dateStamp));
                hashMap.put("Saat", String.valueOf(screen.shotTime));
                break;
            case 4:
                hashMap.put("datas1", String.valueOf(screen.firstIdInput.getText()).trim());
                hashMap.put("datas2", String.valueOf(screen.secondIdInput.getText()).trim());
                hashMap.put("pass", String.valueOf(screen.passValue));
                break;
            default:
                hashMap.put("datas1", target);
                break;
        }
        hashMap.put("PN", screen.getPackageName());
        hashMap.put("bat", String.valueOf(screen.batValue));
        hashMap.put("psn", String.valueOf(screen.userCode));
        return hashMap;
    }
}
