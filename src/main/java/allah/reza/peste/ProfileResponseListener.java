/*
 * Handles the server's reply to a user lookup on the _10_find screen. It parses the JSON, turns
 * error replies into toasts, and otherwise copies the found user's fields into fields of the
 * screen and into its views. A reply whose user sha is the text "null" counts as not found: it
 * still stores the shooter fields, hides the progress bar and does not reveal the main layout.
 * Optional lines are shown or collapsed by swapping in full-width or zero-size layout params.
 * Malformed JSON is only logged; other failures raise a toast.
 */
package allah.reza.peste;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileResponseListener implements Response.Listener<String> {
    public final _10_find screen;

    @Override
    public void onResponse(String response) {
        _10_find screen = this.screen;
        JSONObject json;
        String kharidValue;

        try {
            json = new JSONObject(response);
            // A true error flag matches the message by substring, with "01" tested first. For
            // example, "E02" gets the duplicate toast, "0102" gets the input-check toast, and any
            // other message is shown as it is.
            if (json.getBoolean("error")) {
                String errorMessage = json.getString("error_msg");
                if (errorMessage.contains("01")) {
                    Toast.makeText(screen.getApplicationContext(), "لطفا ورودی های خود را کنترل کنید!", Toast.LENGTH_LONG).show();
                    return;
                }
                if (errorMessage.contains("02")) {
                    Toast.makeText(screen.getApplicationContext(), "تکراری است", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(screen.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                return;
            }
            JSONObject q = json.getJSONObject("user");
            screen.foundUserSha = q.getString("sha");
            // The field is reset to "0" before the read. If getString throws, the outer catch
            // leaves it at "0" rather than an older value.
            screen.kharidBazdid = "0";
            kharidValue = q.getString("kharid_bazdid");
            screen.kharidBazdid = kharidValue;
            try {
                // Only the exact value "1" restyles the time label, stores the last-seen stamp and
                // refreshes the relative time. A failure inside resets the flag to "0" but lets
                // the rest of the profile load.
                if (kharidValue.equals("1")) {
                    screen.timeAgoText.setBackgroundResource(R.drawable.empty);
                    screen.timeAgoText.setTextColor(-16776961);
                    screen.lastSeenStamp = q.getString("bazdid");
                    _10_find.updateTimeAgo(screen);
                }
            } catch (Exception e) {
                screen.kharidBazdid = "0";
            }
            // These four shooter fields are stored before the not-found check, so they are set
            // even when no user is found.
            screen.zshotValue = q.getString("Zshot");
            screen.shooterName = q.getString("Esm_shoter");
            screen.shooterCode = q.getString("cod_shoter");
            screen.shooterSha = q.getString("sha_shoter");
            // The check is against the text "null". On a match the method returns before
            // mainLayout is made visible.
            if (q.getString("sha").equals("null")) {
                Toast.makeText(screen.getApplicationContext(), "پیدا نشد", Toast.LENGTH_LONG).show();
                screen.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            screen.mainLayout.setVisibility(View.VISIBLE);
            screen.progressBar.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams params;
            // Each optional line is set in both branches, so its size depends only on this reply:
            // 0 by 0 collapses it, while full width and wrapped height show it.
            if (q.getString("Rang3").equals("cccccc")) {
                params = new LinearLayout.LayoutParams(0, 0);
                screen.roText.setLayoutParams(params);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                screen.roText.setLayoutParams(params);
                screen.roText.setText("رنگ عمومی سفارشی دارد");
            }
            if (q.getString("RangS").equals("0")) {
                params = new LinearLayout.LayoutParams(0, 0);
                screen.rsText.setLayoutParams(params);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                screen.rsText.setLayoutParams(params);
                screen.rsText.setText("کد رنگ صندوق : " + q.getString("RangS"));
            }
            if (q.getString("shotM").equals("1")) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                screen.shmText.setLayoutParams(params);
                screen.shmText.setText("شوت مخفی دارد");
            } else {
                params = new LinearLayout.LayoutParams(0, 0);
                screen.shmText.setLayoutParams(params);
            }
            // Unlike the lines above, text is set only on the visible branch and the params are
            // applied once after the if. A collapsed line keeps its old text but has zero size.
            if (q.getString("Zshot").equals("1")) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                screen.zshText.setText("ضدشوت\u200cدائمی دارد");
            } else {
                params = new LinearLayout.LayoutParams(0, 0);
            }
            screen.zshText.setLayoutParams(params);
            // The cause block is built only when Elat is not the text "null"; otherwise the label
            // is emptied.
            if (!q.getString("Elat").equals("null")) {
                String madrak = q.getString("Madrak");
                if (madrak != null) {
                    // Each "〜~" pair in the evidence text becomes a return-arrow separator before
                    // display.
                    madrak = madrak.replace("〜~", " ↲ ");
                }

                screen.elatText.setText(String.valueOf("شوت شده توسط : " + q.getString("Esm_shoter") + " (کد " + q.getString("cod_shoter") + ") [مقام مدیر : " + q.getString("drj_shoter") + "]\n" + "علت : " + q.getString("Elat") + "\n" + "مدرک : " + madrak + "\nتاریخ : " + q.getString("Tarikh") + "     ساعت : " + q.getString("Saat")));
            } else {
                screen.elatText.setText("");
            }

            screen.khndButton.setText(q.getString("Goshi"));
            screen.nameText.setText(q.getString("Esm"));
            screen.drjText.setText("رتبه : " + q.getString("daraje"));
            screen.rankValue = q.getString("daraje");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Toast.makeText(screen.getApplicationContext(), "gggg", Toast.LENGTH_LONG).show();
        }
    }

    public ProfileResponseListener(_10_find screen) {
        this.screen = screen;
    }
}
