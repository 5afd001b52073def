package allah.reza.peste;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.ScreenButtonClickListener;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * The chat's managers with their rank. The request is ScreenButtonClickListener role 2's (ActivityPostParams variant 4),
 * sent on create and on the refresh label; ScreenResponseHandler role 9 fills the arrays and installs ModirAdapter,
 * which names each rank from TABLE_DARAJE.
 */
public class _08_modiran extends ListActivity {

    public final String databaseName = "database2.db";
    public final String serverFolder = "Omomi";
    public final int offset = 1;

    public SQLiteDatabase database;
    public File databaseFile;
    public Cursor cursor;

    public TextView titleLabel;
    public TextView refreshText;
    public ProgressBar progressBar;

    // One entry per row of the reply (ScreenResponseHandler role 9): id and s1..s15 in order.
    public int rowCount;
    public String[] userCodes, s1Values, s2Values, s3Values, names, s5Values, s6Values, s7Values, s8Values, s9Values,
            s10Values, s11Values, s12Values, s13Values, s14Values, ranks;
    public String rowId, rowS1, rowS2, rowS3, rowS4, rowS5, rowS6, rowS7,
            rowS8, rowS9, rowS10, rowS11, rowS12, rowS13, rowS14;

    // Sent as bat (row 5 col 4) and psn (row 5 col 3).
    public String batValue = "", psnValue = "";
    public String modiranPath = "Modiran.php";

    public RequestQueue client;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout._08_modiran);

        titleLabel = (TextView) findViewById(R.id.tv4);
        refreshText = (TextView) findViewById(R.id.bref);
        progressBar = (ProgressBar) findViewById(R.id.pb);

        try {
            SQLiteDatabase.loadLibs(this);
            databaseFile = getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);

            cursor.moveToPosition(5);
            psnValue = String.valueOf(cursor.getString(3));
            batValue = String.valueOf(cursor.getString(4));

            // Row 7 col 1 is the server's base address, ending with "/".
            cursor.moveToPosition(8 - offset);
            modiranPath = cursor.getString(1) + serverFolder + "/Modiran.php";
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "try_dialog_taghirat", Toast.LENGTH_LONG).show();
        }

        client = PinnedCert.newRequestQueue(this);

        ScreenButtonClickListener refresh = new ScreenButtonClickListener(this, 2);
        refreshText.setOnClickListener(refresh);
        // The first load is the refresh label's own request.
        refresh.onClick(refreshText);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
    }
}
