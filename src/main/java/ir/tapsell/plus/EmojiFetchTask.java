/*
 * Loads the emoji shop screen of a _0_buy_emoji activity through chained background POST requests.
 * Type 0 posts the bat value and package name to an endpoint whose reply carries the wallet. Type
 * 1 posts the same fields and gets the owned emoji ids. Any other type posts only the package name
 * and gets the full emoji list. onPostExecute parses each reply on the main thread, writes it into
 * the activity's fields and then starts the next type, so a chain begun with type 0 runs 0, 1,
 * then 2; ownedIds is filled before type 2 builds the items that read it.
 */
package ir.tapsell.plus;

import allah.reza.peste._0_buy_emoji;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance runs once; requestType selects both the endpoint in doInBackground and the
 * handling in onPostExecute, and results land directly on the shared activity's fields.
 */
public final class EmojiFetchTask extends AsyncTask<Void, Void, String> {
    public final _0_buy_emoji activity;
    public final int requestType;

    public EmojiFetchTask(_0_buy_emoji activity, int requestType) {
        this.requestType = requestType;
        this.activity = activity;
    }

    @Override // android.os.AsyncTask
    public final String doInBackground(Void[] params) {
        int i = this.requestType;
        // Types 0 and 1 differ only in endpoint; every other value, including the 2 used by the
        // chain, falls to the default request for all emojis.
        switch (i) {
            case 0: {
                _0_buy_emoji activity = this.activity;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL("https://api.example/00_Faz_2N/Omomi/0_Kip.php")
                            .openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Connect and read each time out after 10000 ms, so a stalled server ends in
                    // the catch with a null result instead of holding up the chain.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Form-urlencoded body; each value is URL-encoded as UTF-8 so characters such
                    // as & or = in the bat value cannot break the field split.
                    String body = "bat=" + URLEncoder.encode(activity.batValue, "UTF-8") + "&PN="
                            + URLEncoder.encode(activity.getPackageName(), "UTF-8");
                    OutputStream outputStream = connection.getOutputStream();
                    outputStream.write(body.getBytes());
                    outputStream.flush();
                    outputStream.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    // Lines are joined with no separator because readLine strips line breaks,
                    // which the JSON parse does not need.
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.append(line);
                    }
                    reader.close();
                    return builder.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 1: {
                _0_buy_emoji activity = this.activity;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL("https://api.example/00_Faz_2N/Omomi/0_GetUserEmojis.php")
                            .openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    String body = "bat=" + URLEncoder.encode(activity.batValue, "UTF-8") + "&PN="
                            + URLEncoder.encode(activity.getPackageName(), "UTF-8");
                    OutputStream outputStream = connection.getOutputStream();
                    outputStream.write(body.getBytes());
                    outputStream.flush();
                    outputStream.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.append(line);
                    }
                    reader.close();
                    return builder.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            default: {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example/00_Faz_2N/Omomi/0_GetAllEmojis.php")
                            .openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // No bat value is sent here; whether each item is owned is decided locally
                    // from ownedIds instead.
                    String body = "PN=" + URLEncoder.encode(this.activity.getPackageName(), "UTF-8");
                    OutputStream outputStream = connection.getOutputStream();
                    outputStream.write(body.getBytes());
                    outputStream.flush();
                    outputStream.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.append(line);
                    }
                    reader.close();
                    return builder.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(String result) {
        int i = this.requestType;
        _0_buy_emoji activity = this.activity;
        switch (i) {
            case 0:
                // A reply with error false sets the numeric wallet and shows the server's
                // formatted amount; a null, error or malformed reply leaves both as they were.
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (!json.getBoolean("error")) {
                            activity.wallet = json.getInt("wallet");
                            activity.walletView.setText("کیف پول: " + json.getString("formatted_wallet"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Started even when the wallet step failed, so the emoji list still loads.
                new EmojiFetchTask(activity, 1).execute(new Void[0]);
                return;
            case 1:
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (!json.getBoolean("error")) {
                            // Cleared only after a reply with error false, so when the call fails
                            // the previously loaded owned ids remain in place for step 2.
                            activity.ownedIds.clear();
                            JSONArray ownedArray = json.getJSONArray("emojis");
                            for (int j = 0; j < ownedArray.length(); j++) {
                                activity.ownedIds.add(ownedArray.getJSONObject(j).getString("id"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Also started whatever step 1 produced, so the list loads even without ownership
                // data.
                new EmojiFetchTask(activity, 2).execute(new Void[0]);
                return;
            default:
                // Hidden before any check, so the loading overlay goes away on success and on
                // every failure branch of the final step.
                activity.loadingLayout.setVisibility(View.GONE);
                if (result == null) {
                    Toast.makeText(activity, "خطا در اتصال به سرور", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    // A server-reported error shows error_msg and leaves the old list, adapter and
                    // title unchanged.
                    if (json.getBoolean("error")) {
                        Toast.makeText(activity, json.getString("error_msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList items = activity.emojis;
                    // Cleared before parsing; if an entry fails, the items added so far stay in
                    // the list and the catch shows a toast without notifying the adapter.
                    items.clear();
                    JSONArray emojiArray = json.getJSONArray("emojis");
                    for (int j = 0; j < emojiArray.length(); j++) {
                        JSONObject emojiJson = emojiArray.getJSONObject(j);
                        EmojiItem emojiItem = new EmojiItem();
                        // getString throws on a missing id, and later on a missing s3, which
                        // aborts the rest of the list into the catch below.
                        String id = emojiJson.getString("id");
                        emojiItem.id = id;
                        emojiJson.optString("emoji_key", id);
                        emojiItem.imageUrl = emojiJson.getString("s3");
                        emojiJson.optString("rarity", "1");
                        // Every item gets the fixed price 100000, whatever the server sends.
                        emojiItem.price = 100000;
                        // Ownership is a lookup in the ids from step 1; if that step never
                        // succeeded, no item is marked owned.
                        emojiItem.owned = activity.ownedIds.contains(emojiItem.id);
                        items.add(emojiItem);
                    }
                    // Notified once, after the whole list is rebuilt; the title then shows the new
                    // count, so 12 parsed entries give a title containing 12.
                    activity.adapter.notifyDataSetChanged();
                    activity.titleView.setText("✨ شکلک بازار : " + activity.emojis.size() + " ✨");
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "خطا در پردازش اطلاعات", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
