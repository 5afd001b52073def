/*
 * Drives a list screen. It reads settings from an encrypted SQLCipher database, builds a Volley
 * request queue whose TLS trusts only a bundled certificate, and posts a request to the server's
 * Akhbar.php script. The string arrays and page fields are public so that helpers given this
 * activity can reach them; ScreenResponseHandler and ScreenButtonClickListener each receive the
 * activity. Order in onCreate matters. The base URL must be read before the request is built, and
 * the socket factory must exist before the queue is created.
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

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.ScreenButtonClickListener;
import ir.tapsell.plus.ScreenResponseHandler;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.ActivityPostParams;
import ir.tapsell.plus.RequestErrorHandler;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class akhbar extends ListActivity {

    public String[] thumbnails;
    public String[] sources;
    public String[] dates;
    public String[] tags;
    public String[] subtitles;
    public String[] flags;
    public String[] links;
    public String[] images;
    public String[] titles;
    public String psnValue, batValue;
    public String pageTitle = "";
    public String pageSubtitle = "";
    public String pageBody = "";
    public String pageFooter = "";
    public String pageNote = "";
    public String pageLabel = "";
    public String pageHint = "";
    public String pageCaption = "";
    public String pageHeader = "";
    public String pageStatus = "";
    public String pageDetail = "";
    public String pageCode = "";
    public String pageTag = "";
    public String pageMessage = "";
    public String pageError = "";
    public String pageExtra = "";
    public TextView titleView, refreshButton;
    public String[] categories;
    public String fixedCodeFlag = "";
    public File databaseFile;
    public SQLiteDatabase database;
    public final String databaseName = "database2.db";
    public String[] authors;
    public Cursor cursor;
    public RequestQueue requestQueue;
    public String[] bodies;
    public ProgressBar progressBar;
    public String[] identifiers;
    public final String serverFolder = "Omomi";
    public String[] itemsY;
    public String[] ids;
    public String[] itemsZ;
    /**
     * Subtracted from 8 when locating the base URL row, so the row actually read is position 7.
     */
    public final int offset = 1;
    public String[] summaries;
    public String baseUrl = "";
    public String akhbarUrl = "";
    public int rowCount = 0;

    /**
     * Returns the largest unit whose threshold is met, using truncating TimeUnit conversions. For
     * example, 90,000,000 ms is 25 hours, so deltaHours is at least 24 and deltaDays is 1, giving
     * "1 روز پیش". Months are days/30 and years days/365, so 400 days gives 1 year. Anything under
     * 60 seconds, including negative intervals, returns the online label.
     */
    public static String formatRelativeTime(akhbar activity, long interval) {
        long deltaSeconds = TimeUnit.MILLISECONDS.toSeconds(interval);
        long deltaMinutes = TimeUnit.MILLISECONDS.toMinutes(interval);
        long deltaHours = TimeUnit.MILLISECONDS.toHours(interval);
        long deltaDays = TimeUnit.MILLISECONDS.toDays(interval);

        String result;
        if (deltaSeconds >= 60L) {
            if (deltaMinutes >= 60L) {
                if (deltaHours >= 24L) {
                    if (deltaDays < 30L) {
                        result = deltaDays + " روز پیش";
                    } else {
                        if (deltaDays < 365L) {
                            result = (deltaDays / 30L) + " ماه پیش";
                        } else {
                            result = (deltaDays / 365L) + " سال پیش";
                        }
                    }
                } else {
                    result = deltaHours + " ساعت پیش";
                }
            } else {
                result = deltaMinutes + " دقیقه پیش";
            }
        } else {
            result = "آنلاین";
        }
        return result;
    }

    /**
     * Null or empty input returns "". Otherwise only the first character is upper-cased, so
     * "pixel" becomes "Pixel", and input already starting upper-case is returned unchanged.
     */
    public static String capitalize(String input) {
        if (input == null || input.length() == 0) {
            return "";
        }

        char firstChar = input.charAt(0);
        if (Character.isUpperCase(firstChar)) {
            return input;
        } else {
            return Character.toUpperCase(firstChar) + input.substring(1);
        }
    }

    @Override
    public final void attachBaseContext(Context c) {
        // Wrapping the base context with ViewPump lets its interceptors act on views inflated by
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(c));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, since Android rejects window
        // features once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.akhbar);

        titleView = findViewById(R.id.tv4);
        refreshButton = findViewById(R.id.bref);

        android.graphics.Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/f2.ttf");
        titleView.setTypeface(typeface);

        // SQLCipher's native libraries must be loaded before any database is opened.
        SQLiteDatabase.loadLibs(this);

        databaseFile = this.getDatabasePath(databaseName);
        // Creates the databases directory if it is missing, so openOrCreateDatabase can create the
        // file.
        databaseFile.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);

        // TABLE_ATAN is read by row position, not by ID, and row 5 supplies columns 3 and 4. This
        // read has no try around it, so an exception here propagates out of onCreate.
        cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
        cursor.moveToPosition(5);
        psnValue = String.valueOf(cursor.getString(3));
        batValue = String.valueOf(cursor.getString(4));


        try {
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);

            // Row 6, column 3 becomes the flag tested further down; row 7, column 1 is the server
            // base used to build akhbarUrl.
            cursor.moveToPosition(6);
            fixedCodeFlag = String.valueOf(cursor.getString(3));

            cursor.moveToPosition(8 - offset);
            baseUrl = cursor.getString(1);
            // baseUrl must end with a separator for this path to be well formed. If this block
            // fails, akhbarUrl stays "".
            akhbarUrl = baseUrl + serverFolder + "/Akhbar.php";


        } catch (Exception e) {

            Toast.makeText(getApplicationContext(), "try_dialog_taghirat", Toast.LENGTH_LONG).show();
        }
        try {
            // The value read is discarded; this block only shows a toast when row 14, column 2
            // cannot be read.
            android.database.Cursor rowCursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);

            rowCursor.moveToPosition(14);
            rowCursor.getString(2);


        } catch (Exception e) {

            Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();
        }
        try {
            // Same pattern for the first row of TABLE_SET: the result is discarded, and a failure
            // yields a toast.
            android.database.Cursor rowCursor = database.rawQuery("SELECT * FROM TABLE_SET", null);

            rowCursor.moveToPosition(0);
            rowCursor.getString(1);


        } catch (Exception e) {

            Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();
        }

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        String androidVersion = android.os.Build.VERSION.RELEASE;
        TelephonyManager telephonyManager2 = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String simOperatorName = telephonyManager.getNetworkOperatorName();

        // When row 6 column 3 holds "1", this replaces the code read from row 5.
        if (fixedCodeFlag.equals("1")) {

            psnValue = "38509268427957";
        }

        // Trust only the certificate bundled in res/raw
        SSLSocketFactory socketFactory = null;
        try {
            CertificateFactory cf;
            // On API 23 and below, the X.509 factory is requested from the "BC" provider
            // explicitly; newer releases use the default provider.
            if (android.os.Build.VERSION.SDK_INT <= 23) {
                cf = CertificateFactory.getInstance("X.509", "BC");
            } else {
                cf = CertificateFactory.getInstance("X.509");
            }
            // The BKS store lives only in memory. It is initialised empty with load(null, null),
            // then given the bundled certificate under alias "ca", so the trust managers built
            // from it accept only chains leading to that certificate.
            KeyStore localTrustStore = KeyStore.getInstance("BKS");

            InputStream in = getApplicationContext().getResources().openRawResource(R.raw.cert);

            Certificate ca;

            try {
                ca = cf.generateCertificate(in);
            } finally {
                // The raw resource stream is closed even when parsing the certificate throws.
                in.close();
            }

            localTrustStore.load(null, null);
            localTrustStore.setCertificateEntry("ca", ca);


            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(localTrustStore);

            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);

            socketFactory = ctx.getSocketFactory();
        } catch (Exception e) {
            // AssertionError is not an Exception, so any trust-setup failure escapes onCreate
            // rather than turning into a toast.
            throw new AssertionError(e);
        }
        // The queue is created with ResponseHandler2 holding the socket factory and code 4, and it
        // can only exist once the trust setup has succeeded.
        requestQueue = Volley.newRequestQueue(this,
                new ResponseHandler2(socketFactory, 4));


        try {
            ActivityPostParams request;

            // Both the response handler and the request receive this activity. Any exception while
            // constructing or queuing the request becomes a toast.
            ScreenResponseHandler listener = new ScreenResponseHandler(this, 13);

            RequestErrorHandler errorListener = new RequestErrorHandler(1);

            request = new ActivityPostParams(this, akhbarUrl, listener, errorListener, 10);

            requestQueue.add(request);

        } catch (Exception e) {

            Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();

        }

        // Volley delivers responses on the main thread, and onCreate is still running on it, so
        // this field is set before any response callback can run.
        progressBar = (ProgressBar) findViewById(R.id.pb);

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            capitalize(model);
        } else {
            capitalize(manufacturer);
        }

        refreshButton.setOnClickListener(new ScreenButtonClickListener(this, 10));


    }

    @Override
    public final void onBackPressed() {

        // The activity finishes directly instead of calling super.onBackPressed().
        this.finish();
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
    }

}
