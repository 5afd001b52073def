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
    public String[] subjects, sources, times, dates, statuses, codes, replyCounts, sentCounts, headers, contents, flags, unreadCounts, tags;

    // Filled by ResponseHandler2 mode 8: s1..s15 of the last row and a dump of every row.
    public String extraText1, extraText2, extraText3, extraText4, extraText5, extraText6, extraText7, extraText8,
            extraText9, extraText10, extraText11, extraText12, extraText13, extraText14, extraText15, extraText16 = "";

    // Sent as bat, psn and pass: the token (row 5 col 4), the user's code (row 5 col 3) and
    // row 0 col 6.
    public String pendingText = "", headerText = "", tag = "t1";
    public String url = "";
    public int pageIndex = 0;

    public RequestQueue requester;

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
            activity.subjects = new String[rows];
            activity.sources = new String[rows];
            activity.times = new String[rows];
            activity.dates = new String[rows];
            activity.statuses = new String[rows];
            activity.codes = new String[rows];
            activity.replyCounts = new String[rows];
            activity.sentCounts = new String[rows];
            activity.headers = new String[rows];
            activity.contents = new String[rows];
            activity.flags = new String[rows];
            activity.unreadCounts = new String[rows];
            activity.tags = new String[rows];

            int ccc = 0;
            for (int i = rows - 1; i > -1; i--) {
                activity.inboxCursor.moveToPosition(i);
                // Columns: 1 sender, 2 text, 3/4 title lines, 5 sender name, 6 shown number,
                // 8 date, 9 time, 10 title, 12 sticker, 15 read flag.
                String sender = String.valueOf(activity.inboxCursor.getString(1));
                activity.subjects[ccc] = String.valueOf(activity.inboxCursor.getString(2));
                activity.headers[ccc] = String.valueOf(activity.inboxCursor.getString(3));
                activity.contents[ccc] = String.valueOf(activity.inboxCursor.getString(4));
                activity.statuses[ccc] = String.valueOf(activity.inboxCursor.getString(5));
                activity.sources[ccc] = String.valueOf(activity.inboxCursor.getString(6));
                activity.dates[ccc] = String.valueOf(activity.inboxCursor.getString(8));
                activity.times[ccc] = String.valueOf(activity.inboxCursor.getString(9));
                activity.codes[ccc] = String.valueOf(activity.inboxCursor.getString(10));
                activity.tags[ccc] = String.valueOf(activity.inboxCursor.getString(12));
                activity.flags[ccc] = String.valueOf(activity.inboxCursor.getString(15));

                activity.pmCursor = activity.database.rawQuery("SELECT * FROM TABLE_PM2 WHERE s4=?", new String[]{sender});
                activity.replyCounts[ccc] = String.valueOf(activity.pmCursor.getCount());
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
            tag = String.valueOf(inboxCursor.getString(6));

            inboxCursor.moveToPosition(5);
            headerText = String.valueOf(inboxCursor.getString(3));
            pendingText = String.valueOf(inboxCursor.getString(4));

            url = baseUrl + folderName + "Khandan2.php";
            // The list shows only what this screen loads.
            database.execSQL("DELETE FROM TABLE_INBOX2 ");
        } catch (Exception ex) {
            Toast.makeText(this, "start_t", Toast.LENGTH_LONG).show();
        }

        counterText.setText(String.valueOf(pageIndex / 10 + 1));
        // Nothing is loading until the first search.
        progressBar.setVisibility(View.INVISIBLE);

        requester = PinnedCert.newRequestQueue(this);

        // *** search: the page number shown in the counter ***
        upText.setOnClickListener(v1 -> {
            int pp = Integer.parseInt(String.valueOf(counterText.getText()));
            pageIndex = (pp - 1) * 10;
            submitRequest();
        });

        // *** forward ***
        nextText.setOnClickListener(v1 -> {
            pageIndex += 10;
            submitRequest();
        });

        // *** backward *** (also run by ResponseHandler2 when a page comes back empty)
        prevLabel.setOnClickListener(v1 -> {
            if (pageIndex < 10) {
                return;
            }
            pageIndex -= 10;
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
     * the page at pageIndex. ResponseHandler2 mode 8 stores the rows and calls loadInbox.
     */
    public final void submitRequest() {
        try {
            database.execSQL("DELETE FROM TABLE_INBOX2 ");
        } catch (Exception e) {
            Toast.makeText(this, "inbox-4", Toast.LENGTH_LONG).show();
        }
        counterText.setText(String.valueOf(pageIndex / 10 + 1));
        progressBar.setVisibility(View.VISIBLE);
        ResponseHandler2 listener = new ResponseHandler2(this, 8);
        RequestErrorHandler errorListener = new RequestErrorHandler(9);
        requester.add(new ActivityPostParams(this, url, listener, errorListener, 3));
    }

    @Override
    public final void onListItemClick(ListView list, View view, int position, long id) {
    }
}
