/*
 * Opens the encrypted local database and attaches a click listener to each of four text views.
 * Every listener is built with this activity and its own index.
 */
package allah.reza.peste;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.tapsell.plus.EmkanatClickListener;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class __08_emkanat extends Activity {
    public File databaseFile;
    public Cursor cursor;
    public SQLiteDatabase mydb;
    public TextView tvert, brang2 , brang , brangsaz;

    public final String databaseName = "database2.db";

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.__08_mahsolat);

        // loadLibs loads SQLCipher's native libraries and must run before any database is opened.
        SQLiteDatabase.loadLibs(this);
        databaseFile = getDatabasePath(databaseName);
        // getDatabasePath only builds the path. mkdirs creates the databases folder so
        // openOrCreateDatabase can create the file on first run.
        databaseFile.getParentFile().mkdirs();
        mydb = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw",null);
        cursor  = mydb.rawQuery("SELECT * FROM TABLE_ATAN",null);
        cursor.moveToPosition(5);

        // The views are looked up after setContentView; before it, findViewById would return null.
        brangsaz = findViewById(R.id.brangsaz);
        tvert = findViewById(R.id.tvert);
        brang = findViewById(R.id.brang);
        brang2   = findViewById(R.id.brang2);

        cursor = mydb.rawQuery("SELECT * FROM TABLE_ATAN",null);
        cursor.moveToPosition(20 );


        // All four views share the listener type EmkanatClickListener and are told apart only by the int argument, 0
        // to 3.
        brangsaz.setOnClickListener(new EmkanatClickListener(this, 0));
        brang2.setOnClickListener(new EmkanatClickListener(this, 1));
        brang.setOnClickListener(new EmkanatClickListener(this, 2));
        tvert.setOnClickListener(new EmkanatClickListener(this, 3));

    }

}
