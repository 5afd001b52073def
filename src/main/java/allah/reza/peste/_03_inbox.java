package allah.reza.peste;

import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.ActivityPostParams;
import ir.tapsell.plus.InboxClickListener;
import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.ResultHandler;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * The private-message inbox: one row per user who wrote to me, from TABLE_INBOX, newest first,
 * with the unread count from TABLE_PM. The server's new messages for me (PM_Inbox.php, reply in
 * ResultHandler case 4) are fetched on start and then every interval ms while the screen lives;
 * when some arrived, an open conversation is told with the "PM_REF" broadcast. A row opens the
 * conversation (_04_pm); senders on the local block list (TABLE_FROSHGAH) are not listed. The
 * conversation's find button sends "CLICK_BUTTON", which opens this screen's find (_10_find).
 */
public class _03_inbox extends ListActivity {

    /** The mode InboxClickListener's default branch stands for (delete all). */
    public static final int ZERO = 0;

    public final String databaseName = "database2.db";
    public final String folderName = "Omomi/";
    public final int startOffset = 1;
    public final int interval = 5000;

    public File databaseFile;
    public SQLiteDatabase database;
    public Cursor cursor;
    public RequestQueue requestQueue;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable syncTask = this::sendRequest;
    public final BroadcastReceiver findReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            findViewById(R.id.bfindi).performClick();
        }
    };

    public String url = "";
    /** The user's code (position 5, column 3) and token (column 4), sent as psn/datas1 and bat. */
    public String psnValue = "";
    public String batValue = "";

    public TextView titleLabel;
    public ProgressBar progressBar;

    /** Filled by ResultHandler case 4: the dump of the last reply and its last row's s1..s15. */
    public String responseDump = "", rowS1, rowS2, rowS3, rowS4, rowS5, rowS6, rowS7, rowS8, rowS9, rowS10,
            rowS11, rowS12, rowS13, rowS14, rowS15;

    /**
     * Parallel arrays, one entry per listed conversation: ids the sender's number (TABLE_INBOX
     * s1), names s5, messages the last message s2, numbers the shown number s6, dates s8, times
     * s9, stickers s12, ranks s13, unreadCounts the TABLE_PM rows from that sender with s15 '0'.
     */
    public String[] ids, names, messages, numbers, dates, times, stickers, ranks, unreadCounts;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout._03_inbox);

        titleLabel = (TextView) findViewById(R.id.tvtitr);
        progressBar = (ProgressBar) findViewById(R.id.pb1);
        findViewById(R.id.bmahrom).setOnClickListener(new InboxClickListener(this, 0));
        findViewById(R.id.bblki).setOnClickListener(new InboxClickListener(this, 1));
        findViewById(R.id.bfindi).setOnClickListener(new InboxClickListener(this, 2));
        findViewById(R.id.bdelall).setOnClickListener(new InboxClickListener(this, 3));
        LocalBroadcastManager.getInstance(this).registerReceiver(findReceiver, new IntentFilter("CLICK_BUTTON"));

        try {
            SQLiteDatabase.loadLibs(this);
            databaseFile = getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "DB_PASSPHRASE_PLACEHOLDER", null);

            // Position 7 (8 - startOffset), column 1 is the server's base address; position 5
            // holds the user's code (column 3) and token (column 4).
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(8 - startOffset);
            url = cursor.getString(1) + folderName + "PM_Inbox.php";
            cursor.moveToPosition(5);
            psnValue = String.valueOf(cursor.getString(3));
            batValue = String.valueOf(cursor.getString(4));
        } catch (Exception e) {
            Toast.makeText(this, "inbox_01", Toast.LENGTH_LONG).show();
        }

        requestQueue = PinnedCert.newRequestQueue(this);
        sendRequest();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Coming back from a conversation, its messages are read now.
        refresh();
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(syncTask);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(findReceiver);
        super.onDestroy();
    }

    @Override
    public final void onListItemClick(ListView list, View view, int position, long id) {
        openConversation(position);
    }

    /** Asks the server for the messages not yet delivered to me, and plans the next ask. */
    public final void sendRequest() {
        handler.removeCallbacks(syncTask);
        progressBar.setVisibility(View.VISIBLE);
        ResultHandler listener = new ResultHandler(this, 4);
        RequestErrorHandler errorHandler = new RequestErrorHandler(3);
        ActivityPostParams request = new ActivityPostParams(this, url, listener, errorHandler, 0);
        requestQueue.add(request);
        handler.postDelayed(syncTask, interval);
    }

    /** After ResultHandler case 4 has stored the reply's rows. */
    public final void finishLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        refresh();
        if (!responseDump.equals("")) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("PM_REF"));
        }
    }

    /** Rebuilds the list from TABLE_INBOX, newest conversation first. */
    public final void refresh() {
        try {
            cursor = database.rawQuery("SELECT * FROM TABLE_INBOX WHERE s1 NOT IN (SELECT s1 FROM TABLE_FROSHGAH) ORDER BY ID DESC", null);
            int rows = cursor.getCount();
            ids = new String[rows];
            names = new String[rows];
            messages = new String[rows];
            numbers = new String[rows];
            dates = new String[rows];
            times = new String[rows];
            stickers = new String[rows];
            ranks = new String[rows];
            unreadCounts = new String[rows];
            for (int i = 0; i < rows; i++) {
                cursor.moveToPosition(i);
                ids[i] = String.valueOf(cursor.getString(1));
                messages[i] = String.valueOf(cursor.getString(2));
                names[i] = String.valueOf(cursor.getString(5));
                numbers[i] = String.valueOf(cursor.getString(6));
                dates[i] = String.valueOf(cursor.getString(8));
                times[i] = String.valueOf(cursor.getString(9));
                stickers[i] = String.valueOf(cursor.getString(12));
                ranks[i] = String.valueOf(cursor.getString(13));
                Cursor unread = database.rawQuery("SELECT * FROM TABLE_PM WHERE s1 = ? AND s15 = '0'", new String[]{ids[i]});
                unreadCounts[i] = String.valueOf(unread.getCount());
                unread.close();
            }
            titleLabel.setText("پیام های خصوصی : " + rows);
            setListAdapter(new InboxListAdapter(this));
        } catch (Exception e) {
            Toast.makeText(this, "inbox_02", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the conversation of a row. _04_pm reads key_name as {partner's number, title, rank,
     * partner's number again: the local block list's ID, and "0" there would hide the send button}.
     */
    public final void openConversation(int position) {
        Intent intent = new Intent(this, _04_pm.class);
        intent.putExtra("key_name", new String[]{ids[position], names[position], ranks[position], ids[position]});
        startActivity(intent);
    }
}
