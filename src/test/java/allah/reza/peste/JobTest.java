package allah.reza.peste;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import ir.tapsell.plus.AssetDatabaseHelper;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Chat;
import server.Server;

/**
 * Base of the job tests: the server stand-in runs with a fresh state holding the chat's owner
 * (number 1) and the user of this device (number 5), who has allowed the phone-state permission,
 * and the shipped database is in place as the
 * launcher copies it, with this device's codes in TABLE_ATAN row 6 (s3 the user's code, s4 the
 * token), where the app reads them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected Application app;
    protected Chat chat;
    protected Chat.User owner;
    protected Chat.User me;

    @Before
    public void startServerAndDevice() {
        Server.start();
        Server.reset();
        chat = Server.chat();
        owner = chat.addUser("1", "shat-owner", "token-owner", "مالک", 0);
        me = chat.addUser("5", "shat-five", "token-five", "علی", 1000);
        app = RuntimeEnvironment.getApplication();
        // The user allowed the phone-state permission at an earlier start (PR-1 tests the first).
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        new AssetDatabaseHelper(app).copyDatabaseFromAssets();
        setAtan(6, "s3", me.shat);
        setAtan(6, "s4", me.token);
    }

    /**
     * Replies still on their way from the server land here, in the test that asked for them,
     * rather than in the next test's looper.
     */
    @After
    public void deliverLateReplies() {
        settle(8);
    }

    private static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Writes one cell of TABLE_ATAN (row id, column s1..s15). */
    protected void setAtan(int id, String column, String value) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("database2.db").getPath(), null, 0);
        db.execSQL("UPDATE TABLE_ATAN SET " + column + " = ? WHERE ID = ?", new Object[] {value, id});
        db.close();
    }

    /** Reads one cell of a local table. */
    protected String local(String table, int id, String column) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("database2.db").getPath(), null, 0);
        try (Cursor c = db.rawQuery("SELECT " + column + " FROM " + table + " WHERE ID = ?", new String[] {String.valueOf(id)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /** Runs the steps while the server answers HTTPS only (nothing listens on port 80). */
    protected static void overTlsOnly(Runnable steps) {
        Server.stop();
        Server.start(0, 443, Server.KEY_STORE);
        try {
            steps.run();
        } finally {
            Server.stop();
            Server.start();
        }
    }

    /** Runs redraw, which queries afresh: the cursor the field held before is closed, not left open. */
    protected static void assertClosesTheCursorBefore(Supplier<? extends Cursor> field, Runnable redraw) {
        Cursor before = field.get();
        redraw.run();
        assertTrue(before.isClosed());
    }

    /**
     * Runs the main looper (where Volley and Glide deliver) until done holds, for 10 s at most. The
     * server changes its state before its reply reaches the screen, so the looper runs a little
     * longer once done holds.
     */
    protected static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                settle(4);
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the screen");
    }
}
