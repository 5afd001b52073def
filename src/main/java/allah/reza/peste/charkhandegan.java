/*
 * A list screen that opens the encrypted SQLCipher database and reads settings from TABLE_ATAN
 * rows by position. From those settings it builds the address of Charkhandegan.php under the
 * "Omomi" folder. It then builds a TLS socket factory whose trust managers come from a key store
 * holding only the certificate bundled in res/raw/cert. That factory goes into the Volley queue's
 * ResponseHandler2 stack, and an ActivityPostParams request is queued with ResponseHandler2 and
 * RequestErrorHandler listeners. The list contents are left to those collaborators, which receive
 * this activity and can reach its public fields. The refresh control is handed to
 * ScreenButtonClickListener.
 */
package allah.reza.peste;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.ScreenButtonClickListener;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.ActivityPostParams;
import ir.tapsell.plus.RequestErrorHandler;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class charkhandegan extends ListActivity {
    public final String databaseName = "database2.db";
    public final String folderName = "Omomi";
    public String baseUrl = "";
    /**
     * The offset turns the setting at 8 into cursor position 7.
     */
    public final int rowOffset = 1;
    public String requestUrl = "";
    public String rowId = "";
    public String rowS1 = "";
    public String rowS4 = "";
    public String fixedCodeFlag = "";
    public SQLiteDatabase database;
    public Cursor cursor;
    public File databaseFile;
    public RequestQueue requestQueue;
    public String[] userCodes;
    public String[] s1Values;
    public String[] names;
    public String[] ranks;
    public ProgressBar progressBar;
    public TextView titleLabel;
    public TextView label2;
    public TextView refreshButton;
    public String psnValue;
    public String batValue;
    public int rowCount = 0;

    /**
     * Returns "" for null or empty input, returns strings that already start in uppercase
     * unchanged, and otherwise uppercases only the first character, so "pixel" becomes "Pixel".
     */
    public static String capitalize(String str) {
        return str == null || str.length() == 0 ? "" : Character.isUpperCase(str.charAt(0)) ? str : new StringBuilder().append(Character.toUpperCase(str.charAt(0))).append(str.substring(1)).toString();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.charkhandegan);
        this.label2 = (TextView) findViewById(R.id.tv2);
        this.titleLabel = (TextView) findViewById(R.id.tv4);
        this.refreshButton = (TextView) findViewById(R.id.bref);
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "Fonts/f1.ttf");
        this.label2.setTypeface(createFromAsset);
        this.titleLabel.setTypeface(createFromAsset);
        // SQLCipher's native libraries must be loaded before any database is opened.
        SQLiteDatabase.loadLibs(this);
        this.databaseFile = getDatabasePath(this.databaseName);
        // The parent directory is created first so that openOrCreateDatabase can create the file
        // on a first run.
        this.databaseFile.getParentFile().mkdirs();
        this.database = SQLiteDatabase.openOrCreateDatabase(this.databaseFile, "qwqw", null);
        this.cursor = this.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
        // Positions are zero-based: the row at position 5 supplies psnValue from column 3 and
        // batValue from column 4.
        this.cursor.moveToPosition(5);
        this.psnValue = String.valueOf(this.cursor.getString(3));
        this.batValue = String.valueOf(this.cursor.getString(4));
        try {
            this.cursor = this.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            this.cursor.moveToPosition(6);
            // The flag from row 6, column 3 decides below whether psnValue is replaced.
            this.fixedCodeFlag = String.valueOf(this.cursor.getString(3));
            this.cursor.moveToPosition(8 - this.rowOffset);
            // Column 1 of the row at position 7 holds the base address, which must end with '/'
            // because "Omomi/Charkhandegan.php" is appended directly.
            this.baseUrl = this.cursor.getString(1);
            this.requestUrl = new StringBuilder().append(this.baseUrl).append(this.folderName).append("/Charkhandegan.php").toString();
        } catch (Exception e) {
            // If these reads fail, requestUrl stays "" and the request below is still queued with
            // it.
            Toast.makeText(getApplicationContext(), "try_dialog_taghirat", Toast.LENGTH_LONG).show();
        }
        try {
            Cursor atanCursor = this.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            atanCursor.moveToPosition(14);
            atanCursor.getString(2);
        } catch (Exception e2) {
            Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();
        }
        try {
            Cursor setCursor = this.database.rawQuery("SELECT * FROM TABLE_SET", null);
            setCursor.moveToPosition(0);
            setCursor.getString(1);
        } catch (Exception e22) {
            Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String str = Build.VERSION.RELEASE;
        TelephonyManager telephonyManager2 = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.getNetworkOperatorName();
        // A flag of exactly "1" replaces the psnValue read from the database with a fixed value.
        if (this.fixedCodeFlag.equals("1")) {
            this.psnValue = "38509268427957";
        }
        SSLSocketFactory socketFactory;
        try {
            CertificateFactory certificateFactory;
            // On API 23 and below, the "BC" provider is requested explicitly for X.509 parsing.
            if (Build.VERSION.SDK_INT <= 23) {
                certificateFactory = CertificateFactory.getInstance("X.509", "BC");
            } else {
                certificateFactory = CertificateFactory.getInstance("X.509");
            }
            KeyStore keyStore = KeyStore.getInstance("BKS");
            InputStream certStream = getApplicationContext().getResources().openRawResource(R.raw.cert);
            Certificate certificate = certificateFactory.generateCertificate(certStream);
            try {
                // load(null, null) creates an empty key store, so the bundled certificate under
                // alias "ca" is its only entry; the finally block closes the stream even if
                // loading fails.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", certificate);
            } finally {
                certStream.close();
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Server certificate chains are checked against that store.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e3) {
            // Any failure becomes an AssertionError thrown out of onCreate, rather than continuing
            // without the custom factory.
            throw new AssertionError(e3);
        }
        // The integer arguments passed to ResponseHandler2, RequestErrorHandler and
        // ActivityPostParams are given to those classes as-is.
        this.requestQueue = Volley.newRequestQueue(this, new ResponseHandler2(socketFactory, 4));
        try {
            ResponseHandler2 listener = new ResponseHandler2(this, 14);
            RequestErrorHandler errorListener = new RequestErrorHandler(2);
            ActivityPostParams request = new ActivityPostParams(this, this.requestUrl, listener, errorListener, 11);
            this.requestQueue.add(request);
        } catch (Exception e22) {
            Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();
        }
        this.progressBar = (ProgressBar) findViewById(R.id.pb);
        String manufacturer = Build.MANUFACTURER;
        str = Build.MODEL;
        // For manufacturer "samsung" and model "SM-G", the model does not start with the
        // manufacturer, so the result is "Samsung".
        if (str.startsWith(manufacturer)) {
            str = capitalize(str);
        } else {
            str = capitalize(manufacturer);
        }
        // The refresh control gets this activity and the argument 11.
        this.refreshButton.setOnClickListener(new ScreenButtonClickListener(this, 11));
    }

    @Override
    public final void onListItemClick(ListView listView, View view, int i, long j) {
    }
}
