/*
 * Shows the user id stored in the shared preferences and, on the follow-up button, sends one GET
 * to the store server and writes the user's rank, sticker and colour into the result label. A
 * missing id leaves "---" on screen and turns the button's fetch into a toast. Volley hands the
 * reply to showResult, or a failed request to showError; either one replaces the "in progress"
 * text that handleClick set.
 */
package allah.reza.peste;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.tapsell.plus.MenuClickListener;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Purchase follow-up, opened from the store: asks the store server which packs (rank, sticker,
 * colour) it holds for this user, so a purchase can be checked after it was made.
 */
public class peygiri extends Activity {
    public final String dataUrl = "https://app-server.example/00_Faz_2N/Get_data.php";
    public String userId;
    public RequestQueue requestQueue;
    public TextView userText, resultText;
    public Button checkButton;

    @Override
    protected void attachBaseContext(Context c) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(c));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peygiri);
        userText = findViewById(R.id.tvuser);
        resultText = findViewById(R.id.tvresult);
        checkButton = findViewById(R.id.bpeygiri);

        // The same user id the store screen reads.
        SharedPreferences sharedPreferences = getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        // The null default marks "no id stored yet"; handleClick tests for it before building any
        // URL.
        userId = sharedPreferences.getString("KEY_USER_ID", null);
        userText.setText("شناسه کاربری : " + (userId == null ? "---" : userId));

        requestQueue = PinnedCert.newRequestQueue(this);

        checkButton.setOnClickListener(new MenuClickListener(this, 2));
    }

    /** The follow-up button: fetches this user's packs from the store server. */
    public static void handleClick(peygiri activity, View view) {
        if (activity.userId == null) {
            Toast.makeText(activity, "User ID not found!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Both values are URL-encoded so an id with spaces or '&' cannot break the query; for
            // example the id "12 3" is sent as "12+3".
            String url = activity.dataUrl + "?user_id=" + URLEncoder.encode(activity.userId, "UTF-8")
                    + "&PN=" + URLEncoder.encode(activity.getPackageName(), "UTF-8");
            activity.resultText.setText("در حال پیگیری...");
            // Volley delivers both callbacks on the main thread, which is why showResult and
            // showError can set the label directly.
            activity.requestQueue.add(new StringRequest(Request.Method.GET, url, activity::showResult, activity::showError));
        } catch (Exception e) {
            Toast.makeText(activity, "peygiri_1", Toast.LENGTH_LONG).show();
        }
    }

    /** Reply {"status":"success","magham","sticker","color"}; any other status: user not found. */
    public void showResult(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            // optString gives "" for a missing status, so a reply without one also reads as user
            // not found.
            if (!json.optString("status").equals("success")) {
                resultText.setText("کاربر یافت نشد!");
                return;
            }
            // Each missing field shows as "0" instead of failing the whole reply.
            resultText.setText("مقام : " + json.optString("magham", "0")
                    + "\nاستیکر : " + json.optString("sticker", "0")
                    + "\nرنگ : " + json.optString("color", "0"));
        } catch (Exception e) {
            // Reached when the reply is not a JSON object, for example an HTML error page.
            resultText.setText("خطا در پردازش اطلاعات سرور!");
        }
    }

    public void showError(VolleyError error) {
        // networkResponse is null when no HTTP answer came back (timeout or no connection), so the
        // message then carries no status code.
        String code = error.networkResponse != null ? " کد: " + error.networkResponse.statusCode : "";
        resultText.setText("خطا در دریافت اطلاعات سرور!" + code);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
