/*
 * Shows the list of wallet holders. onCreate opens the SQLCipher database and reads the user's
 * code and token from row 5 and the server base address from cursor position 7. It then builds the
 * Zedcoin_Daran.php address under the Omomi folder and queues one ActivityPostParams request, mode
 * 14, on a pinned Volley queue. Replies go to ScreenResponseHandler role 17 and errors to
 * RequestErrorHandler 16. The refresh view can send the same request again later.
 */
package allah.reza.peste;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.ActivityPostParams;
import ir.tapsell.plus.ScreenButtonClickListener;
import ir.tapsell.plus.ScreenResponseHandler;
import ir.tapsell.plus.RequestErrorHandler;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Wallet holders ("کیف پول داران"): the list from Zedcoin_Daran.php, filled by ScreenResponseHandler's default role
 * and drawn by WalletAdapter. bref sends the same request again (ScreenButtonClickListener 12).
 */
public class zedcoin_daran extends ListActivity {
    public final String databaseName = "database2.db";
    public final String folderName = "Omomi";
    /**
     * Subtracted from 8 below, so the base address is read from cursor position 7.
     */
    public final int rowOffset = 1;
    public File databaseFile;
    public SQLiteDatabase database;
    public Cursor cursor;
    public RequestQueue requestQueue;
    public String baseUrl = "";
    /**
     * Holds only the script name until the base address is read; if that read fails, the request
     * is still queued with this bare name.
     */
    public String url = "Zedcoin_Daran.php";
    public String batValue, psnValue;
    public TextView titleLabel, refreshButton;
    public ProgressBar progressBar;
    public int rowCount = 0;
    public String[] userCodes, labels, names, keys, amounts, balances, codes, addresses, networks, statuses,
            times, types, owners, notes, walletBalances, hashes, extras;
    public String recordId = "", label = "", key = "", value = "", amount = "", balance = "", code = "",
            address = "", network = "", status = "", time = "", type = "", owner = "", note = "", hash = "";

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zedcoin_daran);

        titleLabel = (TextView) findViewById(R.id.tv4);
        refreshButton = (TextView) findViewById(R.id.bref);
        progressBar = (ProgressBar) findViewById(R.id.pb);

        // Loads SQLCipher's native libraries, which must happen before any database is opened.
        SQLiteDatabase.loadLibs(this);
        databaseFile = getDatabasePath(databaseName);
        // Makes sure the databases folder exists, so the open below has a directory to create the
        // file in.
        databaseFile.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "<DB_PASSWORD>", null);
        // Row 5 holds the user's codes (column 3 the secret code, column 4 the token).
        cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
        // On a table with fewer than six rows moveToPosition returns false without throwing, so
        // the getString calls fail instead; they are outside any try, so onCreate then throws.
        cursor.moveToPosition(5);
        // String.valueOf turns a null column into the text "null", which is then sent as it is.
        psnValue = String.valueOf(cursor.getString(3));
        batValue = String.valueOf(cursor.getString(4));

        try {
            // row holding the server base address
            cursor.moveToPosition(8 - rowOffset);
            // A null column makes url start with "null"; only an exception reaches the catch.
            baseUrl = cursor.getString(1);
            url = baseUrl + folderName + "/Zedcoin_Daran.php";
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "try_dialog_taghirat", Toast.LENGTH_LONG).show();
        }

        requestQueue = PinnedCert.newRequestQueue(this);

        try {
            // A failure to build or queue the request shows the toast, and the screen stays open.
            requestQueue.add(new ActivityPostParams(this, url, new ScreenResponseHandler(this, 17), new RequestErrorHandler(16), 14));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();
        }

        // Set after the first request is queued, so a refresh tap always comes after it.
        refreshButton.setOnClickListener(new ScreenButtonClickListener(this, 12));
    }
}
