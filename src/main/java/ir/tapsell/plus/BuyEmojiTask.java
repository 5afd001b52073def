/*
 * Buys one emoji for the host activity in two steps. doInBackground posts a form to the purchase
 * endpoint and returns the raw body, or null on any failure. onPostExecute then runs on the UI
 * thread, dismisses the dialog and reads that body as JSON. On success it updates the host's
 * wallet, flags the item at position in emojis as owned, adds emojiId to ownedIds and refreshes
 * the adapter.
 */
package ir.tapsell.plus;

import allah.reza.peste._0_buy_emoji;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public final class BuyEmojiTask extends AsyncTask<Void, Void, String> {
    public final _0_buy_emoji activity;
    public final String emojiId;

    public final Dialog dialog;
    /**
     * Index into the host's emojis list of the item being bought.
     */
    public final int position;


    public BuyEmojiTask(_0_buy_emoji activity, String emojiId, Dialog dialog, int position) {
        super();
        this.activity = activity;
        this.emojiId = emojiId;

        this.dialog = dialog;
        this.position = position;
    }


    @Override
    public final String doInBackground(Void[] args) {


        _0_buy_emoji activity = this.activity;

        String emojiId = this.emojiId;
        try {
            URL url = new URL("https://api.example/00_Faz_2N/Omomi/0_BuyRandomEmoji.php");

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connecting and reading each give up after 15 seconds, which ends in a null result.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);

            // Every value is URL-encoded. A null batValue, userName or emojiId makes encode throw,
            // which also ends in a null result.
            String postData = "bat=" + URLEncoder.encode(activity.batValue, "UTF-8") +
                    "&PN=" + URLEncoder.encode(activity.getPackageName(), "UTF-8") +
                    "&name=" + URLEncoder.encode(activity.userName, "UTF-8") +
                    "&emoji_id=" + URLEncoder.encode(emojiId, "UTF-8") +
                    "&type=direct";



            OutputStream os = conn.getOutputStream();
            os.write(postData.getBytes());
            os.flush();
            os.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder response = new StringBuilder();
            String line;
            // Lines are joined with no separator, which JSON parsing tolerates.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();



            return response.toString();

        } catch (Exception e) {
            // Any failure, including an HTTP error status that makes getInputStream throw, returns
            // null.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(String result) {
        // Dismissed first, so the dialog closes on every outcome.
        this.dialog.dismiss();



        _0_buy_emoji activity = this.activity;

        if (result == null) {
            Toast.makeText(activity, "خطا در اتصال به سرور", Toast.LENGTH_SHORT).show();


            return;
        }

        try {
            JSONObject json = new JSONObject(result);
        // A missing error key throws here and lands in the catch below.
        if (json.getBoolean("error")) {
                String msg = json.has("error_msg") ? json.getString("error_msg") : "خطا رخ داد";



                _0_buy_emoji.showMessageDialog(activity, msg);



                return;
            }

            Toast.makeText(activity, "✅ خرید با موفقیت انجام شد", Toast.LENGTH_LONG).show();

            // The wallet text and the wallet field change only when the response holds user.wallet.
            if (json.has("user")) {
                JSONObject user = json.getJSONObject("user");

                if (user.has("wallet")) {
                    int newWallet = user.getInt("wallet");
                    activity.wallet = newWallet;

                    // formatNumber shapes the new balance for the label text.
                    activity.walletView.setText("کیف پول: " + _0_buy_emoji.formatNumber(activity, newWallet) + " تومان");


                }
            }

            ((EmojiItem) activity.emojis.get(this.position)).owned = true;

            // The item at position is flagged purchased and its id is added to ownedIds before the
            // list redraws.
            activity.ownedIds.add(emojiId);
            // Runs after the owned flag and ownedIds change, so the redraw shows the purchase.
            activity.adapter.notifyDataSetChanged();

        } catch (Exception e) {

            // Steps that ran before the exception, such as the success toast or the wallet update,
            // are not undone.
            e.printStackTrace();
            Toast.makeText(activity, "خطا در پردازش پاسخ", Toast.LENGTH_LONG).show();


        }
    }
}
