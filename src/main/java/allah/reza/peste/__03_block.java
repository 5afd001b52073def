/*
 * Reads every row of TABLE_FROSHGAH from the encrypted local database into three parallel arrays
 * and shows the row count in the title label. onCreate opens the database and then calls refresh.
 * refresh runs the query, fills the arrays index by index and only then builds the list adapter
 * from this activity.
 */
package allah.reza.peste;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Lists every row of TABLE_FROSHGAH, keeping columns 2, 0 and 3 of row i at index i of names,
 * userCodes and dates.
 */
public class __03_block extends ListActivity {
    public Cursor cursor;
    public TextView titleLabel;
    public String[] names;
    public String[] userCodes;
    public String[] dates;
    public int count;
    public File databaseFile;
    public final String databaseName = "database2.db";
    public SQLiteDatabase database;


    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView, because
        // window features cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__03_block);
        titleLabel = findViewById(R.id.tvtitr);
        SQLiteDatabase.loadLibs(this);
        databaseFile = getDatabasePath(databaseName);
        // getDatabasePath only builds a path, so the databases folder is created first;
        // openOrCreateDatabase can then create the file on first run.
        databaseFile.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw",null);
        cursor  = database.rawQuery("SELECT * FROM TABLE_ATAN",null);
        cursor.moveToPosition(5);
         refresh();
    }

    public final void refresh() {
        try {
            cursor = database.rawQuery("SELECT * FROM TABLE_FROSHGAH", null);
            // With an empty table count is 0, all three arrays are empty and the title shows 0.
            count = cursor.getCount();

            names = new String[count];
            userCodes = new String[count];
            dates = new String[count];

            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                // String.valueOf turns a null column into the text "null" rather than a null array
                // entry.
                names[i] = String.valueOf(cursor.getString(2));
                userCodes[i] =  String.valueOf(cursor.getString(0));
                dates[i] = String.valueOf(cursor.getString(3));
            }
            titleLabel.setText("بلاکی ها : "+ count );
        }
        catch (Exception e){
            // On any failure, such as a missing table, the title keeps its layout text and the
            // arrays may be null or partly filled. The adapter below is still set.
            Toast.makeText(getApplicationContext(),"try_refresh", Toast.LENGTH_LONG).show();
        }

        setListAdapter(new BlockListAdapter(this));
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
    }
}
