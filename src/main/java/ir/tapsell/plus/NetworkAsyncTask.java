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
    public final int mode;
    public KeyEvent.Callback target;

    public NetworkAsyncTask() {
        this.mode = 0;
    }

    public NetworkAsyncTask(Activity activity, int i) {
        this.mode = i;
        this.target = activity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                Bitmap bitmap;
                String str = ((String[]) objArr)[0];
                try (InputStream in = new URL(str).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    bitmap = null;
                }
                return bitmap;
            case 1:
                Object[] voidArr = objArr;
                _0_my_emojis _0_my_emojis = (_0_my_emojis) this.target;
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://emoji-server.example/00_Faz_2N/Omomi/0_GetUserEmojis.php").openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(10000);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("bat=");
                    stringBuilder.append(URLEncoder.encode(_0_my_emojis.userName, "UTF-8"));
                    stringBuilder.append("&PN=");
                    stringBuilder.append(URLEncoder.encode(_0_my_emojis.getPackageName(), "UTF-8"));
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    outputStream.write(stringBuilder.toString().getBytes());
                    outputStream.flush();
                    outputStream.close();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder2 = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuilder2.append(readLine);
                    }
                    bufferedReader.close();
                    return stringBuilder2.toString();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return null;
                }
            default:
                Object[] voidArr2 = objArr;
                _0_random_emoji _0_random_emoji = (_0_random_emoji) this.target;
                try {
                    HttpURLConnection httpURLConnection2 = (HttpURLConnection) new URL("https://emoji-server.example/00_Faz_2N/Omomi/0_Kip.php").openConnection();
                    httpURLConnection2.setRequestMethod("POST");
                    httpURLConnection2.setDoOutput(true);
                    httpURLConnection2.setConnectTimeout(10000);
                    httpURLConnection2.setReadTimeout(10000);
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("bat=");
                    stringBuilder3.append(URLEncoder.encode(_0_random_emoji.userName, "UTF-8"));
                    stringBuilder3.append("&PN=");
                    stringBuilder3.append(URLEncoder.encode(_0_random_emoji.getPackageName(), "UTF-8"));
                    OutputStream outputStream2 = httpURLConnection2.getOutputStream();
                    outputStream2.write(stringBuilder3.toString().getBytes());
                    outputStream2.flush();
                    outputStream2.close();
                    BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(httpURLConnection2.getInputStream()));
                    StringBuilder stringBuilder4 = new StringBuilder();
                    while (true) {
                        String readLine2 = bufferedReader2.readLine();
                        if (readLine2 == null) {
                            break;
                        }
                        stringBuilder4.append(readLine2);
                    }
                    bufferedReader2.close();
                    return stringBuilder4.toString();
                } catch (Exception e22) {
                    e22.printStackTrace();
                    return null;
                }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        int parseInt;
        switch (this.mode) {
            case 0:
                ((ImageView) this.target).setImageBitmap((Bitmap) obj);
                return;
            case 1:
                String str = (String) obj;
                _0_my_emojis _0_my_emojis = (_0_my_emojis) this.target;
                if (str == null) {
                    _0_my_emojis.totalCountView.setText("خطا در اتصال");
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.getBoolean("error")) {
                        _0_my_emojis.totalCountView.setText("خطا در دریافت");
                        return;
                    }
                    _0_my_emojis.itemList.clear();
                    JSONArray jSONArray = jSONObject.getJSONArray("emojis");
                    parseInt = jSONObject.getInt("total_count");
                    int i = 0;
                    while (i < jSONArray.length()) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        EmojiItem emojiItem = new EmojiItem();
                        emojiItem.id = jSONObject2.getString("id");
                        emojiItem.emojiKey = jSONObject2.getString("emoji_key");
                        emojiItem.imageUrl = jSONObject2.getString("s3");
                        emojiItem.rarity = jSONObject2.getString("rarity");
                        jSONObject2.getString("purchase_date");
                        _0_my_emojis.itemList.add(emojiItem);
                        i++;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("تعداد شکلک ها : ");
                    stringBuilder.append(parseInt);
                    _0_my_emojis.totalCountView.setText(stringBuilder.toString());
                    _0_my_emojis.emojiAdapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    _0_my_emojis.totalCountView.setText("خطا در پردازش");
                    return;
                }
            default:
                String str2 = (String) obj;
                if (str2 != null) {
                    JSONObject jSONObject3;
                    String string;
                    boolean hasSetting;
                    try {
                        jSONObject3 = new JSONObject(str2);
                        if (jSONObject3.getBoolean("error")) {
                            return;
                        }
                        jSONObject3.getInt("wallet");
                        string = jSONObject3.getString("formatted_wallet");
                        hasSetting = jSONObject3.has("setting_s3");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                    _0_random_emoji _0_random_emoji = (_0_random_emoji) this.target;
                    try {
                        if (hasSetting && !jSONObject3.isNull("setting_s3")) {
                            _0_random_emoji.titleView.setText(jSONObject3.getString("setting_s3"));
                        }
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("کیف پول : ");
                        stringBuilder2.append(string);
                        _0_random_emoji.countView.setText(stringBuilder2.toString());
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                return;
        }
    }

}
