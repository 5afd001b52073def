/*
 * Shows one value from the encrypted local database: column 1 of the seventh row (position 6) of
 * TABLE_ATAN, in a single text view.
 */
package allah.reza.peste;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class __04_ghavanin extends Activity {
    public Cursor cursor;
    public File databaseFile;
    public final String databaseName = "database2.db";
    public SQLiteDatabase mydb;
    public TextView rulesText;


    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.__04_ghavanin);
        rulesText = findViewById(R.id.tvghava);

        SQLiteDatabase.loadLibs(this);
        databaseFile = getDatabasePath(databaseName);
        databaseFile.getParentFile().mkdirs();
        // These opening steps sit outside the try. A failure to load the native libraries or open
        // the database ends onCreate with an exception, not a toast.
        mydb = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw",null);
        cursor  = mydb.rawQuery("SELECT * FROM TABLE_ATAN",null);
        cursor.moveToPosition(5);


        try {
            cursor = mydb.rawQuery("SELECT * FROM TABLE_ATAN",null);
            // With fewer than seven rows moveToPosition returns false and getString throws. The
            // catch turns that into a toast, and rulesText keeps its layout text.
            cursor.moveToPosition(6);

            rulesText.setText(String.valueOf(cursor.getString(1)));
        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),"try_load_name", Toast.LENGTH_LONG).show();

        }

    }
}
