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

/**
 * Lists the first 131 rows of TABLE_DARAJE into parallel arrays, with the same column mapping as
 * the grade list.
 */
public class __13_list_color extends ListActivity {
    public Cursor cursor;
    public String[] titles;
    public Integer[] rowIndex;
    public String[] tit2;
    public String[] tit3;
    public String[] tit4;
    public SQLiteDatabase mydb;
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
        mydb = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw",null);
        cursor  = mydb.rawQuery("SELECT * FROM TABLE_ATAN",null);
        cursor.moveToPosition(5);

        try {
            cursor = mydb.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            cursor.getCount();

            // the list always holds a fixed 131 rows
            titles = new String[131];
            rowIndex = new Integer[131];
            tit2 = new String[131];
            tit3 = new String[131];
            tit4 = new String[131];

            // With fewer than 131 rows, moveToPosition(130) returns false and the first getString
            // throws, so the catch fires before any slot is filled. Rows past index 130 are never
            // read.
            for (int i = 130; i >=0 ; i--) {
                cursor.moveToPosition(i);
                titles[i] = cursor.getString(1);
                tit2[i] =  String.valueOf(cursor.getString(3));
                rowIndex[i] = i;
                tit3[i] = String.valueOf(cursor.getString(2));
                tit4[i] = String.valueOf(cursor.getString(4));
            }
        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),"try_refresh", Toast.LENGTH_LONG).show();
        }

        setListAdapter(new ColorListAdapter2(this));
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {

        try {
            // A fresh query places the cursor on the tapped row; position equals the table row
            // because rowIndex[i] is i.
            cursor = mydb.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            cursor.moveToPosition(position);

            TelephonyManager manager      = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),"chat_21", Toast.LENGTH_LONG).show();

        }

    }

}
