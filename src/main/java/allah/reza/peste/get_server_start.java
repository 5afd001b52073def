package allah.reza.peste;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.tapsell.plus.AssetDatabaseHelper;
import ir.tapsell.plus.BazaarQueryCallback;
import ir.tapsell.plus.ScreenResponseHandler;
import ir.tapsell.plus.ResultHandler;
import ir.tapsell.plus.W1;
import ir.tapsell.plus.x8;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The launcher. First run copies the shipped database and, while the phone-state permission is not
 * granted, opens the permission screen; then the start sequence, one step after
 * the other (continueStart): the user's packs from the app-server (ResultHandler role 12); the
 * store key from the app-server (ScreenResponseHandler role 15), which opens the store's billing connection
 * (BazaarQueryCallback) and reads the user's purchases and subscriptions; then home (_01_start).
 * Any error stops the start with its message.
 */
public class get_server_start extends AppCompatActivity {

    /** Read by ScreenResponseHandler role 15 when it decodes the store key. */
    public static int keyVersion = 1;

    public SharedPreferences sharedPreferences;
    public x8 cipher;
    public W1 paymentConnection;
    public volatile boolean isLoaded;
    public volatile boolean subscriptionsLoaded;
    boolean keyRequested, started;
    OkHttpClient client;

    String databaseName = "database2.db";
    File databaseFile;
    SQLiteDatabase database;
    Cursor cursor;
    String userNumber = "0";
    String dataUrl;

    ProgressBar progressBar;
    TextView statusText, maghamText, stickerText, colorText, eshterakText, purchasesText;

    @Override
    public final void attachBaseContext(Context c) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(c));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shipped database is copied before anything opens it.
        new AssetDatabaseHelper(this).copyDatabaseFromAssets();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_server_start);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        progressBar = findViewById(R.id.pb);
        statusText = findViewById(R.id.tvstatus);
        maghamText = findViewById(R.id.tvmagham);
        stickerText = findViewById(R.id.tvsticker);
        colorText = findViewById(R.id.tvcolor);
        eshterakText = findViewById(R.id.tveshterak);
        purchasesText = findViewById(R.id.tvpurchases);
        statusText.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/f2.ttf"));
        showStatus("در حال دریافت اطلاعات...", false, false);

        sharedPreferences = getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);

        // The user's public number, written by the home screen's profile reply; "0" until then.
        try {
            SQLiteDatabase.loadLibs(this);
            databaseFile = this.getDatabasePath(databaseName);
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(18);
            userNumber = String.valueOf(cursor.getString(2));
            cursor.close();
            database.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "خطا در اتصال به دیتابیس محلی", Toast.LENGTH_LONG).show();
        }
        // The store screen reads the user's id from here.
        if (!userNumber.equals("0")) {
            sharedPreferences.edit().putString("KEY_USER_ID", userNumber).apply();
        }
        String userId = sharedPreferences.getString("KEY_USER_ID", userNumber);

        try {
            client = PinnedCert.newOkHttpClient(this);
        } catch (Exception e) {
            showError(this, "خطا در تنظیم اتصال امن: " + e.getMessage());
            return;
        }

        dataUrl = "https://app-server.example/00_Faz_2N/Get_data.php?user_id=" + userId + "&PN=" + getPackageName();
        // Without the phone-state permission the permission screen comes first; the start goes on
        // when it closes, whatever the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            requestServerData();
        } else {
            startActivityForResult(new Intent(this, permissions.class), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) requestServerData();
    }

    /** The first step of the start: the user's packs from the app-server (ResultHandler 12). */
    void requestServerData() {
        client.newCall(new Request.Builder().url(dataUrl).build()).enqueue(new ResultHandler(this, 12));
    }

    /** Lowercase hex SHA-256 of "deviceId|secretKey", as the store screen signs the same call. */
    public static String generateSignature(String deviceId, String secretKey) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((deviceId + "|" + secretKey).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Called by ScreenResponseHandler role 15 (off the main thread) once cipher holds the store key. */
    public void initializeCipher() {
        runOnUiThread(() -> {
            if (paymentConnection != null || isDestroyed()) return;
            paymentConnection = cipher.connect(new BazaarQueryCallback(this, 1));
        });
    }

    /** Stops the start sequence with this message. Safe from any thread. */
    public static void showError(get_server_start activity, String message) {
        activity.runOnUiThread(() -> {
            activity.hideProgress();
            activity.showStatus(message, true, true);
        });
    }

    public void hideProgress() {
        runOnUiThread(() -> progressBar.setVisibility(View.GONE));
    }

    /** Shows a status line, red when it is an error, also as a toast when asked. */
    public void showStatus(String message, boolean isError, boolean withToast) {
        runOnUiThread(() -> {
            statusText.setText(message);
            statusText.setTextColor(isError ? Color.RED : Color.BLACK);
            if (withToast) Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        });
    }

    /** Shows the user's packs, subscription and bought products. */
    public void applyPurchaseState(String magham, String sticker, String color, String eshterak, Set<String> purchasedIds, Set<String> subscribedIds) {
        runOnUiThread(() -> {
            maghamText.setText("مقام: " + magham);
            stickerText.setText("استیکر: " + sticker);
            colorText.setText("رنگ: " + color);
            eshterakText.setText("اشتراک: " + eshterak);
            List<String> owned = new ArrayList<>(purchasedIds);
            owned.addAll(subscribedIds);
            purchasesText.setText(owned.isEmpty() ? "---" : String.join(", ", owned));
        });
    }

    /**
     * Stores the subscription label ("eshterak") that the user's subscriptions give: the stored
     * subscriptions together with these product ids; the last known subscription id wins.
     */
    public static void updateProductList(get_server_start activity, List<String> productIds) {
        List<String> owned = new ArrayList<>(activity.sharedPreferences.getStringSet("KEY_SUBSCRIBED_ITEMS", Collections.emptySet()));
        owned.addAll(productIds);
        String subscriptionType = "اشتراک ندارید";
        for (String id : owned) {
            switch (id) {
                case "3.Mahiane":
                    subscriptionType = "ماهانه";
                    break;
                case "2.Haftegi":
                    subscriptionType = "هفتگی";
                    break;
                case "1.Roozane2":
                    subscriptionType = "روزانه";
                    break;
            }
        }
        activity.sharedPreferences.edit().putString("eshterak", subscriptionType).apply();
    }

    /** Called once the server data is in (isLoaded): the start moves on to the store. */
    public void refreshUi() {
        continueStart();
    }

    /**
     * The next step of the start: once the server data is in, the store key is fetched (its reply
     * connects to the store); once the subscriptions are in too, home opens.
     */
    public void continueStart() {
        runOnUiThread(() -> {
            if (!isLoaded || started) return;
            if (!keyRequested) {
                keyRequested = true;
                progressBar.setVisibility(View.VISIBLE);
                String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                String keyUrl = "https://app-server.example/00_Faz_2N/RSA/RSA-" + getPackageName() + ".php"
                        + "?device_id=" + deviceId + "&signature=" + generateSignature(deviceId, "YOUR_SECRET_KEY");
                client.newCall(new Request.Builder().url(keyUrl).get().build()).enqueue(new ScreenResponseHandler(this, 15));
                return;
            }
            if (!subscriptionsLoaded) return;
            started = true;
            hideProgress();
            startActivity(new Intent(this, _01_start.class));
            finish();
        });
    }

    @Override
    public void onDestroy() {
        // The store connection is released with the screen.
        if (paymentConnection != null) paymentConnection.disconnect();
        paymentConnection = null;
        super.onDestroy();
    }
}
