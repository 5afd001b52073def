/*
 * Handles the server's reply to a purchase on zendegi_buy. It hides the progress bar, then parses
 * the body as JSON. If "error" is true, a dialog shows error_msg. Otherwise it stores new_wallet
 * on the activity, updates the wallet label and shows a success dialog with the formatted charge
 * and balance. Its button uses DialogButtonListener with selector 2. A malformed body or a missing
 * key is caught as JSONException and reported by toast.
 */
package ir.tapsell.plus;

import allah.reza.peste.zendegi_buy;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseResponseCallback implements Response.Listener<String> {
    public final zendegi_buy activity;
    public final double amount;
    public final String itemTitle;

    public PurchaseResponseCallback(zendegi_buy activity, double amount, String itemTitle) {
        this.activity = activity;
        this.amount = amount;
        this.itemTitle = itemTitle;
    }

    @Override
    public final void onResponse(String object) {
        String response = (String) object;
        zendegi_buy activity = this.activity;
        // Hidden before parsing, so the bar disappears whether the reply succeeds, reports an
        // error or fails to parse.
        zendegi_buy.getProgressBar(activity).setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("error")) {
                String errMsg = json.getString("error_msg");

                new AlertDialog.Builder(activity)
                        .setTitle("خطا در خرید")
                        .setMessage("خطا: " + errMsg)
                        .setPositiveButton("باشه", null)
                        .show();
            } else {
                // getDouble throws JSONException when the key is missing or not numeric, which
                // leads to the toast below.
                double newWallet = json.getDouble("new_wallet");
                zendegi_buy.setUserWallet(activity, newWallet);

                // Fixed US symbols keep ASCII digits with ',' grouping whatever the device locale:
                // 1250000.75 is cast to long 1250000 and printed as "1,250,000".
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                symbols.setGroupingSeparator(',');
                NumberFormat formatter = new DecimalFormat("#,###", symbols);
                String formattedDeduct = formatter.format((long) amount);
                // The balance is read back from the activity after the setter, so the label and
                // dialog show the stored value, truncated to whole units.
                String formattedBalance = formatter.format((long) zendegi_buy.getUserWallet(activity));

                zendegi_buy.getTvWallet(activity).setText("کیف پول: " + formattedBalance + " تومان");

                new AlertDialog.Builder(activity)
                        .setTitle("خرید موفق")
                        .setMessage("'" + itemTitle + "' با موفقیت خریداری شد!\n\n" +
                                "مبلغ کسر شده: " + formattedDeduct + " تومان\n" +
                                "موجودی جدید: " + formattedBalance + " تومان")
                        .setPositiveButton("متوجه شدم", new DialogButtonListener(this, 2))
                        .show();
            }
        } catch (JSONException e) {
            // Parse failures end in a short toast; no dialog is shown in that case.
            e.printStackTrace();
            Toast.makeText(activity, "خطا در پردازش پاسخ سرور", Toast.LENGTH_SHORT).show();
        }
    }
}
