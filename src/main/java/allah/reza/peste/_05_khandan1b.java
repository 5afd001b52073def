/*
 * Shows a list built from the encrypted TABLE_PM2 table, with a title taken from the launching
 * intent. onCreate opens database2.db and reads baseUrl and other settings from fixed TABLE_ATAN
 * rows. It then builds url for Khandan1B, sets up a TLS socket factory that trusts only the
 * bundled certificate, and sends the first request at once. loadPmList reads TABLE_PM2 into
 * parallel arrays, passes the activity to KhandanSecondMessageAdapter and hides the progress bar.
 * The up control sends another request, while next and previous only rebuild the list from the
 * local table.
 */
package allah.reza.peste;

import android.app.ListActivity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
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

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Screen that lists TABLE_PM2 rows and sends a request to the Khandan1B endpoint as soon as it
 * opens. Like _05_khandan1a, it empties its local table before it stores each reply.
 */
public class _05_khandan1b extends ListActivity {

    /**
     * Same file name as _05_khandan1a, and the database is opened with the same passphrase, so
     * both screens share one database.
     */
    public final String databaseName = "database2.db";
    public final String folderName = "Malek/";
    public String passValue = "t1";
    /**
     * pmCursor first holds TABLE_ATAN and later the full TABLE_PM2 scan. pmCursor2 is used only
     * for the per-row count queries and is closed after each one.
     */
    public Cursor pmCursor;

    public Cursor pmCursor2;
    public SQLiteDatabase database;
    public File databaseFile;
    public final int startOffset = 1;
    public String batValue, psnValue;
    public ProgressBar progressBar;
    public TextView titleText, upText, nextText, prevText, counterText;
    /**
     * Parallel per-row arrays, filled by loadPmList in reverse table order. selectedItems holds
     * the "key_name" string array from the intent extras.
     */
    public String[] s3Values, messages, recipientIds, dates, senderIds, times, senderNames, s7Values, s10Values, readFlags, s4Values, stickerIds, senderNumbers, sentCounts, receivedCounts, unreadCounts, selectedItems;

    public String url = "",


    baseUrl = "", rowS1 = "", rowS2 = "", rowS3 = "", rowS4 = "", rowS5 = "", rowS6 = "", rowS7 = "", rowS8 = "", rowS9 = "", rowS10 = "", rowS11 = "", rowS12 = "",
            rowS13 = "", rowS14 = "", rowS15 = "", responseDump = "", sortOrder = "asc";

    public int pageOffset = 0;


    public RequestQueue requestQueue;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Rebuilds the list from every TABLE_PM2 row, reading the same column positions that the inbox
     * screen reads from TABLE_INBOX2. A failure is caught and shown as an "inbox-2" toast, and the
     * progress bar then stays as it was.
     */
    public static void loadPmList(_05_khandan1b mainActivity2) {
        try {
            mainActivity2.pmCursor = mainActivity2.database.rawQuery("SELECT * FROM TABLE_PM2  ", null);
            // An empty table gives zero-length arrays and an empty adapter.
            int rows = mainActivity2.pmCursor.getCount();
            mainActivity2.dates = new String[rows];
            mainActivity2.messages = new String[rows];
            mainActivity2.senderIds = new String[rows];
            mainActivity2.times = new String[rows];

            mainActivity2.s10Values = new String[rows];
            mainActivity2.messages = new String[rows];
            mainActivity2.senderNames = new String[rows];
            mainActivity2.s7Values = new String[rows];
            mainActivity2.readFlags = new String[rows];
            mainActivity2.s4Values = new String[rows];
            String[] rowItems = new String[rows];
            mainActivity2.stickerIds = new String[rows];
            mainActivity2.senderNumbers = new String[rows];
            mainActivity2.sentCounts = new String[rows];
            mainActivity2.receivedCounts = new String[rows];
            mainActivity2.unreadCounts = new String[rows];
            mainActivity2.senderIds = new String[rows];
            mainActivity2.s3Values = new String[rows];
            mainActivity2.recipientIds = new String[rows];

            // Each slot is preset to "a" before the reverse loop writes it.
            for (int i = 0; i < rows; i++)

            {
                mainActivity2.senderIds[i] = "a";
                mainActivity2.dates[i] = "a";
                mainActivity2.s4Values[i] = "a";
                mainActivity2.senderNames[i] = "a";
                mainActivity2.senderNumbers[i] = "a";
                mainActivity2.stickerIds[i] = "a";
                mainActivity2.messages[i] = "a"; //message
                mainActivity2.s7Values[i] = "a";
                mainActivity2.s10Values[i] = "a";
                mainActivity2.times[i] = "a";
                mainActivity2.readFlags[i] = "a";
                mainActivity2.sentCounts[i] = "a";
                mainActivity2.unreadCounts[i] = "a";
                mainActivity2.receivedCounts[i] = "a";
                mainActivity2.s3Values[i] = "a";
                mainActivity2.recipientIds[i] = "a";
            }
            int ccc = 0;
            // rows are read from the last one to the first
            for (int i = rows - 1; i > -1; i--) {

                // ccc rises while i falls, so with 4 rows cursor row 3 lands in slot 0 and row 0
                // lands in slot 3.
                mainActivity2.pmCursor.moveToPosition(i);

                mainActivity2.s3Values[ccc] = mainActivity2.pmCursor.getString(3);
                mainActivity2.recipientIds[ccc] = mainActivity2.pmCursor.getString(4);
                mainActivity2.senderIds[ccc] = mainActivity2.pmCursor.getString(1);
                mainActivity2.messages[ccc] = mainActivity2.pmCursor.getString(2);
                mainActivity2.s4Values[ccc] = mainActivity2.pmCursor.getString(4);
                mainActivity2.senderNames[ccc] = mainActivity2.pmCursor.getString(5);
                mainActivity2.senderNumbers[ccc] = mainActivity2.pmCursor.getString(6);
                mainActivity2.s7Values[ccc] = mainActivity2.pmCursor.getString(7);
                mainActivity2.dates[ccc] = mainActivity2.pmCursor.getString(8);
                mainActivity2.times[ccc] = mainActivity2.pmCursor.getString(9);
                mainActivity2.s10Values[ccc] = mainActivity2.pmCursor.getString(10);
                // Column 15 goes to readFlags and column 12 to stickerIds. Columns 11, 13 and 14
                // are not read.
                mainActivity2.readFlags[ccc] = mainActivity2.pmCursor.getString(15);
                mainActivity2.stickerIds[ccc] = mainActivity2.pmCursor.getString(12);

                // The counts query the same table that is being listed, with this row's senderIds
                // value bound as the parameter. receivedCounts matches s4, sentCounts matches s1,
                // and unreadCounts matches s1 with s15 equal to '0'. Each count cursor is closed
                // before pmCursor2 is reassigned.
                mainActivity2.pmCursor2 = mainActivity2.database.rawQuery("SELECT * FROM TABLE_PM2 WHERE s4=?", new String[]{String.valueOf(mainActivity2.senderIds[ccc])});
                mainActivity2.receivedCounts[ccc] = String.valueOf(mainActivity2.pmCursor2.getCount());
                mainActivity2.pmCursor2.close();

                mainActivity2.pmCursor2 = mainActivity2.database.rawQuery("SELECT * FROM TABLE_PM2 WHERE s1=?", new String[]{String.valueOf(mainActivity2.senderIds[ccc])});
                mainActivity2.sentCounts[ccc] = String.valueOf(mainActivity2.pmCursor2.getCount());
                mainActivity2.pmCursor2.close();

                mainActivity2.pmCursor2 = mainActivity2.database.rawQuery("SELECT * FROM TABLE_PM2 WHERE s1=? and s15='0'", new String[]{String.valueOf(mainActivity2.senderIds[ccc])});
                mainActivity2.unreadCounts[ccc] = String.valueOf(mainActivity2.pmCursor2.getCount());
                mainActivity2.pmCursor2.close();

                ccc++;
            }

            KhandanSecondMessageAdapter adapter = new KhandanSecondMessageAdapter(mainActivity2);
            mainActivity2.setListAdapter(adapter);
            // Reached only when the whole rebuild succeeded, so the progress bar is hidden only
            // then.
            mainActivity2.progressBar.setVisibility(View.INVISIBLE);

        } catch (Exception ex) {
            Toast.makeText(mainActivity2, "inbox-2", Toast.LENGTH_LONG).show();
        }

    }

    //////////////////////////////loadPmList(end)//////////////////////////////////////

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Must come before setContentView, which runs two lines later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout._05_khandan1b);

        titleText = (TextView) findViewById(R.id.tvtitr);

        Button khandanButton = (Button) findViewById(R.id.bkhndn);
        counterText = (TextView) findViewById(R.id.et3);

        progressBar = (ProgressBar) findViewById(R.id.prg1);
        upText = (TextView) findViewById(R.id.tvup);
        nextText = (TextView) findViewById(R.id.tvbadi);
        prevText = (TextView) findViewById(R.id.tvghabli);

        /////start_tools/////////////////
        try {

            net.sqlcipher.database.SQLiteDatabase.loadLibs(this);

            databaseFile = getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();

            database = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, "DATABASE_PASSPHRASE", null);
            pmCursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);

            // The same fixed rows of TABLE_ATAN as the inbox screen. passValue is row 0, column
            // 6. baseUrl is row 7, column 1. psnValue and batValue are row 5, columns 3 and 4.
            pmCursor.moveToPosition(0);
            passValue = String.valueOf(pmCursor.getString(6));

            // If TABLE_ATAN has fewer than 8 rows, this read throws, the catch shows "start_t",
            // and url stays "".
            pmCursor.moveToPosition(8 - startOffset);
            baseUrl = pmCursor.getString(1);

            pmCursor.moveToPosition(5);
            psnValue = String.valueOf(pmCursor.getString(3));
            batValue = String.valueOf(pmCursor.getString(4));

            // "Malek/" is appended directly to baseUrl. Unlike the inbox screen, no local table is
            // emptied at start-up.
            url = (baseUrl + folderName + "Khandan1B.php");

        } catch (Exception ex) {
            // Start-up goes on after a failure, so the first request still goes to whatever url
            // holds.
            Toast.makeText(this, "start_t", Toast.LENGTH_LONG).show();
        }
        ////// start_tools(end)/////////////////

        SSLSocketFactory socketFactory = null;
        // Same certificate setup as the inbox screen. An empty BKS store holds the one certificate
        // from R.raw.cert, and the TLS context trusts only chains that lead to it.
        try {
            CertificateFactory cf;

            // On API 23 and below, the "BC" provider is requested explicitly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                cf = CertificateFactory.getInstance("X.509", "BC");
            else
                cf = CertificateFactory.getInstance("X.509");

            final KeyStore keyStore = KeyStore.getInstance("BKS");
            InputStream cert = this.getApplicationContext().getResources().openRawResource(R.raw.cert);

            final Certificate ca = cf.generateCertificate(cert);
            try {
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);
            } finally {
                // Closed even if storing the entry fails.
                cert.close();
            }
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            socketFactory = context.getSocketFactory();

        } catch (Exception ex) {
            // Rethrown as an AssertionError, so the activity never goes on without a socket
            // factory.
            throw new AssertionError(ex);
        }

        // Built once here, and every submitRequest call adds to it.
        requestQueue = Volley.newRequestQueue(this, new ResponseHandler2(socketFactory, 4));

        // *** buttons ***


        Bundle extras = getIntent().getExtras();
        // Extras are optional. Without them, titleText keeps its layout text and selectedItems
        // stays null.
        if (extras != null) {

            selectedItems = extras.getStringArray("key_name");
            // The "key_name" array needs at least three items, since index 2 becomes the title.
            titleText.setText(selectedItems[2]);

        }

        // This runs only after requestQueue exists, which is why it follows the TLS setup.
        submitRequest();

        ///////////////update/////////////////
        upText.setOnClickListener(v1 -> {
            // Sends a new request to the same url.
            submitRequest();
        });


        ///////*** forward ***////////
        nextText.setOnClickListener(v1 -> {

            // Next and previous both only rebuild the list from the local TABLE_PM2 rows. No
            // request is sent and pageOffset does not change.
            loadPmList(this);

        });

        // *** backward ***
        prevText.setOnClickListener(v1 -> {

            loadPmList(this);
        });

    }

    public final void submitRequest() {
        // Each call creates a new ScreenResponseHandler and error handler bound to this activity,
        // then adds one request for url.
        final ScreenResponseHandler listener = new ScreenResponseHandler(this, 7);
        final RequestErrorHandler errorListener = new RequestErrorHandler(8);
        final ActivityPostParams request = new ActivityPostParams(this, url, listener, errorListener, 2);
        requestQueue.add(request);
    }

    /**
     * List item clicks are accepted and ignored.
     */
    @Override
    public final void onListItemClick(ListView list, View view, int position, long id) {
    }

}
