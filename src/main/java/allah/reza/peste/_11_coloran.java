/*
 * Shows a list screen backed by server data. onCreate reads two stored codes, a flag and the base
 * URL from the same encrypted database file the find screen opens, and builds the two list URLs
 * from that base. It then sets up a Volley queue that trusts only the bundled certificate and
 * immediately queues a ColoranListRequest for rangOUrl with a ResultHandler. The two refresh views
 * get ColoranRefreshClickListener instances with selectors 0 and 1. The public array and row
 * fields are shared state on this activity, and the list and refresh classes receive the activity
 * itself.
 */
package allah.reza.peste;

import android.app.ListActivity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.ResultHandler;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.ColoranRefreshClickListener;
import ir.tapsell.plus.ColoranListRequest;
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

public class _11_coloran extends ListActivity {

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public final String databaseName = "database2.db";
    public final String folderName = "Omomi";
    public String psnValue, batValue;

    public RequestQueue requestQueue;
    public Cursor cursor;
    public SQLiteDatabase database;
    public File databaseFile;
    public ProgressBar progressBar;
    public String baseUrl = "";

    /**
     * 8 - offset selects row 7, where the base URL sits in column 1, as in the find screen.
     */
    public final int offset = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Local copy of the folder used to build both list URLs.
        final String folderName2 = folderName;
        // Must be called before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout._11_color);

        // These fields are declared lower in the class and assigned here before any listener can
        // use them.
        titleText = (TextView) findViewById(R.id.tv4);
        refButton = (TextView) findViewById(R.id.bref);
        refButton2 = (TextView) findViewById(R.id.bref2);

        // Unlike the later reads, opening the database and reading row 5 are not in a try, so a
        // failure here propagates out of onCreate.
        SQLiteDatabase.loadLibs(this);
        databaseFile = getDatabasePath(databaseName);
        databaseFile.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
        cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
        cursor.moveToPosition(5);
        // String.valueOf yields the text "null" for a null column, so psnValue is never null.
        psnValue = String.valueOf(cursor.getString(3));
        batValue = String.valueOf(cursor.getString(4));

        try {
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(6);

            // If this block fails, fixedCodeFlag stays "" so the check further down is false, and
            // rangOUrl keeps its bare default with no base URL.
            fixedCodeFlag = String.valueOf(cursor.getString(3));
            cursor.moveToPosition(8 - offset);
            baseUrl = cursor.getString(1);
            // Both list URLs get the same base and folder and differ only in the O or S suffix.
            rangOUrl = (baseUrl + folderName2 + "/Rang_Daran_O.php");
            rangSUrl = (baseUrl + folderName2 + "/Rang_Daran_S.php");
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "try_dialog_taghirat", Toast.LENGTH_LONG).show();
        }

        try {
            // These two reads keep no value; they only show "Error_Latife" when row 14 of
            // TABLE_ATAN or the first TABLE_SET row cannot be read.
            Cursor checkCursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            checkCursor.moveToPosition(14);
            checkCursor.getString(2);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();
        }

        try {
            Cursor checkCursor = database.rawQuery("SELECT * FROM TABLE_SET", null);
            checkCursor.moveToPosition(0);
            checkCursor.getString(1);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();

        }

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String versionRelease = Build.VERSION.RELEASE;
        TelephonyManager telephonyManager2 = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String androidVersionName = telephonyManager.getNetworkOperatorName();

        // a stored flag of "1" replaces the first code with a fixed one
        if (fixedCodeFlag.equals("1"))
            psnValue = "38509268427957";

        // trust only the bundled certificate
        final SSLSocketFactory sslSocketFactory;
        // The same trust setup as the find screen: a keystore holding only the bundled "ca"
        // certificate feeds the TLS context. Any failure becomes an AssertionError.
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            CertificateFactory certFactory = sdkInt <= 23
                    ? CertificateFactory.getInstance("X.509", "BC")
                    : CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance("BKS");
            InputStream certInputStream = getApplicationContext().getResources()
                    .openRawResource(R.raw.cert);
            Certificate certificate = certFactory.generateCertificate(certInputStream);
            try {
                trustStore.load(null, null);
                trustStore.setCertificateEntry("ca", certificate);
            } finally {
                certInputStream.close();
            }
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
            tmf.init(trustStore);
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, tmf.getTrustManagers(), null);
            sslSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        requestQueue = Volley.newRequestQueue(this,
                new ResponseHandler2(sslSocketFactory, 4));

        try {
            ResultHandler callback = new ResultHandler(this, 6);

            // The first request always targets rangOUrl. If the base URL read failed, it goes to
            // the bare default path.
            requestQueue.add(new ColoranListRequest(
                    this, rangOUrl, callback, new RequestErrorHandler(21), 0));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();
        }

        progressBar = (ProgressBar) findViewById(R.id.pb);

        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;

        if (model.startsWith(manufacturer)) {
            capitalize(model);
        } else {
            capitalize(manufacturer);
        }

        refButton.setOnClickListener(new ColoranRefreshClickListener(this, 0));
        refButton2.setOnClickListener(new ColoranRefreshClickListener(this, 1));

    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged. For example, "pixel 7"
     * becomes "Pixel 7", "Nexus" is returned as is, and null or "" gives "".
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first)
                    + s.substring(1);
        }

    }

    /**
     * Starts as "o", and the list requested first in onCreate is the O URL.
     */
    public String listType = "o";
    /**
     * Defaults used only until onCreate reads the base URL from row 7.
     */
    public String rangOUrl = "Rang_Daran_O.php";
    public String rangSUrl = "Rang_Daran_S.php";
    public TextView refButton, refButton2, titleText;
    public String rowId = "", rowS1 = "", rowS3 = "", rowS4 = "", rowS5 = "",
            rowS6 = "", rowS7 = "", rowS8 = "", rowS9 = "", rowS10 = "",
            rowS11 = "", rowS12 = "", rowS13 = "", rowS14 = "", rowS15 = "";
    /**
     * Starts as "" so the "1" check in onCreate is false when the row 6 read fails.
     */
    public String fixedCodeFlag = "";
    /**
     * Both counters start at 0 on each new instance.
     */
    public int rowCount = 0;
    public int colourIndex = 0;
    public String[] userCodes;
    public String[] s1Values;
    public String[] names, s3Values, s4Values, s5Values, s6Values, s7Values,
            s8Values, s9Values, s10Values, gradientStarts, gradientEnds, textColors,
            s14Values, s15Values, colourCodes;

    /**
     * Tapping a list row does nothing; the override leaves the click unhandled.
     */
    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
    }
}
