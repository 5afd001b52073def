package ir.tapsell.plus;

import allah.reza.peste.zendegi_buy;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The life-shop purchase of zendegi_buy: the caller's codes as PaymentParamsRequest sends them
 * on the same screen, plus "id", the catalogue id of the product.
 */
public final class ZendegiPurchaseRequest extends StringRequest {
    public final zendegi_buy owner;
    public final int itemId;

    public ZendegiPurchaseRequest(zendegi_buy owner, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int itemId) {
        super(1, url, listener, errorListener);
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    protected final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sha", zendegi_buy.getSha7(this.owner));
        hashMap.put("bat", zendegi_buy.getSha7(this.owner));
        hashMap.put("psn", zendegi_buy.getPsn(this.owner));
        hashMap.put("PN", this.owner.getPackageName());
        hashMap.put("id", String.valueOf(this.itemId));
        return hashMap;
    }
}
