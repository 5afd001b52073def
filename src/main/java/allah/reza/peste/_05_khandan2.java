package allah.reza.peste;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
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
import ir.tapsell.plus.ActivityPostParams;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.RequestErrorHandler;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Second reader of stored private messages, the sibling of _05_khandan1a: the two inputs name two
 * users, and the server's rows (10 a page) are kept in TABLE_INBOX2 and shown by KhandanAdapter.
 * Rows whose shown number equals the second input are tinted.
 */
public class _05_khandan2 extends ListActivity {

    public final String databaseName = "database2.db";
    public final String folderName = "Malek/";
    public final int startOffset = 1;

    public SQLiteDatabase database;
    public File databaseFile;
    public Cursor inboxCursor;
    public Cursor pmCursor;

    public EditText editText1, editText2;
    public TextView counterText, upText, nextText;
    public View prevLabel;
    public Button khandanButton, paste1Button, paste2Button;
    public ProgressBar progressBar;

    // Adapter arrays, one entry per TABLE_INBOX2 row, newest row first.
    public String[] messages, senderNumbers, times, dates, senderNames, s10Values, receivedCounts, sentCounts, s3Values, recipientIds, readFlags, unreadCounts, stickerIds;

    // Filled by ResponseHandler2 mode 8: s1..s15 of the last row and a dump of every row.
    public String rowS1, rowS2, rowS3, rowS4, rowS5, rowS6, rowS7, rowS8,
            rowS9, rowS10, rowS11, rowS12, rowS13, rowS14, rowS15, responseDump = "";

    // Sent as bat, psn and pass: the token (row 5 col 4), the user's code (row 5 col 3) and
    // row 0 col 6.
    public String batValue = "", psnValue = "", passValue = "t1";
    public String url = "";
    public int pageOffset = 0;

    public RequestQueue requestQueue;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Rebuilds the adapter arrays from TABLE_INBOX2, last row first, with the sent and received
     * counts and the unread count of each row's sender taken from TABLE_PM2, as _05_khandan1a does.
     */
    public static void loadInbox(_05_khandan2 activity) {
        try {
            activity.inboxCursor = activity.database.rawQuery("SELECT * FROM TABLE_INBOX2", null);
            int rows = activity.inboxCursor.getCount();
            activity.messages = new String[rows];
            activity.senderNumbers = new String[rows];
            activity.times = new String[rows];
            activity.dates = new String[rows];
            activity.senderNames = new String[rows];
            activity.s10Values = new String[rows];
            activity.receivedCounts = new String[rows];
            activity.sentCounts = new String[rows];
            activity.s3Values = new String[rows];
            activity.recipientIds = new String[rows];
            activity.readFlags = new String[rows];
            activity.unreadCounts = new String[rows];
            activity.stickerIds = new String[rows];

            int ccc = 0;
            for (int i = rows - 1; i > -1; i--) {
                activity.inboxCursor.moveToPosition(i);
                // Columns: 1 sender, 2 text, 3 and 4 (recipient), 5 sender name, 6 shown number,
                // 8 date, 9 time, 10 title, 12 sticker, 15 read flag.
                String sender = String.valueOf(activity.inboxCursor.getString(1));
                activity.messages[ccc] = String.valueOf(activity.inboxCursor.getString(2));
                activity.s3Values[ccc] = String.valueOf(activity.inboxCursor.getString(3));
                activity.recipientIds[ccc] = String.valueOf(activity.inboxCursor.getString(4));
                activity.senderNames[ccc] = String.valueOf(activity.inboxCursor.getString(5));
                activity.senderNumbers[ccc] = String.valueOf(activity.inboxCursor.getString(6));
                activity.dates[ccc] = String.valueOf(activity.inboxCursor.getString(8));
                activity.times[ccc] = String.valueOf(activity.inboxCursor.getString(9));
                activity.s10Values[ccc] = String.valueOf(activity.inboxCursor.getString(10));
                activity.stickerIds[ccc] = String.valueOf(activity.inboxCursor.getString(12));
                activity.readFlags[ccc] = String.valueOf(activity.inboxCursor.getString(15));

                activity.pmCursor = activity.database.rawQuery("SELECT * FROM TABLE_PM2 WHERE s4=?", new String[]{sender});
                activity.receivedCounts[ccc] = String.valueOf(activity.pmCursor.getCount());
                activity.pmCursor = activity.database.rawQuery("SELECT * FROM TABLE_PM2 WHERE s1=?", new String[]{sender});
                activity.sentCounts[ccc] = String.valueOf(activity.pmCursor.getCount());
                activity.pmCursor = activity.database.rawQuery("SELECT * FROM TABLE_PM2 WHERE s1=? and s15='0'", new String[]{sender});
                activity.unreadCounts[ccc] = String.valueOf(activity.pmCursor.getCount());
                ccc++;
            }

            activity.setListAdapter(new KhandanAdapter(activity));
        } catch (Exception ex) {
            Toast.makeText(activity, "inbox-2", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout._05_khandan2);

        paste1Button = (Button) findViewById(R.id.bpaste1);
        paste2Button = (Button) findViewById(R.id.bpaste2);
        progressBar = (ProgressBar) findViewById(R.id.pb1);
        khandanButton = (Button) findViewById(R.id.bkhndn);
        editText1 = (EditText) findViewById(R.id.et1);
        editText2 = (EditText) findViewById(R.id.et2);
        counterText = (TextView) findViewById(R.id.et3);
        nextText = (TextView) findViewById(R.id.tvbadi);
        prevLabel = findViewById(R.id.tvghabli);
        upText = (TextView) findViewById(R.id.tvup);

        try {
            SQLiteDatabase.loadLibs(this);
            databaseFile = getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
            inboxCursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);

            inboxCursor.moveToPosition(8 - startOffset);
            String baseUrl = inboxCursor.getString(1);

            inboxCursor.moveToPosition(0);
            passValue = String.valueOf(inboxCursor.getString(6));

            inboxCursor.moveToPosition(5);
            psnValue = String.valueOf(inboxCursor.getString(3));
            batValue = String.valueOf(inboxCursor.getString(4));

            url = baseUrl + folderName + "Khandan2.php";
            // The list shows only what this screen loads.
            database.execSQL("DELETE FROM TABLE_INBOX2 ");
        } catch (Exception ex) {
            Toast.makeText(this, "start_t", Toast.LENGTH_LONG).show();
        }

        counterText.setText(String.valueOf(pageOffset / 10 + 1));
        // Nothing is loading until the first search.
        progressBar.setVisibility(View.INVISIBLE);

        requestQueue = PinnedCert.newRequestQueue(this);

        // *** search: the page number shown in the counter ***
        upText.setOnClickListener(v1 -> {
            int pp = Integer.parseInt(String.valueOf(counterText.getText()));
            pageOffset = (pp - 1) * 10;
            submitRequest();
        });

        // *** forward ***
        nextText.setOnClickListener(v1 -> {
            pageOffset += 10;
            submitRequest();
        });

        // *** backward *** (also run by ResponseHandler2 when a page comes back empty)
        prevLabel.setOnClickListener(v1 -> {
            if (pageOffset < 10) {
                return;
            }
            pageOffset -= 10;
            submitRequest();
        });

        khandanButton.setOnClickListener(v1 -> {
            editText1.setText("");
            editText2.setText("");
        });

        paste1Button.setOnClickListener(view -> pasteInto(editText1));
        paste2Button.setOnClickListener(view -> pasteInto(editText2));

        editText1.setOnClickListener(v12 -> editText1.requestFocus());
        editText2.setOnClickListener(v12 -> editText2.requestFocus());
    }

    /** Puts the clipboard's plain text into the field; anything else shows "error2". */
    public final void pasteInto(EditText field) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            field.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
        } else {
            Toast.makeText(this, "error2", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties TABLE_INBOX2, shows the page number and the progress bar, and asks the server for
     * the page at pageOffset. ResponseHandler2 mode 8 stores the rows and calls loadInbox.
     */
    public final void submitRequest() {
        try {
            database.execSQL("DELETE FROM TABLE_INBOX2 ");
        } catch (Exception e) {
            Toast.makeText(this, "inbox-4", Toast.LENGTH_LONG).show();
        }
        counterText.setText(String.valueOf(pageOffset / 10 + 1));
        progressBar.setVisibility(View.VISIBLE);
        ResponseHandler2 listener = new ResponseHandler2(this, 8);
        RequestErrorHandler errorListener = new RequestErrorHandler(9);
        requestQueue.add(new ActivityPostParams(this, url, listener, errorListener, 3));
    }

    @Override
    public final void onListItemClick(ListView list, View view, int position, long id) {
    }
}
