/*
 * Volley success listener for the zendegi activity that parses each JSON reply according to the
 * kind given at construction. Kind 0 reads a user object and writes its kif value, comma-grouped,
 * into bcopy, or shows a toast built from error_msg. Any other kind hands the car, house and item
 * arrays under assets to zendegi.showAssets, each with its matching layout. Kind 0 only logs parse
 * failures, while the other kinds also show a toast.
 */
package allah.reza.peste;

import android.widget.Toast;

import com.android.volley.Response;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZendegiResponseHandler implements Response.Listener<String> {
    public final int kind;
    public final zendegi activity;

    public ZendegiResponseHandler(zendegi activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String json) {
        switch (this.kind) {
            case 0:
                JSONObject responseObj;
                boolean hasError;
                JSONObject userObj;
                // "error" must be present, and "user" too when error is false; an error reply
                // without "user" goes on to show its error_msg.
                try {
                    responseObj = new JSONObject(json);
                    hasError = responseObj.getBoolean("error");
                    userObj = hasError ? null : responseObj.getJSONObject("user");
                } catch (JSONException jerr) {
                    jerr.printStackTrace();
                    return;
                }

                zendegi activity = this.activity;
                try {
                    if (!hasError) {
                        // kif must be a decimal string within long range. Other text throws
                        // NumberFormatException, which the JSONException catch below does not
                        // handle.
                        long wallet = Long.parseLong(userObj.getString("kif"));
                        // US symbols keep ASCII digits whatever the device locale, and the pattern
                        // groups by thousands, so "1234567" becomes "1,234,567" before the label
                        // is appended.
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                        symbols.setGroupingSeparator(',');
                        DecimalFormat formatter = new DecimalFormat("#,###", symbols);
                        String formattedWallet = formatter.format(wallet);

                        activity.bcopy.setText(formattedWallet + " تومان");
                    } else {
                        String errorMsg = responseObj.getString("error_msg");
                        Toast toast;
                        // "01" is checked first, so a message containing both codes gets the first
                        // fixed text. Messages containing neither are shown as received.
                        if (errorMsg.contains("01")) {
                            toast = Toast.makeText(activity.getApplicationContext(), "لطفا ورودی‌های خود را کنترل کنید!", Toast.LENGTH_LONG);
                        } else if (errorMsg.contains("02")) {
                            toast = Toast.makeText(activity.getApplicationContext(), "تکراری است", Toast.LENGTH_LONG);
                        } else {
                            toast = Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_LONG);
                        }
                        toast.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;

            default:
                zendegi act = this.activity;
                try {
                    JSONObject root = new JSONObject(json);
                    boolean isErr = root.getBoolean("error");

                    if (!isErr) {
                        JSONObject assets = root.getJSONObject("assets");

                        // optJSONArray returns null for an absent or non-array key, so showAssets
                        // can receive null for one category while the others still display.
                        zendegi.showAssets(act, "car", assets.optJSONArray("car"), act.layoutCars);
                        zendegi.showAssets(act, "house", assets.optJSONArray("house"), act.layoutHouses);
                        zendegi.showAssets(act, "item", assets.optJSONArray("item"), act.layoutItems);
                    } else {
                        Toast.makeText(act, root.getString("error_msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException jsonEx) {
                    jsonEx.printStackTrace();
                    Toast.makeText(act, "خطا در پردازش اطلاعات دارایی‌ها", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
