package ir.tapsell.plus;

import allah.reza.peste.zendegi_buy;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class PaymentParamsRequest extends StringRequest {
    public final int kind;
    public final zendegi_buy owner;

    public PaymentParamsRequest(zendegi_buy _0_zendegi_buy, String str, Response.Listener<String> responseCallback, Response.ErrorListener resultCallback, int i) {
        super(Request.Method.POST, str, responseCallback, resultCallback);
        this.kind = i;
        this.owner = _0_zendegi_buy;
    }

    @Override
    protected final Map<String, String> getParams() {
        switch (this.kind) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("sha", zendegi_buy.getSha7(this.owner));
                hashMap.put("bat", zendegi_buy.getPsn(this.owner));
                hashMap.put("PN", this.owner.getPackageName());
                hashMap.put("bat", zendegi_buy.getSha7(this.owner));
                hashMap.put("psn", zendegi_buy.getPsn(this.owner));
                return hashMap;
            default:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("sha", zendegi_buy.getSha7(this.owner));
                hashMap2.put("bat", zendegi_buy.getPsn(this.owner));
                hashMap2.put("PN", this.owner.getPackageName());
                hashMap2.put("bat", zendegi_buy.getSha7(this.owner));
                hashMap2.put("psn", zendegi_buy.getPsn(this.owner));
                return hashMap2;
        }
    }
}
