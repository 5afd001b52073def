/*
 * Runs one of three network jobs on a background thread and applies the result to views on the
 * main thread. The job is chosen by a mode that is fixed at construction. Mode 0 downloads and
 * decodes an image URL passed to execute and sets it on an ImageView. Mode 1 posts form values
 * from a _0_my_emojis screen and rebuilds its emoji list and count. Any other mode posts the same
 * kind of values from a _0_random_emoji screen and shows its wallet text and an optional title.
 * doInBackground and onPostExecute switch on the same mode, so target must match that mode's cast
 * in both.
 */
package ir.tapsell.plus;

import allah.reza.peste._0_my_emojis;
import allah.reza.peste._0_random_emoji;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mode 0 loads an image into an ImageView, mode 1 fetches the user's emojis,
 * any other mode fetches the wallet information.
 */
public final class NetworkAsyncTask extends AsyncTask {
    /**
     * Selects the branch in both doInBackground and onPostExecute. Because it is final, the two
     * methods always take the same branch.
     */
    public final int mode;
    /**
     * Cast by mode: an ImageView for 0, _0_my_emojis for 1, and _0_random_emoji otherwise. Its
     * type is KeyEvent.Callback, which both Activity and View implement.
     */
    public KeyEvent.Callback target;

    /**
     * Mode 0 only. target stays null here, so a caller must assign the ImageView before
     * onPostExecute runs.
     */
    public NetworkAsyncTask() {
        this.mode = 0;
    }

    /**
     * The activity both supplies the request values and receives the result, so its class must
     * match the cast for the given mode.
     */
    public NetworkAsyncTask(Activity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                Bitmap bitmap;
                // Only the first argument is used, and the caller must pass a String[] for this
                // cast to succeed.
                String imageUrl = ((String[]) params)[0];
                // try-with-resources closes the stream whether or not decoding succeeds.
                try (InputStream in = new URL(imageUrl).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    // A thrown exception gives null. decodeStream also returns null for data it
                    // cannot decode, so both cases reach onPostExecute as null.
                    bitmap = null;
                }
                return bitmap;
            case 1:
                _0_my_emojis myEmojis = (_0_my_emojis) this.target;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL("https://emoji-server.example/00_Faz_2N/Omomi/0_GetUserEmojis.php").openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // There is a 10-second limit on connecting and on each read. A timeout throws
                    // and ends in the null return below.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    StringBuilder body = new StringBuilder();
                    body.append("bat=");
                    // Values are URL-encoded as UTF-8 so that characters such as & or = cannot
                    // split the form fields. For example, "a&b" is sent as "a%26b".
                    body.append(URLEncoder.encode(myEmojis.batValue, "UTF-8"));
                    body.append("&PN=");
                    body.append(URLEncoder.encode(myEmojis.getPackageName(), "UTF-8"));
                    OutputStream outputStream = connection.getOutputStream();
                    // getBytes uses the default charset, but the body is already ASCII after
                    // URL-encoding, so the bytes are the same.
                    outputStream.write(body.toString().getBytes());
                    outputStream.flush();
                    outputStream.close();
                    // For an HTTP error status, getInputStream throws, and the catch below returns
                    // null.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder reply = new StringBuilder();
                    // readLine removes line breaks, so a reply that spans several lines is joined
                    // into one string with no separators.
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        reply.append(line);
                    }
                    reader.close();
                    return reply.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    // null tells onPostExecute that the request failed, so it shows a message
                    // instead of parsing.
                    return null;
                }
            default:
                // Same request shape as mode 1, but to a different address and with values taken
                // from a _0_random_emoji screen.
                _0_random_emoji randomEmoji = (_0_random_emoji) this.target;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL("https://emoji-server.example/00_Faz_2N/Omomi/0_Kip.php").openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    StringBuilder body = new StringBuilder();
                    body.append("bat=");
                    body.append(URLEncoder.encode(randomEmoji.batValue, "UTF-8"));
                    body.append("&PN=");
                    body.append(URLEncoder.encode(randomEmoji.getPackageName(), "UTF-8"));
                    OutputStream outputStream = connection.getOutputStream();
                    outputStream.write(body.toString().getBytes());
                    outputStream.flush();
                    outputStream.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder reply = new StringBuilder();
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        reply.append(line);
                    }
                    reader.close();
                    return reply.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        int totalCount;
        // Runs on the main thread, so the view updates below are allowed here.
        switch (this.mode) {
            // result is the Bitmap or null from doInBackground.
            case 0:
                ((ImageView) this.target).setImageBitmap((Bitmap) result);
                return;
            case 1:
                String reply = (String) result;
                _0_my_emojis myEmojis = (_0_my_emojis) this.target;
                // A failed request shows a fixed message in the count view and leaves the list
                // unchanged.
                if (reply == null) {
                    myEmojis.totalCountView.setText("خطا در اتصال");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(reply);
                    // If the reply has error set to true, the list is kept and a different message
                    // is shown. A missing error key throws and lands in the catch.
                    if (json.getBoolean("error")) {
                        myEmojis.totalCountView.setText("خطا در دریافت");
                        return;
                    }
                    // The list is cleared before items are parsed. If an item lacks a field, the
                    // catch leaves the list empty or partly filled, and the adapter is not
                    // notified.
                    myEmojis.emojis.clear();
                    JSONArray emojis = json.getJSONArray("emojis");
                    // total_count is taken as sent, so it need not equal the number of items in
                    // the array.
                    totalCount = json.getInt("total_count");
                    int i = 0;
                    while (i < emojis.length()) {
                        JSONObject emojiJson = emojis.getJSONObject(i);
                        EmojiItem emojiItem = new EmojiItem();
                        emojiItem.id = emojiJson.getString("id");
                        emojiItem.emojiKey = emojiJson.getString("emoji_key");
                        // The s3 field supplies the item's image URL.
                        emojiItem.imageUrl = emojiJson.getString("s3");
                        emojiItem.rarity = emojiJson.getString("rarity");
                        emojiJson.getString("purchase_date");
                        myEmojis.emojis.add(emojiItem);
                        i++;
                    }
                    // For example, a total_count of 7 shows the fixed label followed by 7.
                    StringBuilder countText = new StringBuilder();
                    countText.append("تعداد شکلک ها : ");
                    countText.append(totalCount);
                    myEmojis.totalCountView.setText(countText.toString());
                    // Called only after the list is fully rebuilt, so the adapter refreshes once
                    // with the new items.
                    myEmojis.emojiAdapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    myEmojis.totalCountView.setText("خطا در پردازش");
                    return;
                }
            default:
                String walletReply = (String) result;
                // A null reply, or error set to true, leaves both views untouched.
                if (walletReply != null) {
                    JSONObject walletJson;
                    String formattedWallet;
                    boolean hasSetting;
                    // Parsing is kept apart from the view updates, so a missing error or
                    // formatted_wallet field returns before any view changes.
                    try {
                        walletJson = new JSONObject(walletReply);
                        if (walletJson.getBoolean("error")) {
                            return;
                        }
                        walletJson.getInt("wallet");
                        formattedWallet = walletJson.getString("formatted_wallet");
                        // has alone is not enough: a key that is present but holds JSON null is
                        // skipped by the isNull check below.
                        hasSetting = walletJson.has("setting_s3");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    _0_random_emoji randomEmoji = (_0_random_emoji) this.target;
                    try {
                        // The title changes only when setting_s3 holds a value; otherwise the
                        // current title stays.
                        if (hasSetting && !walletJson.isNull("setting_s3")) {
                            randomEmoji.titleView.setText(walletJson.getString("setting_s3"));
                        }
                        StringBuilder walletText = new StringBuilder();
                        walletText.append("کیف پول : ");
                        walletText.append(formattedWallet);
                        // formatted_wallet appears after the fixed label exactly as sent. For
                        // example, "1,200" is shown unchanged.
                        randomEmoji.countView.setText(walletText.toString());
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }

}
