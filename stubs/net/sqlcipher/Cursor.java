/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor: SQLCipher's native library cannot load on the
 * JVM, so this wraps the plain android.database.Cursor of android.database.sqlite.
 */
package net.sqlcipher;

import android.database.CursorWrapper;

public class Cursor extends CursorWrapper {

    public Cursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
