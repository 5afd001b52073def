package allah.reza.peste;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.ScreenButtonClickListener;
import ir.tapsell.plus.ScreenResponseHandler;
import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.MahromRequest;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Users kicked ("shot") out of the chat, with the manager who kicked them, the reason, the date
 * and, for the chat owner only, the evidence. ScreenResponseHandler role 8 fills the arrays below from the list
 * reply and installs MahromAdapter; the menu (MahromDialogClickListener) holds the owner's
 * "release all".
 */
public class _06_mahrom extends ListActivity {

    public final String dbName = "database2.db";
    public final String publicFolder = "Omomi/";
    public final String ownerFolder = "Malek/";
    public final int offset = 1;

    public SQLiteDatabase database;
    public File databaseFile;
    public Cursor cursor;

    public TextView titleLabel;
    public TextView refreshText;
    public View menuButton;
    public ProgressBar progressBar;

    // One entry per row of the list reply (ScreenResponseHandler role 8): id and s1..s15 in order.
    public int rowCount;
    public String[] userCodes, s1Values, s2Values, reasons, userNames, s5Values, managerRanks, s7Values, s8Values, dates,
            managerNames, times, managerCodes, s13Values, evidence, userRanks;
    public String rowId, rowS1, rowS2, rowS3, rowS4, rowS5, rowS6, rowS7,
            rowS8, rowS9, rowS10, rowS11, rowS12, rowS13, rowS14;

    // userCode: the user's code (row 5 col 3, sent as psn); ownerCode: the owner's code
    // (row 24 col 2). They are equal only for the chat owner.
    public String userCode = "", ownerCode = "";
    // Row 5 col 4 (sent as bat) and row 0 col 6 (sent as pass).
    public String batValue = "", passText = "t1";
    // User number of the row whose release is being sent (MahromRequest mode 2).
    public String targetCode = "";

    public String listUrl = "Mahrom_Shodegan.php";
    public String unShootUrl = "Un_Shoot.php";
    public String emptyUrl = "Empty_Mahrom.php";

    public RequestQueue client;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout._06_mahrom);

        titleLabel = (TextView) findViewById(R.id.tv4);
        refreshText = (TextView) findViewById(R.id.bref);
        menuButton = findViewById(R.id.bmenu);
        progressBar = (ProgressBar) findViewById(R.id.pb);

        try {
            SQLiteDatabase.loadLibs(this);
            databaseFile = getDatabasePath(dbName);
            databaseFile.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);

            cursor.moveToPosition(5);
            userCode = String.valueOf(cursor.getString(3));
            batValue = String.valueOf(cursor.getString(4));

            cursor.moveToPosition(0);
            passText = String.valueOf(cursor.getString(6));

            cursor.moveToPosition(24);
            ownerCode = String.valueOf(cursor.getString(2));

            // Row 7 col 1 is the server's base address, ending with "/".
            cursor.moveToPosition(8 - offset);
            String baseUrl = cursor.getString(1);
            listUrl = baseUrl + publicFolder + "Mahrom_Shodegan.php";
            unShootUrl = baseUrl + publicFolder + "Un_Shoot.php";
            emptyUrl = baseUrl + ownerFolder + "Empty_Mahrom.php";
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "try_dialog_taghirat", Toast.LENGTH_LONG).show();
        }

        client = PinnedCert.newRequestQueue(this);

        refreshText.setOnClickListener(new ScreenButtonClickListener(this, 1));
        menuButton.setOnClickListener(new MahromDialogClickListener(this));

        sendRequest();
    }

    /** Shows the progress bar and asks for the list; ScreenResponseHandler role 8 fills the screen. */
    public final void sendRequest() {
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(View.VISIBLE);
        ScreenResponseHandler listener = new ScreenResponseHandler(this, 8);
        RequestErrorHandler errorListener = new RequestErrorHandler(11);
        client.add(new MahromRequest(this, listUrl, listener, errorListener, 1));
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
    }
}
