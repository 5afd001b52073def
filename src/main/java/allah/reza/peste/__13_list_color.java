/*
 * Loads the first 131 rows of TABLE_DARAJE into five parallel arrays and shows them through
 * ColorListAdapter2, which is given this activity. All loading happens once in onCreate. A list
 * click reruns the query and moves a cursor to the clicked row without touching the arrays.
 */
package allah.reza.peste;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class __13_list_color extends ListActivity {
    public Cursor cursor;
    public String[] rankNames;
    public Integer[] rowIndex;
    public String[] gradientEnds;
    public String[] gradientStarts;
    public String[] textColors;
    public SQLiteDatabase database;
    public File databaseFile;
    public final String databaseName = "database2.db";


    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__13_list_color);

        SQLiteDatabase.loadLibs(this);
        databaseFile = getDatabasePath(databaseName);
        databaseFile.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw",null);
        cursor  = database.rawQuery("SELECT * FROM TABLE_ATAN",null);
        cursor.moveToPosition(5);

        try {
            cursor = database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            cursor.getCount();

            // the list always holds a fixed 131 rows
            rankNames = new String[131];
            rowIndex = new Integer[131];
            gradientEnds = new String[131];
            gradientStarts = new String[131];
            textColors = new String[131];

            // The loop starts at index 130. If the table has fewer than 131 rows, the first pass
            // already fails: moveToPosition returns false, getString throws, and every array entry
            // stays null. Rows past index 130 are never read.
            for (int i = 130; i >=0 ; i--) {
                cursor.moveToPosition(i);
                // A null column stays null in rankNames. The other string arrays store the text
                // "null" through String.valueOf.
                rankNames[i] = cursor.getString(1);
                gradientEnds[i] =  String.valueOf(cursor.getString(3));
                rowIndex[i] = i;
                gradientStarts[i] = String.valueOf(cursor.getString(2));
                textColors[i] = String.valueOf(cursor.getString(4));
            }
        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),"try_refresh", Toast.LENGTH_LONG).show();
        }

        // The adapter is set even when the catch ran, with the arrays in whatever state they
        // reached.
        setListAdapter(new ColorListAdapter2(this));
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {

        try {
            cursor = database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            // position matches the cursor row because each array index i was filled from row i.
            cursor.moveToPosition(position);

            TelephonyManager manager      = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),"chat_21", Toast.LENGTH_LONG).show();

        }

    }

}
