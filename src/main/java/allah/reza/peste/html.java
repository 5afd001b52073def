package allah.reza.peste;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.tapsell.plus.ActivityPostParams;
import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.ResultHandler;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * A page of the server's, named by the extra "send_extras" (for example "H_sevom"; without it, the
 * server's default page): the WebView shows Omomi/Html.php for that key, and a form request
 * (ActivityPostParams 13, ResultHandler 13) to the same script makes the server's refusals show
 * as toasts.
 */
public class html extends Activity {

    public String batValue = "";
    public String psnValue = "";

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html);
        WebView webView = findViewById(R.id.webView);

        String key = getIntent().getStringExtra("send_extras");
        String apath = "";
        SQLiteDatabase.loadLibs(this);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("database2.db"), "DB_PASSPHRASE_PLACEHOLDER", null);
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(5);
            psnValue = String.valueOf(cursor.getString(3));
            batValue = String.valueOf(cursor.getString(4));
            cursor.moveToPosition(7);
            apath = cursor.getString(1);
        } catch (Exception e) {
            Toast.makeText(this, "html_01", Toast.LENGTH_LONG).show();
        }
        String url = apath + "Omomi/Html.php";

        // Trust only the certificate bundled in res/raw.
        RequestQueue queue;
        try {
            CertificateFactory cf = Build.VERSION.SDK_INT <= 23
                    ? CertificateFactory.getInstance("X.509", "BC") : CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance("BKS");
            Certificate ca;
            try (InputStream in = getApplicationContext().getResources().openRawResource(R.raw.cert)) {
                ca = cf.generateCertificate(in);
            }
            trustStore.load(null, null);
            trustStore.setCertificateEntry("ca", ca);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
            queue = Volley.newRequestQueue(this, new ResponseHandler2(ctx.getSocketFactory(), 4));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        queue.add(new ActivityPostParams(this, url, new ResultHandler(this, 13), new RequestErrorHandler(33), 13));

        webView.loadUrl(Uri.parse(url).buildUpon()
                .appendQueryParameter("PN", getPackageName())
                .appendQueryParameter("bat", batValue)
                .appendQueryParameter("psn", psnValue)
                .appendQueryParameter("key", key == null ? "" : key)
                .build().toString());
    }
}
