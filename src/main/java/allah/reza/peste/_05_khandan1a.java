/*
 * Shows an inbox list built from the encrypted TABLE_INBOX2 table and sends paging requests to the
 * Khandan1A endpoint. onCreate opens database2.db with SQLCipher, reads the server base URL and
 * other settings from fixed rows of TABLE_ATAN, builds url, and empties TABLE_INBOX2 and
 * TABLE_pm2. It then builds a TLS socket factory that trusts only the bundled certificate and
 * creates requestQueue from it, so submitRequest can only work once onCreate has finished. The up,
 * next and previous controls change pageOffset and then call submitRequest. loadInboxList fills
 * parallel per-row arrays from the local tables and passes the whole activity to
 * KhandanMessageAdapter.
 */
package allah.reza.peste;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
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

public class _05_khandan1a extends ListActivity {

    /**
     * getDatabasePath resolves this name in the app's database directory. _05_khandan1b uses the
     * same name, so both screens open one file.
     */
    public final String databaseName = "database2.db";


    /**
     * Goes between baseUrl and the script name when onCreate builds url.
     */
    public final String folderName = "Malek/";
    /**
     * Holds "t1" until onCreate reads row 0, column 6 of TABLE_ATAN. If start-up fails before that
     * read, it keeps "t1".
     */
    public String passValue = "t1";
    public Cursor inboxCursor;

    public Cursor pmCursor;
    public SQLiteDatabase database;
    public File databaseFile;
    /**
     * Subtracted from 8 to pick the TABLE_ATAN row that holds baseUrl, which gives row 7.
     */
    public final int startOffset = 1;
    public EditText input1, input2;
    public TextView counterText, upText, nextText, prevText;
    /**
     * Parallel arrays with one slot per row of TABLE_INBOX2. Slot 0 holds the table's last row
     * because loadInboxList fills them in reverse. They are public fields, and loadInboxList
     * passes the whole activity to the adapter.
     */
    public String[] senderIds, dates, times, senderNames, s10Values, readFlags, s7Values, s4Values, stickerIds, senderNumbers, sentCounts, receivedCounts, unreadCounts, messages, s3Values, recipientIds;
    public String batValue;
    public String psnValue;
    public Button khandanButton, paste1Button, paste2Button;
    public ProgressBar progressBar;

    /**
     * url is the full address that submitRequest posts to. It is "" until onCreate builds it from
     * baseUrl.
     */
    public String url = "",


    baseUrl = "", rowS1 = "", rowS2 = "", rowS3 = "", rowS4 = "", rowS5 = "", rowS6 = "", rowS7 = "", rowS8 = "", rowS9 = "", rowS10 = "", rowS11 = "", rowS12 = "",
            rowS13 = "", rowS14 = "", rowS15 = "", responseDump = "", sortOrder = "asc";

    /**
     * Zero-based offset of the current page, moved in steps of 10 by next and previous. The
     * counter shows pageOffset / 10 + 1, so 0 shows 1 and 20 shows 3.
     */
    public int pageOffset = 0;

    /**
     * Created once in onCreate with the certificate-bound socket factory, and every submitRequest
     * call adds to it.
     */
    public RequestQueue requestQueue;

    /**
     * The base context is wrapped before onCreate inflates the layout, so every view of this
     * screen is inflated through ViewPump.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // /////////////////////////////// inbox list///////////////////////////////////////////////
    public static void loadInboxList(_05_khandan1a mainActivity2) {


        // Any exception from the queries or the adapter is caught below and shown as an "inbox-2"
        // toast. The arrays already replaced stay as they are, and the previous adapter stays in
        // place.
        try {
            mainActivity2.inboxCursor = mainActivity2.database.rawQuery("SELECT * FROM TABLE_INBOX2  ", null);
            // rows sizes every array. An empty table gives zero-length arrays and an empty
            // adapter.
            int rows = mainActivity2.inboxCursor.getCount();
            mainActivity2.senderIds = new String[rows];
            mainActivity2.messages = new String[rows];
            mainActivity2.s4Values = new String[rows];
            mainActivity2.senderNames = new String[rows];
            mainActivity2.senderNumbers = new String[rows];
            mainActivity2.s7Values = new String[rows];
            mainActivity2.dates = new String[rows];
            mainActivity2.s10Values = new String[rows];
            mainActivity2.times = new String[rows];
            mainActivity2.readFlags = new String[rows];
            String[] rowItems = new String[rows];
            mainActivity2.stickerIds = new String[rows];
            mainActivity2.sentCounts = new String[rows];
            mainActivity2.receivedCounts = new String[rows];
            mainActivity2.unreadCounts = new String[rows];
            mainActivity2.messages = new String[rows];
            mainActivity2.senderIds = new String[rows];
            mainActivity2.s3Values = new String[rows];
            mainActivity2.recipientIds = new String[rows];

            // Every slot starts as "a" until the reverse loop overwrites it. getString can still
            // put null into a slot when that column is NULL.
            for (int i = 0; i < rows; i++)

            {
                mainActivity2.senderIds[i] = "a";
                mainActivity2.messages[i] = "a";
                mainActivity2.s4Values[i] = "a";
                mainActivity2.senderNames[i] = "a";
                mainActivity2.senderNumbers[i] = "a";
                mainActivity2.s7Values[i] = "a";
                mainActivity2.dates[i] = "a";
                mainActivity2.s10Values[i] = "a";
                mainActivity2.times[i] = "a";
                mainActivity2.readFlags[i] = "a";
                mainActivity2.stickerIds[i] = "a";
                mainActivity2.sentCounts[i] = "a";
                mainActivity2.receivedCounts[i] = "a";
                mainActivity2.unreadCounts[i] = "a";
                mainActivity2.messages[i] = "a";
                mainActivity2.senderIds[i] = "a";
                mainActivity2.s3Values[i] = "a"; // s3
                mainActivity2.recipientIds[i] = "a"; // s4
            }
            // ccc counts up while i counts down. With 3 rows, cursor row 2 goes to slot 0, row 1
            // to slot 1 and row 0 to slot 2.
            int ccc = 0;
            // rows are read from the last one to the first
            for (int i = rows - 1; i > -1; i--) {
                mainActivity2.inboxCursor.moveToPosition(i);
                // Column 4 feeds both recipientIds and s4Values. Columns 11, 13 and 14 are not read.
                mainActivity2.s3Values[ccc] = mainActivity2.inboxCursor.getString(3);
                mainActivity2.recipientIds[ccc] = mainActivity2.inboxCursor.getString(4);
                mainActivity2.senderIds[ccc] = mainActivity2.inboxCursor.getString(1);
                mainActivity2.messages[ccc] = mainActivity2.inboxCursor.getString(2);
                mainActivity2.s4Values[ccc] = mainActivity2.inboxCursor.getString(4);
                mainActivity2.senderNames[ccc] = mainActivity2.inboxCursor.getString(5);
                mainActivity2.senderNumbers[ccc] = mainActivity2.inboxCursor.getString(6);
                mainActivity2.s7Values[ccc] = mainActivity2.inboxCursor.getString(7);
                mainActivity2.dates[ccc] = mainActivity2.inboxCursor.getString(8);
                mainActivity2.times[ccc] = mainActivity2.inboxCursor.getString(9);
                mainActivity2.s10Values[ccc] = mainActivity2.inboxCursor.getString(10);
                mainActivity2.readFlags[ccc] = mainActivity2.inboxCursor.getString(15);
                mainActivity2.stickerIds[ccc] = mainActivity2.inboxCursor.getString(12);

                // Three counts are taken for each row, each over TABLE_PM2 with this row's
                // senderIds value bound as the parameter. receivedCounts counts rows whose s4
                // matches, sentCounts counts rows whose s1 matches, and unreadCounts counts rows
                // whose s1 matches and whose s15 is '0'. Each count is getCount turned into a
                // string, such as "4".
                mainActivity2.pmCursor = mainActivity2.database.rawQuery("SELECT * FROM TABLE_PM2 WHERE s4=?", new String[]{String.valueOf(mainActivity2.senderIds[ccc])});
                mainActivity2.receivedCounts[ccc] = String.valueOf(mainActivity2.pmCursor.getCount());

                mainActivity2.pmCursor = mainActivity2.database.rawQuery("SELECT * FROM TABLE_PM2 WHERE s1=?", new String[]{String.valueOf(mainActivity2.senderIds[ccc])});
                mainActivity2.sentCounts[ccc] = String.valueOf(mainActivity2.pmCursor.getCount());

                mainActivity2.pmCursor = mainActivity2.database.rawQuery("SELECT * FROM TABLE_PM2 WHERE s1=? and s15='0'", new String[]{String.valueOf(mainActivity2.senderIds[ccc])});
                mainActivity2.unreadCounts[ccc] = String.valueOf(mainActivity2.pmCursor.getCount());

                ccc++;
            }

            // The adapter receives the activity only after every array has been filled.
            KhandanMessageAdapter adapter = new KhandanMessageAdapter(mainActivity2);
            mainActivity2.setListAdapter(adapter);


        } catch (Exception ex) {
            Toast.makeText(mainActivity2, "inbox-2", Toast.LENGTH_LONG).show();
        }

    }
    //////////////////////////////loadInboxList(end)//////////////////////////////////////

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must run before setContentView, or the feature can no longer be
        // requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens over the
        // inputs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout._05_khandan1a);

        paste1Button = (Button) findViewById(R.id.bpaste1);
        paste2Button = (Button) findViewById(R.id.bpaste2);
        progressBar = (ProgressBar) findViewById(R.id.pb1);
        khandanButton = (Button) findViewById(R.id.bkhndn);
        input1 = (EditText) findViewById(R.id.et1);
        input2 = (EditText) findViewById(R.id.et2);
        counterText = (TextView) findViewById(R.id.et3);
        nextText = (TextView) findViewById(R.id.tvbadi);
        prevText = (TextView) findViewById(R.id.tvghabli);
        upText = (TextView) findViewById(R.id.tvup);

        /////start_tools/////////////////
        try {

            // SQLCipher's native libraries must be loaded before any database call.
            net.sqlcipher.database.SQLiteDatabase.loadLibs(this);

            // The parent directory must exist before openOrCreateDatabase can create the file on a
            // first run.
            databaseFile = getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();

            // This is the same passphrase argument as in _05_khandan1b, so both screens read the
            // same encrypted file.
            database = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, "DATABASE_PASSPHRASE", null);
            inboxCursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);


            // The settings come from fixed rows of TABLE_ATAN. baseUrl is in row 7 (8 -
            // startOffset), column 1. passValue is in row 0, column 6. psnValue and batValue
            // are in row 5, columns 3 and 4. If there are fewer than 8 rows, the catch below is
            // reached.
            inboxCursor.moveToPosition(8 - startOffset);
            baseUrl = inboxCursor.getString(1);

            inboxCursor.moveToPosition(0);
            passValue = String.valueOf(inboxCursor.getString(6));

            inboxCursor.moveToPosition(5);
            psnValue = String.valueOf(inboxCursor.getString(3));
            batValue = String.valueOf(inboxCursor.getString(4));


            // The folder is appended directly, so baseUrl has to end where "Malek/" can follow. If
            // start-up fails before this line, url stays "".
            url = (baseUrl + folderName + "Khandan1A.php");
            // Both local tables are emptied on every start, so a list built later holds only rows
            // written after this point.
            database.execSQL("DELETE FROM TABLE_INBOX2 ");
            database.execSQL("DELETE FROM TABLE_pm2 ");

        } catch (Exception ex) {
            // Any failure in the block, such as a missing TABLE_ATAN row, is only reported as a
            // "start_t" toast. The screen goes on with whatever fields were already set.
            Toast.makeText(this, "start_t", Toast.LENGTH_LONG).show();
        }
        ////// start_tools(end)/////////////////

        counterText.setText(String.valueOf(pageOffset / 10 + 1));

        // The catch below throws instead of continuing, so requestQueue is never built with a null
        // factory.
        SSLSocketFactory socketFactory = null;
        try {

            CertificateFactory cf;

            // On API 23 and below, the "BC" provider is requested for X.509 parsing. Newer
            // versions use the default provider.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                cf = CertificateFactory.getInstance("X.509", "BC");
            else
                cf = CertificateFactory.getInstance("X.509");

            // load(null, null) creates an empty BKS store. It then holds only the one certificate
            // from R.raw.cert, under the alias "ca".
            final KeyStore keyStore = KeyStore.getInstance("BKS");
            InputStream cert = this.getApplicationContext().getResources().openRawResource(R.raw.cert);
            final Certificate ca = cf.generateCertificate(cert);
            try {
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);
            } finally {
                // The stream is closed even if storing the entry fails.
                cert.close();
            }

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // A trust manager factory built from this store accepts only server chains that lead
            // to that one certificate. The TLS context therefore does not use the system trust
            // store.
            tmf.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            socketFactory = context.getSocketFactory();

        } catch (Exception ex) {
            // Any error in the certificate setup is rethrown as an AssertionError, which onCreate
            // does not catch.
            throw new AssertionError(ex);
        }

        // The socket factory is handed to ResponseHandler2, and the queue is built with it. Every
        // request that submitRequest adds goes through this queue.
        requestQueue = Volley.newRequestQueue(this, new ResponseHandler2(socketFactory, 4));


        // *** buttons ***

        ///////////////update/////////////////
        upText.setOnClickListener(v1 -> {
            // The counter shows a page number, not pageOffset. A counter of "3" sets pageOffset to
            // 1, and "1" sets it to 0. Parsing works only while the counter holds an integer.
            int pp = Integer.parseInt(((String) counterText.getText()));
            if (pp > 1) {
                pageOffset = pp - 2;
            } else {
                pageOffset = pp - 1;
            }

            submitRequest();
        });


        ///////*** forward ***////////
        nextText.setOnClickListener(v1 -> {

            // No upper bound is checked. Each click moves ten items forward and sends a request.
            pageOffset += 10;
            submitRequest();

        });

        // *** backward ***
        prevText.setOnClickListener(v1 -> {
            // This guard keeps pageOffset from going negative. With pageOffset 5, the click returns
            // without sending a request.
            if (pageOffset < 10) {
                return;
            }

            pageOffset -= 10;
            submitRequest();
        });

        ///////////khandanButton//////////////

        khandanButton.setOnClickListener(v1 -> {
            // Only clears both inputs. No request is sent.
            input1.setText("");
            input2.setText("");
        });

        //************paste1Button**************
        paste1Button.setOnClickListener(view -> {

            ClipboardManager clipboardManager = (ClipboardManager) _05_khandan1a.this.getSystemService(Context.CLIPBOARD_SERVICE);
            // Pasting needs a primary clip whose description includes plain text. Otherwise an
            // "error2" toast is shown and input1 is left as it was.
            if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) { // if the clipboard contains data then paste it to text view.

                // Only the first item of the clip is used.
                String text = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                input1.setText(text);
            } else {

                Toast.makeText(_05_khandan1a.this, "error2", Toast.LENGTH_SHORT).show();
            }
        });

        //************paste2Button**************
        paste2Button.setOnClickListener(view -> {

            ClipboardManager clipboardManager = (ClipboardManager) _05_khandan1a.this.getSystemService(Context.CLIPBOARD_SERVICE);
            // Same check as paste1Button, but on failure nothing is shown and input2 keeps its
            // text.
            if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {

                String text = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                input2.setText(text);
            }

        });

        // *** input1 ***
        input1.setOnClickListener(v12 -> input1.requestFocus());
        // *** input2 ***
        input2.setOnClickListener(v12 -> input2.requestFocus());

        // Clicks on the counter are taken with no action.
        counterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Sends a request to url through requestQueue. It must not run before onCreate has assigned
     * requestQueue. If start-up failed early, url is "".
     */
    public final void submitRequest() {
        // Each call builds a new listener, error listener and request around the current url. The
        // request also receives the activity itself.
        final ir.tapsell.plus.ResultHandler listener = new ir.tapsell.plus.ResultHandler(this, 5);
        final RequestErrorHandler errorListener = new RequestErrorHandler(7);
        final ActivityPostParams request = new ActivityPostParams(this, url, listener, errorListener, 1);
        // Volley runs the request asynchronously, and the outcome comes back through listener or
        // errorListener.
        requestQueue.add(request);
    }

    /**
     * List item clicks are accepted and ignored.
     */
    @Override
    public final void onListItemClick(ListView list, View view, int position, long id) {
    }

}
