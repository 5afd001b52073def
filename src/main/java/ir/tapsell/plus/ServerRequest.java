package ir.tapsell.plus;

import allah.reza.peste._04_pm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The POST requests of the private-message screen. Every mode sends "PN", "bat" (the token, batValue)
 * and "psn" (the user's code, userCode); the Malek scripts also get "pass" (the stored owner password,
 * row 0 column 6). The partner is always partnerInfo[0], sent as "datas1", and "datas2" carries the value
 * the mode sets. Mode: 0 online feature, 1 colour code, 2 rank seller, 3 rank (bfm2), 4 shoot,
 * 5 last-seen check, 6 wheel tickets (etgardone), 7 box colour (brang), 8 wallet (etkif),
 * 9 save a message, 10 hidden shoot, 11 rank by a rank seller (bent), 12 permanent anti-shoot.
 */
public final class ServerRequest extends StringRequest {
    public final int mode;
    public final _04_pm activity;

    public ServerRequest(_04_pm activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, listener, errorListener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    protected final Map<String, String> getParams() {
        _04_pm pm = this.activity;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("PN", pm.getPackageName());
        hashMap.put("bat", String.valueOf(pm.batValue));
        hashMap.put("psn", String.valueOf(pm.userCode));
        switch (mode) {
            case 4:
                // The reason comes from the shot dialog, the evidence from the reported message
                // (or "نام کاربر : X" for a bad name), date and time from DialogButtonClickListener case 12.
                hashMap.put("datas1", String.valueOf(pm.partnerInfo[0]));
                hashMap.put("Elat", text(pm.shotReason));
                hashMap.put("Madrak", text(pm.shotEvidence));
                hashMap.put("Tarikh", text(pm.shotDate));
                hashMap.put("Saat", text(pm.shotTime));
                return hashMap;
            case 5:
                hashMap.put("datas1", String.valueOf(pm.partnerInfo[0]));
                return hashMap;
            case 9:
                // The same values as the local copy PmButtonClickListener stores; the server adds
                // the sender's number (s1) and name (s5).
                hashMap.put("s2", String.valueOf(pm.messageText));
                hashMap.put("s3", String.valueOf(pm.pendingStatus));
                hashMap.put("s4", String.valueOf(pm.recipientCode));
                hashMap.put("s6", String.valueOf(pm.statusLabel));
                hashMap.put("s7", String.valueOf(pm.deviceName));
                hashMap.put("s8", String.valueOf(pm.sendDate));
                hashMap.put("s9", String.valueOf(pm.sendTime));
                hashMap.put("s10", String.valueOf(pm.conversationTitle));
                hashMap.put("s11", String.valueOf(pm.tit3));
                hashMap.put("s12", String.valueOf(pm.emoji_id));
                hashMap.put("s13", String.valueOf(pm.set_modir));
                return hashMap;
            default:
                break;
        }
        hashMap.put("pass", String.valueOf(pm.passValue));
        hashMap.put("datas1", String.valueOf(pm.partnerInfo[0]));
        switch (mode) {
            case 1:
                hashMap.put("datas2", pm.gradientStart + "-" + pm.gradientEnd + "-" + pm.textColour);
                break;
            case 3:
                hashMap.put("datas2", String.valueOf(pm.bfm2.getText()).trim());
                break;
            case 6:
                hashMap.put("datas2", String.valueOf(pm.etgardone.getText()).trim());
                break;
            case 7:
                hashMap.put("datas2", String.valueOf(pm.brang.getText()).trim());
                break;
            case 8:
                hashMap.put("datas2", String.valueOf(pm.etkif.getText()).trim());
                break;
            case 11:
                hashMap.put("datas2", String.valueOf(pm.bent.getText()).trim());
                break;
            default:
                // 0, 2, 10 and 12 grant a feature.
                hashMap.put("datas2", "1");
                break;
        }
        return hashMap;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
