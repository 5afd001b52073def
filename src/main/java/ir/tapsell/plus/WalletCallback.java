/*
 * Handles both outcomes of a Volley string request for the user's wallet on an
 * EmojiLotteryActivity. A reply with error false parses user.kif as a long, formats it with comma
 * grouping, stores and shows it, and refreshes the buy button state; an error flag shows error_msg
 * instead. A failed request hides the progress bar, re-enables the buy button, reports the status
 * and body when present, copies that text to the clipboard, and then resets the activity's UI.
 */
package ir.tapsell.plus;

import allah.reza.peste.EmojiLotteryActivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class WalletCallback implements Response.Listener<String>, Response.ErrorListener {

    public final EmojiLotteryActivity activity;

    public WalletCallback(EmojiLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (!json.getBoolean("error")) {
                String kif = json.getJSONObject("user").getString("kif");
                // kif arrives as a string; a non-numeric value throws NumberFormatException, which
                // the generic catch swallows without any message.
                long wallet = Long.parseLong(kif);

                // US symbols with ',' grouping fix the output across device locales: 1234567
                // formats as 1,234,567.
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                symbols.setGroupingSeparator(',');
                String formattedWallet = new DecimalFormat("#,###", symbols).format(wallet);

                EmojiLotteryActivity.setUserWallet(activity, wallet);
                EmojiLotteryActivity.getTvWallet(activity).setText("موجودی: " + formattedWallet + " تومان");
                EmojiLotteryActivity.invokeUpdateButtonState(activity);
            } else {
                Toast.makeText(activity, "خطا در دریافت کیف پول: " + json.getString("error_msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        EmojiLotteryActivity.getProgressBar(activity).setVisibility(View.GONE);
        EmojiLotteryActivity.getBtnBuyEmoji(activity).setEnabled(true);
        error.toString();

        NetworkResponse networkResponse = error.networkResponse;
        byte[] data;

        // Status and body are shown only when a response with data exists; failures with no
        // response, such as no connection, fall to the shorter toast.
        if (networkResponse != null && (data = networkResponse.data) != null) {
            String errorMsg = new String(data);
            int errorCode = networkResponse.statusCode;
            Toast.makeText(activity, "خطای سرور (کد " + networkResponse.statusCode + "): " + errorMsg, Toast.LENGTH_LONG).show();
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(String.valueOf("خطای سرور (کد " + networkResponse.statusCode + "): " + errorMsg));
        } else {
            Toast.makeText(activity, "خطا در ارتباط با سرور: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Runs on both branches, after the toast, so the screen returns to its idle state whatever
        // the failure.
        EmojiLotteryActivity.invokeResetUI(activity);
    }
}
