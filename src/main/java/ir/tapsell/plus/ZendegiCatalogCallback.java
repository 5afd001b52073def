/*
 * Serves zendegi_buy's Volley calls: onResponse parses the catalogue reply, stores its products
 * array and redraws the list, while onErrorResponse reports a failed connection. Both hide the
 * activity's progress bar first, so the spinner stops whatever the outcome.
 */
package ir.tapsell.plus;

import allah.reza.peste.zendegi_buy;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two callbacks of zendegi_buy. As listener it takes the catalogue reply
 * {"error":false,"products":[…]} and shows the products under the current filter. As error
 * listener it ends a purchase that got no reply.
 */
public final class ZendegiCatalogCallback implements Response.Listener<String>, Response.ErrorListener {
    public final zendegi_buy activity;

    public ZendegiCatalogCallback(zendegi_buy activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        zendegi_buy activity = this.activity;
        zendegi_buy.getProgressBar(activity).setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject(response);
            // A reply without an "error" key throws JSONException and lands in the catch below, as
            // does text that is not a JSON object.
            if (!json.getBoolean("error")) {
                zendegi_buy.setAllProducts(activity, json.getJSONArray("products"));
                zendegi_buy.refreshProducts(activity);
            } else {
                // When error is true but error_msg is absent, getString throws, and the
                // parse-failure toast shows instead.
                Toast.makeText(activity, json.getString("error_msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "خطا در پردازش اطلاعات محصولات", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        zendegi_buy activity = this.activity;
        zendegi_buy.getProgressBar(activity).setVisibility(View.GONE);
        Toast.makeText(activity, "خطا در اتصال به سرور", Toast.LENGTH_SHORT).show();
    }
}
