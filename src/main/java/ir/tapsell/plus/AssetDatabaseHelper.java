/*
 * Opens a fixed SQLite file, database2.db at version 1, whose tables and rows come only from a
 * copy of the asset with the same name, because onCreate and onUpgrade do nothing. If
 * copyDatabaseFromAssets has not run first, the helper opens an empty database.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 A Helper class that copies the bundled database out of the assets.
*/

public final class AssetDatabaseHelper extends SQLiteOpenHelper {

    public final Context context;

    public AssetDatabaseHelper(Context context) {
        super(context, "database2.db", null, 1);
        this.context = context;


    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int mOldVersion, int mNewVersion) {

    }

    @Override
    public final synchronized void close() {
        super.close();
    }


    /**
     * Copies the bundled asset to the app's database path only when a read-only open of that path
     * fails. An existing file is left as is.
     */
    public final void copyDatabaseFromAssets() {
        SQLiteDatabase db = null;
        try {
            // A read-only open serves as the existence probe. A missing or unreadable file throws
            // SQLiteException and leaves db null.
            db =SQLiteDatabase.openDatabase(context.getDatabasePath("database2.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException ignored) {

        }
        if (db != null) {db.close();}

        if (db == null) {

            // Lets the helper create the database file and its folder first; the stream below then
            // overwrites that file.
            this.getReadableDatabase();

            try {

                InputStream mInput = context.getAssets().open("database2.db");
                OutputStream mOutput = new FileOutputStream(context.getDatabasePath("database2.db"));
                byte[] mBuffer = new byte[1024];
                int mLength;
                // Copies in chunks of 1024 bytes until read returns -1 at the end of the asset.
                while ((mLength = mInput.read(mBuffer)) > 0) {
                    mOutput.write(mBuffer, 0, mLength);
                }
                mOutput.flush();
                mOutput.close();
                mInput.close();

            } catch (IOException mIOException) {
                // An IOException becomes an Error, which callers that catch Exception do not stop.
                throw new Error("Error copying database");
            }
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        // Write-ahead logging is turned off before the base onOpen, so the data stays in the
        // single file that the copy writes.
        db.disableWriteAheadLogging();
        super.onOpen(db);
    }

}
