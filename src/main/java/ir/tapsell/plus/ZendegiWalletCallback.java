/*
 * Handles the two outcomes of a Volley request made by zendegi_buy, writing back into that
 * activity through its static accessors. A successful reply stores the parsed "kif" balance with
 * setUserWallet and shows it, comma-grouped, on the wallet label. A reply flagged as an error
 * shows a toast instead. A transport failure hides the progress bar and shows a short toast.
 */
package ir.tapsell.plus;

import allah.reza.peste.zendegi_buy;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two callbacks of zendegi_buy. As listener it takes the wallet reply ("kif" inside "user"):
 * the balance the purchase check compares against, and the wallet label. As error listener it
 * ends a catalogue load that got no reply.
 */
public final class ZendegiWalletCallback implements Response.Listener<String>, Response.ErrorListener {
    public final zendegi_buy activity;

    public ZendegiWalletCallback(zendegi_buy activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        zendegi_buy activity = this.activity;
        try {
            JSONObject json = new JSONObject(response);
            boolean hasError = json.getBoolean("error");
            JSONObject user = json.getJSONObject("user");
            if (!hasError) {
                // The number is parsed before setUserWallet runs, so a non-numeric "kif" such as
                // "12a" leaves the stored balance unchanged and falls to the catch, which writes
                // the failure text on the label.
                long wallet = Long.parseLong(user.getString("kif"));
                zendegi_buy.setUserWallet(activity, wallet);
                // US symbols keep ASCII digits whatever the device locale; with "#,###", 1234567
                // becomes "1,234,567".
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                symbols.setGroupingSeparator(',');
                DecimalFormat formatter = new DecimalFormat("#,###", symbols);
                zendegi_buy.getTvWallet(activity).setText("کیف پول: " + formatter.format(wallet) + " تومان");
            } else {
                String errorMsg = json.getString("error_msg");
                Toast toast;
                // "01" is checked before "02", so a message containing both gets the first text;
                // any other message is shown as the server sent it.
                if (errorMsg.contains("01")) {
                    toast = Toast.makeText(activity, "لطفا ورودی های خود را کنترل کنید!", Toast.LENGTH_LONG);
                } else if (errorMsg.contains("02")) {
                    toast = Toast.makeText(activity, "تکراری است", Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG);
                }
                toast.show();
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            zendegi_buy.getTvWallet(activity).setText("کیف پول: خطا در دریافت");
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        zendegi_buy activity = this.activity;
        // Hiding the bar ends the loading state; nothing retries the request.
        zendegi_buy.getProgressBar(activity).setVisibility(View.GONE);
        Toast.makeText(activity, "خطا در دریافت محصولات", Toast.LENGTH_SHORT).show();
    }
}
