/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: SQLCipher's native library
 * cannot load on the JVM, so this hands every call on to android.database.sqlite. The key is
 * not used: the file is a plain SQLite database. Only the members the app calls are here.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import java.io.File;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** SQLCipher loads its native library here; android.database.sqlite needs nothing. */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String key, CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, factory));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new Cursor(database.rawQuery(sql, selectionArgs));
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public void close() {
        database.close();
    }
}
