/*
 * Fills an information screen with a fixed version text and a name read from TABLE_SET, taken from
 * the row whose s1 equals this app's package name. It also attaches a click listener to the mail
 * text view.
 */
package allah.reza.peste;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.tapsell.plus.ScreenButtonClickListener;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class __07_darbare extends Activity{
    public File databaseFile;
    public Cursor cursor;
    public SQLiteDatabase mydb;
    public TextView       malek, mailLink;
    public final String databaseName = "database2.db";

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.__07_darbare);

        mailLink                   = findViewById(R.id.tv1);
        TextView noskhe         = findViewById(R.id.tvnoskhe);
        malek                   = findViewById(R.id.tv_malek);

        noskhe.setText("2");

        try {
            SQLiteDatabase.loadLibs(this);
            databaseFile = getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();
            mydb = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw",null);
            // The package name is placed between single quotes inside the SQL text, so s1 must
            // equal it exactly.
            cursor = mydb.rawQuery("SELECT s3 FROM TABLE_SET WHERE s1 = '" + getPackageName()+ "'",null);
            // The break makes the loop run at most once, so only the first matching row is used.
            // With no match moveToFirst is false and malek keeps its layout text.
            while (cursor.moveToFirst()) {
                String name = cursor.getString(0);

                malek.setText(name);
                break;
            }
        }
        catch (Exception e){
            // A failure in loading, opening or querying only shows this toast. The click listener
            // below is attached either way.
            Toast.makeText(getApplicationContext(),"try1", Toast.LENGTH_LONG).show();
        }
        mailLink.setOnClickListener(new ScreenButtonClickListener(this,9));

    }
}
