/*
 * Drives the three message readers the way a user would, then checks what they show and store. The
 * owner's messages are seeded on the test chat server, and each reader is reached by clicking from
 * home. The test then polls until the list adapter reaches the expected row count. It also checks
 * that pages are copied into the local database2.db tables, that cursors are closed, and that the
 * clipboard copy works. The readers' input fields, buttons and cursors are read directly, so they
 * must stay reachable from tests.
 */
package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The owner's readers of stored private messages: K1A (_05_khandan1a, one user's messages, 10 a
 * page), K1B (_05_khandan1b, one conversation) and K2 (_05_khandan2, the messages between two
 * users).
 */
public class MessageReaderTest extends JobTest {

    /**
     * Runs before each test, so the readers act as the owner unless a test overwrites the same s3
     * and s4 entries. User 7 is the second party of every seeded message.
     */
    @Before
    public void seedMessages() {
        chat.addUser("7", "shat-seven", "token-seven", "رضا", 0);
        setAtan(6, "s3", owner.shat);
        setAtan(6, "s4", owner.token);
        setAtan(25, "s2", owner.shat);
    }

    /** Stores n messages, alternating 5 to 7 and 7 to 5, texts "پیام 1".."پیام n". */
    private void messages(int n) {
        // Odd i is sent by 5 to 7 under the name علی, even i by 7 to 5 under رضا. For example, n =
        // 3 stores 5→7, 7→5, 5→7, and the seconds are i % 10, so message 12 gets 10:00:02.
        for (int i = 1; i <= n; i++) {
            boolean mine = i % 2 == 1;
            chat.addPm(mine ? "5" : "7", "پیام " + i, "0", mine ? "7" : "5", mine ? "علی" : "رضا", mine ? "5" : "7",
                    "dev", "2024-01-02", "10:00:0" + (i % 10), "", "", "0", "", "", "0");
        }
    }

    /**
     * The target screen is built from the very intent home sent, so it receives home's extras.
     */
    private <T extends Activity> T fromHome(int button, Class<T> type) {
        _01_start home = Robolectric.buildActivity(_01_start.class).setup().get();
        return open(home, home.findViewById(button), type);
    }

    private <T extends Activity> T open(Activity from, View view, Class<T> type) {
        // getNextStartedActivity pops the intent the click queued, and the class check fails the
        // test if the click started a different screen.
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(View view, ListActivity list, int rows) {
        view.performClick();
        // Loading finishes after the click returns, so this polls for the exact row count instead
        // of reading the list at once.
        waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == rows);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(ListActivity list, int position) {
        // A null convertView makes the adapter inflate and bind a fresh row on every call.
        return list.getListAdapter().getView(position, null, list.getListView());
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private int localRows(String table) {
        // Flag 0 opens the app's own file read-write, and finally closes the handle even when the
        // count throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("database2.db").getPath(), null, 0);
        try {
            return (int) android.database.DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    private _05_khandan1a readerOf(String number, int rows) {
        _05_khandan1a reader = fromHome(R.id.bkhandan1, _05_khandan1a.class);
        reader.input1.setText(number);
        click(reader.upText, reader, rows);
        return reader;
    }

    // ---- K1A ----

    @Test
    public void readerPagesAUsersMessagesByTen() {
        messages(12);
        // Twelve messages involve user 5, so the first page holds 10 of them and the next holds 12
        // − 10 = 2.
        _05_khandan1a reader = readerOf("5", 10);
        assertEquals("پیام 10", text(row(reader, 0), R.id.tvpayam));
        assertEquals("شماره کاربری : 5", text(row(reader, 9), R.id.tvversion));
        // The shown page is also copied into TABLE_INBOX2, one local row per message on screen.
        assertEquals(10, localRows("TABLE_INBOX2"));
        assertClosesTheCursorBefore(() -> reader.inboxCursor, () -> row(reader, 1));

        click(reader.nextText, reader, 2);
        assertEquals("پیام 12", text(row(reader, 0), R.id.tvpayam));

        // Going back from the two-row page brings the full ten-row page again.
        click(reader.prevText, reader, 10);
    }

    @Test
    public void emptyPageSaysSoAndStepsBack() {
        messages(3);
        // All three seeded messages involve 7, so one page holds everything and the next page is
        // empty.
        _05_khandan1a reader = readerOf("7", 3);

        reader.nextText.performClick();

        waitFor(() -> ShadowToast.showedToast("پیامی پیدا نشد"));
        // After the empty page the offset returns to 0 and the previous three rows stay on screen.
        // Pressing prev at 0 then keeps the offset at 0 and does not go negative.
        waitFor(() -> reader.pageOffset == 0 && reader.getListAdapter().getCount() == 3);
        reader.prevText.performClick();
        assertEquals(0, reader.pageOffset);
    }

    @Test
    public void readerIsForTheOwnerOnly() {
        messages(3);
        // Replaces the owner's credentials with an ordinary user's, so the server refuses the read
        // and nothing reaches the local table.
        setAtan(6, "s3", me.shat);
        setAtan(6, "s4", me.token);
        _05_khandan1a reader = fromHome(R.id.bkhandan1, _05_khandan1a.class);
        reader.input1.setText("5");

        reader.upText.performClick();

        waitFor(() -> ShadowToast.showedToast("خطا"));
        assertEquals(0, localRows("TABLE_INBOX2"));
    }

    @Test
    public void readerClearsAndPastesItsInputs() {
        _05_khandan1a reader = fromHome(R.id.bkhandan1, _05_khandan1a.class);
        clipboard().setText("7");
        reader.paste1Button.performClick();
        clipboard().setText("5");
        reader.paste2Button.performClick();
        assertEquals("7", reader.input1.getText().toString());
        assertEquals("5", reader.input2.getText().toString());

        reader.khandanButton.performClick();

        // Concatenating both fields checks that the clear button empties each of them.
        assertEquals("", reader.input1.getText().toString() + reader.input2.getText());
    }

    @Test
    public void pasteWithoutTextSaysError2() {
        fromHome(R.id.bkhandan1, _05_khandan1a.class).paste1Button.performClick();
        assertTrue(ShadowToast.showedToast("error2"));
        // Clears the first toast so the second assertion can only pass on the K2 screen's own
        // toast.
        ShadowToast.reset();

        fromHome(R.id.bkhandan2, _05_khandan2.class).paste2Button.performClick();
        assertTrue(ShadowToast.showedToast("error2"));
    }

    private _05_khandan1b conversation() {
        messages(3);
        _05_khandan1a reader = readerOf("7", 3);
        // Row 0 is message 3 (5 to 7, علی), and its lb view opens K1B with that row's details.
        return open(reader, row(reader, 0).findViewById(R.id.lb), _05_khandan1b.class);
    }

    @Test
    public void readerRowOpensItsConversation() {
        _05_khandan1b thread = conversation();

        assertEquals(Arrays.asList("5", "7", "علی"), Arrays.asList(thread.getIntent().getStringArrayExtra("key_name")));
    }

    // ---- K1B ----

    @Test
    public void conversationLoadsBothSides() {
        _05_khandan1b thread = conversation();

        // K1B loads on its own after opening, so the test waits for all three messages of the 5–7
        // pair.
        waitFor(() -> thread.getListAdapter() != null && thread.getListAdapter().getCount() == 3);
        assertEquals("علی", thread.titleText.getText().toString());
        assertEquals("پیام 3", text(row(thread, 0), R.id.tvpayam));
        assertEquals("رضا", text(row(thread, 1), R.id.tvesm));
        assertEquals(3, localRows("TABLE_PM2"));
        // The second cursor must already be closed once the list is drawn, while the first is
        // checked by the shared cursor helper.
        assertTrue(thread.pmCursor2.isClosed());
        assertClosesTheCursorBefore(() -> thread.pmCursor, () -> row(thread, 2));
    }

    /** K1B-1: a reload, and another conversation opened from the same reader, start afresh. */
    @Test
    public void conversationReloadedOrAnotherOpenedShowsEachMessageOnce() {
        messages(3);
        // A message from 7 to user 1 makes a second conversation, so the reader for 7 lists 4
        // rows.
        chat.addPm("7", "به مالک", "0", "1", "رضا", "7", "dev", "2024-01-02", "10:00:09", "", "", "0", "", "", "0");
        _05_khandan1a reader = readerOf("7", 4);
        _05_khandan1b thread = open(reader, row(reader, 1).findViewById(R.id.lb), _05_khandan1b.class);
        waitFor(() -> thread.getListAdapter() != null && thread.getListAdapter().getCount() >= 3);
        // Adds a fourth 5→7 message, so the reload must show 4 rows. If the old three were kept on
        // top of the reload, the count would be 7.
        messages(1);
        thread.upText.performClick();
        waitFor(() -> thread.getListAdapter().getCount() >= 4);
        // The waits above use >=, so this exact check is what catches repeated rows.
        assertEquals(4, thread.getListAdapter().getCount());

        _05_khandan1b other = open(reader, row(reader, 0).findViewById(R.id.lb), _05_khandan1b.class);
        waitFor(() -> other.getListAdapter() != null);
        assertEquals("به مالک", text(row(other, 0), R.id.tvpayam));
        // The other conversation holds only its one message, with nothing carried over from the
        // first.
        assertEquals(1, other.getListAdapter().getCount());
    }

    @Test
    public void conversationRedrawsFromTheLocalTable() {
        _05_khandan1b thread = conversation();
        waitFor(() -> thread.getListAdapter() != null && thread.getListAdapter().getCount() == 3);
        // This row is written only to the local table and not to the server, so seeing it proves
        // the redraw reads TABLE_PM2.
        thread.database.execSQL("INSERT INTO TABLE_PM2 (s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15)"
                + " VALUES ('7','پیام محلی','0','5','رضا','7','','','','','','0','','','0')");

        // The count becomes 3 server rows + 1 local row = 4, with the local row first.
        click(thread.nextText, thread, 4);

        assertEquals("پیام محلی", text(row(thread, 0), R.id.tvpayam));
    }

    @Test
    public void conversationCopiesAMessage() {
        _05_khandan1b thread = conversation();
        waitFor(() -> thread.getListAdapter() != null && thread.getListAdapter().getCount() == 3);

        row(thread, 0).findViewById(R.id.tvpayam).performClick();

        assertEquals("پیام 3", clipboard().getText().toString());
        assertTrue(ShadowToast.showedToast("کپی شد"));
    }

    // ---- K2 ----

    private _05_khandan2 secondReader() {
        messages(12);
        // Involves 7 but not 5, so it must stay out of the 5–7 pages.
        chat.addPm("7", "به دیگری", "0", "1", "رضا", "7", "dev", "2024-01-02", "10:00:00", "", "", "0", "", "", "0");
        _05_khandan2 reader = fromHome(R.id.bkhandan2, _05_khandan2.class);
        reader.editText1.setText("5");
        reader.editText2.setText("7");
        // Of 12 messages between 5 and 7, the first page shows 10.
        click(reader.upText, reader, 10);
        return reader;
    }

    @Test
    public void secondReaderPagesTheMessagesBetweenTwoUsers() {
        _05_khandan2 reader = secondReader();
        assertEquals("پیام 10", text(row(reader, 0), R.id.tvpayam));
        assertClosesTheCursorBefore(() -> reader.inboxCursor, () -> row(reader, 1));

        click(reader.nextText, reader, 2);

        assertEquals("پیام 12", text(row(reader, 0), R.id.tvpayam));
        // counterText shows the row count of the current page, 2 here.
        assertEquals("2", reader.counterText.getText().toString());
    }

    @Test
    public void secondReaderCopiesAMessage() {
        _05_khandan2 reader = secondReader();

        // Row 0 is پیام 10, so row 3, three rows down, is پیام 7.
        row(reader, 3).findViewById(R.id.tvpayam).performClick();

        assertEquals("پیام 7", clipboard().getText().toString());
        assertTrue(ShadowToast.showedToast("کپی شد"));
    }
}
