/*
 * Asks the app server for the store's public key over a pinned OkHttp client, sending the device's
 * Android ID and a signature of it, then opens the billing connection with that key. initPayment
 * moves to the UI thread, builds x8 from the key and keeps the W1 connection in paymentConnection.
 * The connection callbacks, onDestroy and initPayment's own guard all use that field, so only one
 * connection is open at a time. showStatus ends the wait and shows the outcome in black or red.
 */
package allah.reza.peste.poolaki;

import allah.reza.peste.PinnedCert;
import allah.reza.peste.R;
import allah.reza.peste.get_server_start;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.W1;
import ir.tapsell.plus.ca;
import ir.tapsell.plus.x8;
import ir.tapsell.plus.y8;

import java.nio.charset.StandardCharsets;

import kotlin.Unit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Store variant: fetches the store key from the app-server (ResponseHandler2, OkHttp reply) and
 * makes the billing connection with it, showing whether the store is ready.
 */
public class poolaki_token extends AppCompatActivity {

    x8 payment;
    /**
     * Non-null while a connection is open or opening; initPayment treats it as the sign that it
     * has already connected.
     */
    W1 paymentConnection;
    ProgressBar progressBar;
    TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poolaki_token);
        progressBar = findViewById(R.id.pb);
        statusText = findViewById(R.id.tvstatus);
        statusText.setText("در حال اتصال به بازار...");

        // A null ID would go into the query as the text "null".
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The script name is built from the package name, for example RSA-allah.reza.peste.php for
        // this package.
        String url = "https://app-server.example/00_Faz_2N/RSA/RSA-" + getApplicationContext().getPackageName() + ".php"
                + "?device_id=" + deviceId + "&signature=" + get_server_start.generateSignature(deviceId, "YOUR_SECRET_KEY");
        // enqueue runs the call off the main thread, so onCreate returns at once with the waiting
        // text shown; the reply reaches ResponseHandler2 with this activity.
        getSecureOkHttpClient(this).newCall(new Request.Builder().url(url).get().build()).enqueue(new ResponseHandler2(this, 18));
    }

    /** Trusts only the bundled certificate and only the host app-server.example. */
    private static OkHttpClient getSecureOkHttpClient(Context context) {
        try {
            return PinnedCert.newOkHttpClient(context);
        } catch (Exception e) {
            // Setup failures become unchecked, so they surface from onCreate instead of leaving
            // the screen waiting.
            throw new RuntimeException("⚠️ خطا در تنظیم OkHttpClient امن", e);
        }
    }

    /** The key arrives as Base64 of its text. */
    public String decryptPublicKey(String encryptedData) {
        // Example: "YWJj" decodes to the bytes of "abc"; text that is not Base64 makes
        // Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(encryptedData, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** Called on the OkHttp thread with the store key: connects to the store on the UI thread. */
    public void initPayment(String publicKey) {
        runOnUiThread(() -> {
            // A repeated key or a reply that arrives after the screen closed does not open a
            // second connection.
            if (paymentConnection != null || isDestroyed()) return;
            payment = new x8(this, new y8(new ca(publicKey)));
            paymentConnection = payment.connect(connection -> {
                connection.onConnected = () -> {
                    showStatus("✅ اتصال به بازار برقرار شد", false);
                    return Unit.INSTANCE;
                };
                connection.onFailed = throwable -> {
                    showStatus("خطا در اتصال به بازار: " + throwable.getMessage(), true);
                    return Unit.INSTANCE;
                };
                connection.onDisconnected = () -> {
                    // Clearing the field lets a later initPayment call connect again.
                    paymentConnection = null;
                    showStatus("ارتباط با بازار قطع شد", true);
                    return Unit.INSTANCE;
                };
                return Unit.INSTANCE;
            });
        });
    }

    void showStatus(String message, boolean isError) {
        // Every outcome ends the wait, so the spinner is hidden whatever the message.
        progressBar.setVisibility(View.GONE);
        statusText.setText(message);
        statusText.setTextColor(isError ? Color.RED : Color.BLACK);
    }

    @Override
    public void onDestroy() {
        // Nulling the field alone would let initPayment connect again; the isDestroyed check there
        // is what stops a late key from reconnecting.
        if (paymentConnection != null) paymentConnection.disconnect();
        paymentConnection = null;
        super.onDestroy();
    }
}
