/*
 * Buys a random emoji for the _0_random_emoji screen. doInBackground posts a form off the main
 * thread and returns the whole response body as one string, or null on any failure. onPostExecute,
 * on the main thread, acts on that result. A null result or an error flag re-enables the spin
 * button; an error flag also shows a dialog with a shop button. On success it starts the screen's
 * reveal effect, reports the new wallet balance when one is present, and after two seconds hands
 * the image URL and emoji key to EmojiRevealRunnable.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DialogButtonClickListener;
import ir.tapsell.plus.EmojiRevealRunnable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONObject;

public final class ServerRequestTask extends AsyncTask {
    public final _0_random_emoji screen;

    @Override
    public final Object doInBackground(Object[] params) {
        final _0_random_emoji screen = this.screen;
        String result = null;

        try {
            URL url = new URL("https://api.example/00_Faz_2N/Omomi/0_BuyRandomEmoji.php");
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connect and read each give up after 15 seconds. The exception is caught below and
            // the task returns null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Each value is URL-encoded as UTF-8, so spaces, & or = in the name cannot split the
            // form fields. The id field always carries the fixed text codkarbari.
            String postData = "bat=" + URLEncoder.encode(screen.batValue, "UTF-8") + "&PN=" + URLEncoder.encode(screen.getPackageName(), "UTF-8") + "&name=" + URLEncoder.encode(screen.userName, "UTF-8") + "&id=" + URLEncoder.encode("codkarbari", "UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(postData.getBytes());
            os.flush();
            os.close();
            // readLine drops line breaks, so the joined body has none; parsing it as one JSON
            // object is unaffected.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder responseText = new StringBuilder();

            String output;
            while((output = reader.readLine()) != null) {
                responseText.append(output);
            }

            reader.close();
            result = responseText.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final void onPostExecute(Object response) {
        String reply = (String)response;
        final _0_random_emoji screen = this.screen;
        // A null result means the background request failed, so the spin button is re-enabled for
        // another try.
        if (reply == null) {
            Toast.makeText(this.screen, "خطا در اتصال به سرور", Toast.LENGTH_SHORT).show();
            screen.spinButton.setEnabled(true);
        } else {
            try {
                JSONObject json = new JSONObject(reply);
                if (json.getBoolean("error")) {
                    // error_msg is optional; without it a generic message is shown.
                    String errorMsg = json.has("error_msg") ? json.getString("error_msg") : "خطا رخ داد";

                    try {
                        final Dialog dialog = new Dialog(screen);
                        dialog.setContentView(R.layout.dialog_gardoone);
                        TextView tv1 = dialog.findViewById(R.id.tv1);
                        TextView tv2 = dialog.findViewById(R.id.tv2);
                        Button b1 = dialog.findViewById(R.id.b1);
                        Typeface font = Typeface.createFromAsset(screen.getAssets(), "Fonts/f7.ttf");
                        tv1.setTypeface(font);
                        tv2.setTypeface(font);
                        b1.setTypeface(font);
                        b1.setBackgroundResource(R.drawable.z_banafsh);
                        tv1.setText("توجه");
                        tv2.setText(errorMsg);
                        b1.setText("فروشگاه");
                        // The shop button passes this task, the dialog and the number 26 to
                        // DialogButtonClickListener, which decides the action.
                        b1.setOnClickListener(new DialogButtonClickListener(this, dialog, 26));
                        dialog.show();
                    } catch (Exception e) {
                        Toast.makeText(screen, "chat_22", Toast.LENGTH_LONG).show();
                    }

                    // This runs whether or not the dialog could be built, so an error reply never
                    // leaves the button disabled.
                    screen.spinButton.setEnabled(true);
                } else {
                    // The effect starts before the emoji fields are read. A reply missing one of
                    // them still plays it, and the outer catch then re-enables the button.
                    _0_random_emoji.playRevealEffect(screen);
                    JSONObject user = json.getJSONObject("user");
                    JSONObject emoji = user.getJSONObject("emoji");
                    String imageUrl = emoji.getString("s3");
                    screen.rarity = emoji.getString("rarity");
                    // the response must carry an emoji id
                    emoji.getString("emoji_id");
                    String emojiKey = emoji.getString("emoji_key");
                    try {
                        // Wallet data is optional. Without it, or if part of it fails to parse,
                        // the toast is skipped and the reveal still follows.
                        if (user.has("wallet")) {
                            JSONObject wallet = user.getJSONObject("wallet");
                            int newBalance = wallet.getInt("after");
                            Handler handler = new Handler();

                            String formatted;
                            try {
                                // US grouping inserts commas, so 1500000 shows as 1,500,000; the
                                // fallback prints the plain digits.
                                formatted = NumberFormat.getNumberInstance(Locale.US).format(newBalance);
                            } catch (Exception e) {
                                formatted = String.valueOf(newBalance);
                            }
                            Toast.makeText(screen, ("✅ خرید موفق!\n💰 موجودی جدید: " + formatted + " تومان"), Toast.LENGTH_LONG).show();

                            // Three seconds later RandomEmojiWalletRunnable runs with this task
                            // and the number 5.
                            handler.postDelayed(new ir.tapsell.plus.RandomEmojiWalletRunnable(this, 5), 3000);
                        }
                    } catch (Exception e) {
                        // wallet details are optional
                    }

                    // Both handlers are created here on the main thread, so the two-second reveal
                    // runs before the three-second wallet runnable.
                    new Handler().postDelayed(new EmojiRevealRunnable(this, imageUrl, emojiKey), 2000L);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this.screen, "خطا در پردازش پاسخ: " + e.getMessage(), Toast.LENGTH_LONG).show();
                screen.spinButton.setEnabled(true);
            }

        }
    }

    public ServerRequestTask(_0_random_emoji screen) {
        this.screen = screen;
    }
}
