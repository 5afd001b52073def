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
 * Lists every row of TABLE_DARAJE; columns 1, 3, 2 and 4 go to rankNames, gradientEnds,
 * gradientStarts and textColors, and rowIndexes[i] holds i.
 */
public class __12_list_drj extends ListActivity {
    public Cursor cursor;
    public String[] rankNames;
    public Integer[] rowIndexes;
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
        setContentView(R.layout.__12_list_drj);

        SQLiteDatabase.loadLibs(this);
        databaseFile = getDatabasePath(databaseName);
        databaseFile.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw",null);
        cursor  = database.rawQuery("SELECT * FROM TABLE_ATAN",null);
        cursor.moveToPosition(5);


        try {
            String name ="";
            String date ="";
            Bundle extras = getIntent().getExtras();
            if(extras != null)
            {
                // If extras exist but hold no key_name array, data is null and indexing throws;
                // the same happens with fewer than two entries. The catch shows a toast and
                // refresh still runs.
                String[] data = extras.getStringArray("key_name");
                name = data[0]; date = data[1];
            }
        }
        catch (Exception e){
            Toast.makeText(this,"pm_03", Toast.LENGTH_LONG).show();
        }
        refresh();
    }

    private void refresh() {
        try {
            cursor = database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            int count = cursor.getCount();

            rankNames = new String[count];
            rowIndexes = new Integer[count];
            gradientEnds = new String[count];
            gradientStarts = new String[count];
            textColors = new String[count];

            // Filled from the last row down, yet slot i always gets row i, so array order matches
            // cursor order. An empty table leaves zero-length arrays.
            for (int i = count-1; i >= 0 ; i--) {
                cursor.moveToPosition(i);
                // rankNames keeps null for a null column, while the other arrays get the text "null"
                // through String.valueOf.
                rankNames[i] = cursor.getString(1);
                gradientEnds[i] =  String.valueOf(cursor.getString(3));
                rowIndexes[i] = i;
                gradientStarts[i] = String.valueOf(cursor.getString(2));
                textColors[i] = String.valueOf(cursor.getString(4));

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
