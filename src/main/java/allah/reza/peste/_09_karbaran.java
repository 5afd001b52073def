/*
 * Shows a list screen that loads its data from a server over TLS that trusts one bundled
 * certificate. onCreate reads settings by row position from TABLE_ATAN in the encrypted
 * database2.db and builds requestUrl from a base URL stored there. It then creates a Volley queue
 * whose HTTP stack uses a socket factory built from R.raw.cert, and finally calls startRequest.
 * The handler and listener objects are constructed with this activity. setupPageSpinner parses
 * totalCount, so totalCount must already hold a decimal integer string when it runs.
 */
package allah.reza.peste;

import android.app.ListActivity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.KarbaranPageSelectedListener;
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

public class _09_karbaran extends ListActivity
{
    public final String databaseName = "database2.db";
    public final String serviceFolder = "Omomi";
    public String baseUrl = "";
    /**
     * Subtracted from hard-coded row numbers, so 8 - rowOffset reads row 7 of the cursor.
     */
    public final int rowOffset = 1;
    /**
     * Only a relative name until onCreate replaces it with baseUrl + serviceFolder +
     * "/Karbaran.php"; it stays this way if reading the table fails.
     */
    public String requestUrl = "Karbaran.php";
    public String rowId = "";
    public String rowS1 = "";
    public String rowS2 = "";
    public String rowS3 = "";
    public String rowS4 = "";
    public String rowS5 = "";
    public String rowS6 = "";
    public String rowS7 = "";
    public String rowS8 = "";
    public String rowS9 = "";
    public String rowS10 = "";
    public String rowS11 = "";
    /**
     * Row count as a decimal string; setupPageSpinner hands it to Integer.parseInt, which throws
     * NumberFormatException if it is empty or not numeric.
     */
    public String totalCount = "";
    public String rowS13 = "";
    public String rowS14 = "";
    public String statusFlag = "";
    public int pageOffset = 0;
    public int responseNumber2 = 0;
    public int pageSpinnerSet = 0;
    public RequestQueue requestQueue;
    public SQLiteDatabase database;
    public File databaseFile;
    public Cursor cursor;
    public String psnValue, batValue;
    public TextView titleLabel;
    public ProgressBar progressBar;
    /**
     * One label per page of 100 rows, holding that page's starting offset.
     */
    public String[] pageLabels;
    public String[] userCodes, s1Values, s2Values, s3Values, names, s5Values, s6Values, s7Values,
            s8Values, s9Values, s10Values, s11Values, s12Values, s13Values, s14Values, ranks;

    // Fills the page spinner with offsets of 100 rows each, based on totalCount
    public static void  setupPageSpinner(_09_karbaran activity)
    {
        // Integer division counts full pages, and the loop runs up to pages inclusive, so a
        // partial last page still gets a label. For totalCount "250", pages = 2 and the labels are
        // "0", "100", "200". For "200" there are also three labels, and the last one starts past
        // the final row.
        int pages = Integer.parseInt(activity.totalCount) / 100;
        activity.pageLabels = new String[pages + 1];
        for (int i = 0; i <= pages; i++)
        {
            // (i + 1) * 100 - 100 equals i * 100.
            activity.pageLabels[i] = String.valueOf((i + 1) * 100 - 100);
        }

        Spinner pageSpinner = (Spinner) activity.findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, activity.pageLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pageSpinner.setAdapter(adapter);
        pageSpinner.setOnItemSelectedListener(new KarbaranPageSelectedListener(activity));
    }

    @Override
    public final void attachBaseContext(Context context)
    {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    /**
     * Null or empty input gives "", and a first letter that is already uppercase returns s
     * unchanged. Otherwise only the first char is uppercased: "samsung" becomes "Samsung" and
     * "iPhone" becomes "IPhone".
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Queues one request to requestUrl, with ResponseHandler2 for success and RequestErrorHandler
     * for errors. requestQueue must already exist, which is why onCreate calls this last.
     */
    public final void startRequest()
    {
        ResponseHandler2 successListener = new ResponseHandler2(this,10);
        RequestErrorHandler errorListener = new RequestErrorHandler(15);
        ActivityPostParams postRequest = new ActivityPostParams(this, requestUrl,successListener,errorListener,5);
        requestQueue.add(postRequest);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout._09_karbaran);

        titleLabel = findViewById(R.id.tv4);


        // SQLCipher's native libraries must be loaded before any database is opened, and mkdirs
        // creates the databases folder on a first run.
        SQLiteDatabase.loadLibs(this);
        databaseFile = this.getDatabasePath(databaseName);
        databaseFile.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DATABASE_KEY", null);
        cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);

        cursor.moveToPosition(5);
        cursor.moveToPosition(5);
        // String.valueOf turns a null column into the string "null" rather than null.
        psnValue = String.valueOf(cursor.getString(3));
        batValue = String.valueOf(cursor.getString(4));


        try
        {
            // Rows are read by position, so the table's row order decides which setting lands in
            // each field.
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(6);
            statusFlag = String.valueOf(cursor.getString(3));

            // Row 7, column 1 holds the base URL. No separator is added before serviceFolder, so
            // any slash has to come from the stored value.
            cursor.moveToPosition(8-rowOffset);
            baseUrl = cursor.getString(1);

            requestUrl = baseUrl+serviceFolder+ "/Karbaran.php";
        }
        catch (Exception ignored)
        {
            // A failure here only shows a toast. statusFlag, baseUrl and requestUrl keep whatever
            // was set before the exception.
            Toast.makeText(getApplicationContext(), "try_dialog_taghirat", Toast.LENGTH_LONG).show();
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String str_android_version = Build.VERSION.RELEASE;

        TelephonyManager telMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperatorName = telephonyManager.getNetworkOperatorName();

        if(statusFlag.equals("1"))
        {

        }

        titleLabel.setOnClickListener(new ScreenButtonClickListener(this,3));
        progressBar = findViewById(R.id.pb1);
        progressBar.setMax(100);


        String manufacturer = Build.MANUFACTURER;
        String modelName = Build.MODEL;
        String model = modelName.startsWith(manufacturer) ? modelName : manufacturer;
        model = capitalize(model);


        SSLSocketFactory newSslContext;
        try {
            CertificateFactory cf;
            // API 23 and older request the X.509 factory from the "BC" provider by name; newer
            // versions use the default provider.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                cf = CertificateFactory.getInstance("X.509", "BC");
            } else {
                cf = CertificateFactory.getInstance("X.509");
            }

            // The BKS keystore starts empty (load with nulls) and receives the single bundled
            // certificate under the alias "ca". The finally block closes the raw resource stream.
            KeyStore keyStore = KeyStore.getInstance("BKS");

            InputStream in = getApplicationContext().getResources().openRawResource(R.raw.cert);
            Certificate ca = cf.generateCertificate(in);
            try {
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);
            } finally {
                in.close();
            }

            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust managers built from this keystore accept only server chains that lead to that
            // one certificate, not the system CA store.
            factory.init(keyStore);

            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, factory.getTrustManagers(), null);

            newSslContext = context.getSocketFactory();
        } catch (Exception e) {
            // Any certificate or TLS setup error is rethrown as an AssertionError, so onCreate
            // fails rather than continue without this socket factory.
            throw new AssertionError(e);
        }

        // The socket factory reaches Volley through this handler, which serves as the HTTP stack,
        // so every request on requestQueue uses this trust setup.
        ResponseHandler2 stack = new ResponseHandler2(newSslContext,4);
        requestQueue = Volley.newRequestQueue(this, stack);
        startRequest();
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id)
    {
    }
}
