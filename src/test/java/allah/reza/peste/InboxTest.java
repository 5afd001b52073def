/*
 * Drives the private inbox screen against the in-process server, on top of the fresh server state
 * and copied database the base class prepares before each test. Each test seeds messages with
 * send, opens the inbox through the chat room with openInbox, then checks the inbox's rows, its
 * title count, the local TABLE_PM copy and what the server recorded as delivered. Conversations
 * opened with openRow go into a static list, which closeAll empties after every test by destroying
 * each one.
 */
package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Chat;

/**
 * INBOX-1..5: the private inbox, opened from the chat room's inbox button (PM package bought) and
 * synced with the server stand-in. The static helpers serve PrivateMessageTest too.
 */
public class InboxTest extends JobTest {
    /** Conversations opened by a test: their PM_REF receivers live in a process-wide manager. */
    private static final List<ActivityController<? extends _04_pm>> CONVERSATIONS = new ArrayList<>();

    @After
    public void closeAll() {
        closeConversations();
    }

    static void closeConversations() {
        // Driving each controller through pause, stop and destroy runs the activities' teardown
        // callbacks; clearing the list afterwards keeps the next test from destroying them a
        // second time.
        for (ActivityController<? extends _04_pm> c : CONVERSATIONS) c.pause().stop().destroy();
        CONVERSATIONS.clear();
    }

    /** The server holds a private message, as PM_Save.php stores one. */
    static Map<String, String> send(Chat chat, Chat.User from, Chat.User to, String text) {
        // Returns the server's stored record, whose "id" entry tests match against
        // chat.deliveredPms; every message gets the same fixed date and time.
        return chat.addPm(from.id, text, "0", to.id, from.name, from.id, "Pixel", "1403/01/01", "10:00:00", "", "", "0", "", "", "0");
    }

    /** The chat room's inbox button (PM package bought) opens the inbox; waits for its first sync. */
    static ActivityController<_03_inbox> openInbox(JobTest test) {
        // The row-10 cell is written before the chat room is built, so the room's setup reads it
        // already in place.
        test.setAtan(10, "s3", "s1");
        _02_chat room = Robolectric.buildActivity(_02_chat.class).setup().get();
        // The inbox is built from the intent the room started, so whatever the room put in it
        // reaches the inbox.
        Intent intent = opens(room, room.findViewById(R.id.binbox));
        ActivityController<_03_inbox> inbox = Robolectric.buildActivity(_03_inbox.class, intent).setup();
        // The wait also ends on the "inbox_17" toast, so a sync the server refuses releases it too
        // instead of timing out.
        waitFor(() -> inbox.get().progressBar.getVisibility() != View.VISIBLE || ShadowToast.showedToast("inbox_17"));
        return inbox;
    }

    /** Taps an inbox row and opens the conversation it starts (as the given build of the screen). */
    static <T extends _04_pm> T openRow(_03_inbox inbox, int position, Class<T> screen) {
        shadowOf(inbox.getListView()).performItemClick(position);
        Intent intent = shadowOf(inbox).getNextStartedActivity();
        // setClass swaps the component for the requested screen class while keeping the inbox's
        // extras, so another build of the conversation screen can be opened with the same data.
        ActivityController<T> pm = Robolectric.buildActivity(screen, intent.setClass(inbox, screen)).setup();
        // Recorded here so closeAll destroys it after the test.
        CONVERSATIONS.add(pm);
        return pm.get();
    }

    static View row(ListActivity screen, int position) {
        // populateItems lays the adapter's rows into the ListView; without it the list has no
        // children and getChildAt returns null.
        shadowOf(screen.getListView()).populateItems();
        return screen.getListView().getChildAt(position);
    }

    static String text(View parent, int id) {
        // Throws if the id is missing under parent or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Shown: visible and not collapsed to 0x0, the screens' way of hiding a view. */
    static boolean shown(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Either check hides a view: a visibility other than VISIBLE, or width and height both 0.
        // A view with width 0 but height WRAP_CONTENT still counts as shown.
        return view.getVisibility() == View.VISIBLE && (lp.width != 0 || lp.height != 0);
    }

    /** Clicks a view the screen shows. */
    static void tap(View view) {
        // performClick fires even on a hidden view, so the test fails here rather than pressing a
        // button the user could not see.
        assertTrue("view is hidden", shown(view));
        view.performClick();
    }

    static void yes() {
        tap(dialog().findViewById(R.id.b1));
    }

    static Intent opens(Activity from, View view) {
        tap(view);
        // getNextStartedActivity consumes the intent, so each call sees only what the latest tap
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    static void assertOpens(Class<?> screen, Activity from, View view) {
        assertEquals(screen.getName(), opens(from, view).getComponent().getClassName());
    }

    private static String title(_03_inbox inbox) {
        return inbox.titleLabel.getText().toString();
    }

    @Test
    public void syncListsTheMessagesSentToMe() {
        Map<String, String> sent = send(chat, owner, me, "سلام");
        _03_inbox inbox = openInbox(this).get();

        // The title counts conversations, and the row's tvread counts that partner's messages: one
        // message gives 1 and 1.
        assertEquals("پیام های خصوصی : 1", title(inbox));
        View row = row(inbox, 0);
        assertEquals("مالک", text(row, R.id.tvesm));
        assertEquals("سلام", text(row, R.id.tvpayam));
        assertEquals("1", text(row, R.id.tvread));
        // The synced text is kept locally in column s2 of TABLE_PM row 1.
        assertEquals("سلام", local("TABLE_PM", 1, "s2"));
        assertTrue(chat.deliveredPms.contains(sent.get("id")));
    }

    @Test
    public void aLaterMessageArrivesWithTheNextSync() {
        send(chat, owner, me, "سلام");
        _03_inbox inbox = openInbox(this).get();
        send(chat, owner, me, "کجایی؟");

        // Advancing the main looper's clock by the inbox's own interval fires its next scheduled
        // sync without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(inbox.interval));
        // Both messages come from the owner, so they fold into one row whose count goes from 1 to
        // 2 while the title stays at one conversation.
        waitFor(() -> text(row(inbox, 0), R.id.tvread).equals("2"));
        assertEquals("کجایی؟", text(row(inbox, 0), R.id.tvpayam));
        assertEquals("پیام های خصوصی : 1", title(inbox));
    }

    @Test
    public void aRowOpensItsConversation() {
        send(chat, owner, me, "سلام");
        _03_inbox inbox = openInbox(this).get();

        _04_pm pm = openRow(inbox, 0, _04_pm.class);
        assertEquals("1", pm.partnerInfo[0]);
        assertEquals("مالک", pm.tvtitr.getText().toString());
        assertEquals("سلام", text(row(pm, 0), R.id.tvpayam));
    }

    @Test
    public void deletingAConversationAfterConfirming() {
        Chat.User reza = chat.addUser("7", "shat-seven", "token-seven", "رضا", 0);
        send(chat, owner, me, "سلام");
        send(chat, reza, me, "درود");
        _03_inbox inbox = openInbox(this).get();

        // Row 0 here is the second sender's conversation, as the dialog text checked next
        // confirms.
        tap(row(inbox, 0).findViewById(R.id.tvdelete));
        assertEquals("گفتگو با «رضا» حذف شود؟", text(dialog(), R.id.tv2));
        yes();
        assertEquals("پیام های خصوصی : 1", title(inbox));
        assertEquals("مالک", text(row(inbox, 0), R.id.tvesm));
        // Only the deleted partner's local row goes: message 2 is gone, message 1 from the owner
        // remains.
        assertNull(local("TABLE_PM", 2, "s2"));
        assertEquals("سلام", local("TABLE_PM", 1, "s2"));
    }

    @Test
    public void deletingAllConversationsAfterConfirming() {
        send(chat, owner, me, "سلام");
        _03_inbox inbox = openInbox(this).get();

        tap(inbox.findViewById(R.id.bdelall));
        assertEquals("تمام گفتگوها حذف شوند؟", text(dialog(), R.id.tv2));
        yes();
        assertEquals("پیام های خصوصی : 0", title(inbox));
        assertEquals(0, inbox.getListAdapter().getCount());
        assertNull(local("TABLE_PM", 1, "s2"));
    }

    @Test
    public void buttonsOpenTheBannedListMyBlockListAndFind() {
        _03_inbox inbox = openInbox(this).get();

        assertOpens(_06_mahrom.class, inbox, inbox.findViewById(R.id.bmahrom));
        assertOpens(__03_block.class, inbox, inbox.findViewById(R.id.bblki));
        assertOpens(_10_find.class, inbox, inbox.findViewById(R.id.bfindi));
    }

    @Test
    public void unknownCodesGetTheListErrorAndNothingIsStored() {
        send(chat, owner, me, "سلام");
        // Replaces the token JobTest stored with one the server has no user for.
        setAtan(6, "s4", "token-unknown");
        _03_inbox inbox = openInbox(this).get();

        assertTrue(ShadowToast.showedToast("inbox_17"));
        assertEquals("پیام های خصوصی : 0", title(inbox));
        assertNull(local("TABLE_PM", 1, "s2"));
        assertTrue(chat.deliveredPms.isEmpty());
    }
}
