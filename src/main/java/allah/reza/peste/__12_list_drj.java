package allah.reza.peste;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Lists every row of TABLE_DARAJE; columns 1, 3, 2 and 4 go to titles, tit2, tit3 and tit4, and
 * rowIndexes[i] holds i.
 */
public class __12_list_drj extends ListActivity {
    public Cursor cursor;
    public String[] titles;
    public Integer[] rowIndexes;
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
        setContentView(R.layout.__12_list_drj);

        SQLiteDatabase.loadLibs(this);
        databaseFile = getDatabasePath(databaseName);
        databaseFile.getParentFile().mkdirs();
        mydb = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw",null);
        cursor  = mydb.rawQuery("SELECT * FROM TABLE_ATAN",null);
        cursor.moveToPosition(5);


        try {
            String name ="";
            String date ="";
            Bundle extras = getIntent().getExtras();
            if(extras != null)
            {
                // If extras exist but hold no key_name array, data is null and indexing throws;
                // the same happens with fewer than two entries. The catch shows a toast and
                // Refresh still runs.
                String[] data = extras.getStringArray("key_name");
                name = data[0]; date = data[1];
            }
        }
        catch (Exception e){
            Toast.makeText(this,"pm_03", Toast.LENGTH_LONG).show();
        }
        Refresh();
    }

    private void Refresh() {
        try {
            cursor = mydb.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            int count = cursor.getCount();

            titles = new String[count];
            rowIndexes = new Integer[count];
            tit2 = new String[count];
            tit3 = new String[count];
            tit4 = new String[count];

            // Filled from the last row down, yet slot i always gets row i, so array order matches
            // cursor order. An empty table leaves zero-length arrays.
            for (int i = count-1; i >= 0 ; i--) {
                cursor.moveToPosition(i);
                // titles keeps null for a null column, while the other arrays get the text "null"
                // through String.valueOf.
                titles[i] = cursor.getString(1);
                tit2[i] =  String.valueOf(cursor.getString(3));
                rowIndexes[i] = i;
                tit3[i] = String.valueOf(cursor.getString(2));
                tit4[i] = String.valueOf(cursor.getString(4));

            }
        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),"try_refresh", Toast.LENGTH_LONG).show();
        }

        // If the query fails on the first call, the arrays are still null when the adapter is
        // attached.
        setListAdapter(new DarajeListAdapter(this));
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id)
    {

    }
}
