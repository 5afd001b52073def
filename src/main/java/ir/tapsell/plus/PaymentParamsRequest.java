/*
 * Volley POST string request whose form fields are built from a zendegi_buy screen each time
 * Volley asks for parameters. Both branches of getParams fill a map with the keys sha, bat, PN and
 * psn. The values come from getSha7, getPsn and the owner's package name, and kind only decides
 * which branch runs.
 */
package ir.tapsell.plus;

import allah.reza.peste.zendegi_buy;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class PaymentParamsRequest extends StringRequest {
    /**
     * Set at construction: 0 selects the first branch of getParams, and any other value selects
     * the second.
     */
    public final int kind;
    /**
     * Screen whose values fill the form fields. It is read when parameters are built, not stored
     * as copies.
     */
    public final zendegi_buy owner;

    public PaymentParamsRequest(zendegi_buy owner, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int kind) {
        super(Request.Method.POST, url, listener, errorListener);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    protected final Map<String, String> getParams() {
        switch (this.kind) {
            case 0:
                HashMap walletParams = new HashMap();
                walletParams.put("sha", zendegi_buy.getSha7(this.owner));
                walletParams.put("bat", zendegi_buy.getPsn(this.owner));
                walletParams.put("PN", this.owner.getPackageName());
                walletParams.put("bat", zendegi_buy.getSha7(this.owner));
                walletParams.put("psn", zendegi_buy.getPsn(this.owner));
                return walletParams;
            default:
                HashMap catalogParams = new HashMap();
                catalogParams.put("sha", zendegi_buy.getSha7(this.owner));
                catalogParams.put("bat", zendegi_buy.getPsn(this.owner));
                catalogParams.put("PN", this.owner.getPackageName());
                catalogParams.put("bat", zendegi_buy.getSha7(this.owner));
                catalogParams.put("psn", zendegi_buy.getPsn(this.owner));
                return catalogParams;
        }
    }
}
