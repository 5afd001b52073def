/*
 * Checks the home menu's list screens, the zedcoin screen, the local-table colour and rank lists,
 * and the about screen. List tests flag users on the server with users, open the screen from home
 * with open, and use assertRows to wait for the count label tv4 before comparing each row's name.
 * Refresh tests then change the server state, press the screen's refresh button and expect the new
 * rows. Zedcoin tests confirm a purchase through its dialog and check the server's balances, while
 * TABLE_DARAJE tests write the local database before opening their screens.
 */
package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Chat;

/**
 * The list screens of the home menu: each shows the rows the server computed from its state, with
 * a matching count, and reloads on its refresh button; and the zedcoin screen.
 */
public class ListsTest extends JobTest {
    /**
     * Expected toast both when the coin check finds too few coins and when a purchase is refused.
     */
    private static final String NO_COINS = "سکه های شما کم است!";

    /** Adds users numbered ids, named "کاربر <id>", each changed by flag. */
    private void users(Consumer<Chat.User> flag, String... ids) {
        for (String id : ids) {
            // The flag runs on the server's own user object after addUser, so the server sees the
            // change the next time it builds a list; id "7" gives name "کاربر 7", shat "shat-7"
            // and token "token-7".
            flag.accept(chat.addUser(id, "shat-" + id, "token-" + id, "کاربر " + id, 0));
        }
    }

    /** Home as the launcher opens it, with a name typed (the name-stamped lists need one). */
    private _01_start home(String name) {
        _01_start home = Robolectric.buildActivity(_01_start.class).setup().get();
        home.nameInput.setText(name);
        return home;
    }

    /** Clicks a view of from and builds the screen that click starts. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Activity from, int viewId) throws ClassNotFoundException {
        // Unlike InboxTest.tap, this clicks without checking that the view is shown.
        from.findViewById(viewId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // T comes from the caller's assignment, so a screen of another type surfaces as a
        // ClassCastException at the caller.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the count label to read label, then checks the rows show names in order. */
    private static void assertRows(ListActivity screen, String label, int nameId, String... names) {
        TextView count = screen.findViewById(R.id.tv4);
        // The label only matches once the server's reply has been applied, so rows are read only
        // after that; a label that never matches fails after the 10 s wait.
        waitFor(() -> count.getText().toString().equals(label));
        ListAdapter rows = screen.getListAdapter();
        // The count must match exactly, so an extra row fails as well as a missing one.
        assertEquals(names.length, rows.getCount());
        for (int i = 0; i < names.length; i++) {
            // A null convertView makes the adapter build a fresh row, independent of how the
            // ListView has laid itself out.
            TextView name = rows.getView(i, null, screen.getListView()).findViewById(nameId);
            assertEquals(names[i], name.getText().toString());
        }
    }

    /** Opens a list from home, checks its two rows, adds a third on the server and refreshes. */
    private void assertListRefreshes(int homeButton, String label, Consumer<Chat.User> flag) throws Exception {
        users(flag, "7", "8");
        ListActivity screen = open(home("علی"), homeButton);
        assertRows(screen, label + " : 2", R.id.tv_latife, "کاربر 7", "کاربر 8");

        // Added after the screen opened, so only a new server request can bring this third row in.
        users(flag, "9");
        screen.findViewById(R.id.bref).performClick();
        assertRows(screen, label + " : 3", R.id.tv_latife, "کاربر 7", "کاربر 8", "کاربر 9");
    }

    @Test
    public void rankSellers() throws Exception {
        assertListRefreshes(R.id.bmf, "مقام فروشان", u -> u.rankSeller = true);
    }

    @Test
    public void colourSellers() throws Exception {
        assertListRefreshes(R.id.brf, "رنگ فروشان", u -> u.colourSeller = true);
    }

    @Test
    public void hiddenShotOwners() throws Exception {
        assertListRefreshes(R.id.bmakhfi, "شوت مخفی داران", u -> u.hiddenShoot = true);
    }

    @Test
    public void permanentAntiShotOwners() throws Exception {
        assertListRefreshes(R.id.bdaemi, "ضد شوت دائمی داران", u -> u.antiShoot = true);
    }

    @Test
    public void aListTheServerRefusesShowsAnError() throws Exception {
        // A user code the server does not know, which makes it refuse the list.
        setAtan(6, "s3", "unknown");
        users(u -> u.rankSeller = true, "7", "8");
        ListActivity screen = open(home("علی"), R.id.bmf);

        waitFor(() -> ShadowToast.showedToast("خطا"));
        // The adapter is never set when the request fails.
        assertNull(screen.getListAdapter());
    }

    @Test
    public void bannedUsers() throws Exception {
        users(u -> u.blocked = true, "7", "8");
        ListActivity screen = open(home("علی"), R.id.bmasdod);
        assertRows(screen, "مسدودشدگان : 2", R.id.tv_latife, "کاربر 7", "کاربر 8");
    }

    /** Opens the banned list and presses the first row's release button. */
    private ListActivity releaseFirstBanned() throws Exception {
        users(u -> u.blocked = true, "7", "8");
        ListActivity screen = open(home("علی"), R.id.bmasdod);
        assertRows(screen, "مسدودشدگان : 2", R.id.tv_latife, "کاربر 7", "کاربر 8");
        // Row 0 is user 7.
        screen.getListAdapter().getView(0, null, screen.getListView()).findViewById(R.id.bunblock).performClick();
        return screen;
    }

    @Test
    public void ownerReleasesABannedUser() throws Exception {
        // The device's codes are switched to the owner's before the screen opens, so the release
        // request goes out as the owner.
        setAtan(6, "s3", owner.shat);
        setAtan(6, "s4", owner.token);
        ListActivity screen = releaseFirstBanned();

        assertRows(screen, "مسدودشدگان : 1", R.id.tv_latife, "کاربر 8");
        assertEquals("آزاد شد", ShadowToast.getTextOfLatestToast());
        // The server flag is cleared as well as the row being dropped from the reloaded list.
        assertFalse(chat.user("7").blocked);
    }

    @Test
    public void releaseIsRefusedToAnyoneButTheOwner() throws Exception {
        releaseFirstBanned();

        waitFor(() -> "فقط مالک چت اجازه دارد".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(chat.user("7").blocked);
    }

    @Test
    public void publicAndBoxColourOwners() throws Exception {
        users(u -> {
            u.colour1 = "#112233";
            u.colour2 = "#445566";
            u.colour3 = "#778899";
        }, "7", "8");
        // Box colour is "1" followed by the id, so user 9 gets "19" and user 10 gets "110", as the
        // second row's tv_num shows.
        users(u -> u.boxColour = "1" + u.id, "9", "10");
        ListActivity screen = open(home("علی"), R.id.bcolor);
        assertRows(screen, "رنگ\u200cداران عمومی : 2", R.id.tv_latife, "کاربر 7", "کاربر 8");
        View row = screen.getListAdapter().getView(0, null, screen.getListView());
        // The name's text colour comes from the third colour field.
        assertEquals(Color.parseColor("#778899"), ((TextView) row.findViewById(R.id.tv_latife)).getCurrentTextColor());

        // bref2 switches the same screen to the box-colour list.
        screen.findViewById(R.id.bref2).performClick();
        assertRows(screen, "رنگ\u200cداران صندوق : 2", R.id.tv_latife, "کاربر 9", "کاربر 10");
        row = screen.getListAdapter().getView(1, null, screen.getListView());
        assertEquals("کد کاربری : 10\nکد رنگ پیام : 110", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        // Each getView queries afresh, so the cursor held before must be closed by the call.
        assertClosesTheCursorBefore(() -> ((_11_coloran) screen).cursor, () -> screen.getListAdapter().getView(0, null, screen.getListView()));
    }

    @Test
    public void walletHolders() throws Exception {
        users(u -> u.kif = 3000, "7");
        users(u -> u.kif = 2000, "8");
        ListActivity screen = open(home("علی"), R.id.bzedcoin);
        // Balances 3000 and 2000 plus the device user's 1000 from JobTest give three holders,
        // listed by falling balance.
        assertRows(screen, "کیف پول داران : 3", R.id.tv_latife, "کاربر 7", "کاربر 8", "علی");

        // With a zero balance the device user drops out on the next refresh.
        me.kif = 0;
        screen.findViewById(R.id.bref).performClick();
        assertRows(screen, "کیف پول داران : 2", R.id.tv_latife, "کاربر 7", "کاربر 8");
    }

    /** CH-1: home opens it only in a "latife-" package (HomeTest checks the refusal); built as it starts it. */
    @Test
    public void topWheelSpinners() {
        // Spins equal the id, so user 8 with 8 spins comes before user 7, and user 9 later tops
        // the list with 9.
        users(u -> u.spins = Integer.parseInt(u.id), "7", "8");
        ListActivity screen = Robolectric.buildActivity(charkhandegan.class).setup().get();
        assertRows(screen, "برترین ها : 2", R.id.tv_latife, "کاربر 8", "کاربر 7");

        users(u -> u.spins = 9, "9");
        screen.findViewById(R.id.bref).performClick();
        assertRows(screen, "برترین ها : 3", R.id.tv_latife, "کاربر 9", "کاربر 8", "کاربر 7");
    }

    @Test
    public void headlines() throws Exception {
        chat.addNews("", "", "خبر اول", "", "متن اول", "", "", "2024-01-01 10:00:00");
        chat.addNews("", "", "خبر دوم", "", "متن دوم", "", "", "2024-01-02 10:00:00");
        ListActivity screen = open(home("علی"), R.id.tvnews);
        // Headlines are listed newest date first, and the label puts the count in parentheses.
        assertRows(screen, "سرخط خبرها... (2)", R.id.tvtitr, "خبر دوم", "خبر اول");

        chat.addNews("", "", "خبر سوم", "", "متن سوم", "", "", "2024-01-03 10:00:00");
        screen.findViewById(R.id.bref).performClick();
        assertRows(screen, "سرخط خبرها... (3)", R.id.tvtitr, "خبر سوم", "خبر دوم", "خبر اول");
    }

    /** MD-1 */
    @Test
    public void managers() throws Exception {
        users(u -> {
            u.manager = true;
            // Ranks become 17 and 18, so user 8 is listed before user 7, both after the owner.
            u.rank = 10 + Integer.parseInt(u.id);
        }, "7", "8");
        ListActivity screen = open(home("علی"), R.id.bmodiran);
        assertRows(screen, "مدیران : 3", R.id.tv_latife, "مالک", "کاربر 8", "کاربر 7");
        assertClosesTheCursorBefore(() -> ((_08_modiran) screen).cursor, () -> screen.getListAdapter().getView(1, null, screen.getListView()));

        // User 9 keeps its default rank and is listed last.
        users(u -> u.manager = true, "9");
        screen.findViewById(R.id.bref).performClick();
        assertRows(screen, "مدیران : 4", R.id.tv_latife, "مالک", "کاربر 8", "کاربر 7", "کاربر 9");
    }

    /** The zedcoin screen (ZC-1..3) opened from home, once its coin check has answered. */
    private zedcoin zedcoin() throws ClassNotFoundException {
        zedcoin screen = open(home("علی"), R.id.bzed);
        // The action panel stays collapsed to height 0 until the coin check answers.
        waitFor(() -> screen.actionPanel.getLayoutParams().height != 0);
        return screen;
    }

    /** Presses button, then yes in its confirm dialog, and waits for the reply. */
    private static void confirm(View button) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.b1).performClick();
        // The button is disabled while the request is out, and it is enabled again once the reply
        // has been handled, which is what the wait watches for.
        assertFalse(button.isEnabled());
        waitFor(button::isEnabled);
    }

    @Test
    public void coinCheckOpensTheActions() throws Exception {
        zedcoin();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyBtc() throws Exception {
        confirm(zedcoin().btcButton);
        assertEquals("انجام شد", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me.btc);
        // The wallet starts at 1000 from JobTest, so it ends at 1000 minus the price.
        assertEquals(1000 - chat.btcPrice, chat.wallet("5"));
    }

    @Test
    public void buyDoge() throws Exception {
        confirm(zedcoin().dogeButton);
        assertEquals("انجام شد", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me.doge);
        assertEquals(1000 - chat.dogePrice, chat.wallet("5"));
    }

    @Test
    public void lowCoinsAreToldAndPayNothing() throws Exception {
        // 50 coins is below the purchase price here, as the refusal asserted below shows.
        me.kif = 50;
        zedcoin screen = zedcoin();
        assertEquals(NO_COINS, ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion checks the purchase's own toast, not the one the coin
        // check showed when the screen opened.
        ShadowToast.reset();

        confirm(screen.btcButton);
        assertEquals(NO_COINS, ShadowToast.getTextOfLatestToast());
        assertEquals(0, me.btc);
        // The refused purchase leaves the wallet at its 50.
        assertEquals(50, chat.wallet("5"));
    }

    @Test
    public void featuresOpenTheirScreens() throws Exception {
        Activity features = open(home("علی"), R.id.bemkanat);
        int[] buttons = {R.id.brangsaz, R.id.brang2, R.id.brang, R.id.tvert};
        Class<?>[] screens = {__14_Rang_Saz.class, _14_rang_f.class, __13_list_color.class, __12_list_drj.class};
        // The two arrays pair by index, and each click's intent is consumed before the next click.
        for (int i = 0; i < buttons.length; i++) {
            features.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(features).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Writes columns of one TABLE_DARAJE row (rank name, gradient, text colour). */
    private void setDaraje(int id, String column, String value) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("database2.db").getPath(), null, 0);
        // The column name is pasted into the SQL text, and only the value and id are bound.
        db.execSQL("UPDATE TABLE_DARAJE SET " + column + " = ? WHERE ID = ?", new Object[] {value, id});
        db.close();
    }

    @Test
    public void rankNames() throws Exception {
        setDaraje(3, "s1", "سرباز");
        ListActivity screen = open(open(home("علی"), R.id.bemkanat), R.id.tvert);

        // Both TABLE_DARAJE screens show 131 rows.
        assertEquals(131, screen.getListAdapter().getCount());
        View row = screen.getListAdapter().getView(3, null, screen.getListView());
        // Adapter position 3 shows the name written to ID 3, followed by its number in
        // parentheses.
        assertEquals("سرباز (3)", ((TextView) row.findViewById(R.id.tv_latife)).getText().toString());
        assertClosesTheCursorBefore(() -> ((__12_list_drj) screen).cursor, () -> screen.getListAdapter().getView(4, null, screen.getListView()));
    }

    @Test
    public void messageColours() throws Exception {
        setDaraje(4, "s2", "112233");
        setDaraje(4, "s3", "445566");
        setDaraje(4, "s4", "778899");
        ListActivity screen = open(open(home("علی"), R.id.bemkanat), R.id.brang);

        assertEquals(131, screen.getListAdapter().getCount());
        View row = screen.getListAdapter().getView(4, null, screen.getListView());
        TextView text = row.findViewById(R.id.tv_latife);
        assertEquals("رنگ شماره : 4", text.getText().toString());
        // Colours are stored without '#': s4 gives the text colour, and s2 and s3 give the
        // gradient's first and second colours.
        assertEquals(Color.parseColor("#778899"), text.getCurrentTextColor());
        GradientDrawable gradient = (GradientDrawable) row.findViewById(R.id.lb).getBackground();
        assertEquals(Color.parseColor("#112233"), gradient.getColors()[0]);
        assertEquals(Color.parseColor("#445566"), gradient.getColors()[1]);
        assertClosesTheCursorBefore(() -> ((__13_list_color) screen).cursor, () -> screen.getListAdapter().getView(5, null, screen.getListView()));
    }

    /** The about screen, opened from home. */
    private Activity about() throws Exception {
        return open(home("علی"), R.id.bdarbare);
    }

    @Test
    public void aboutShowsVersionAndOwner() throws Exception {
        Activity screen = about();

        assertEquals("2", ((TextView) screen.findViewById(R.id.tvnoskhe)).getText().toString());
        assertEquals("مالک چت", ((TextView) screen.findViewById(R.id.tv_malek)).getText().toString());
    }

    @Test
    public void mailTheDeveloper() throws Exception {
        Activity screen = about();
        screen.findViewById(R.id.tv1).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void noMailAppIsTold() throws Exception {
        Activity screen = about();
        // With checkActivities on, starting an intent no activity handles throws
        // ActivityNotFoundException, as on a device without a mail app. The screen catches this
        // and shows a toast instead, and nothing is recorded as started.
        shadowOf(app).checkActivities(true);
        screen.findViewById(R.id.tv1).performClick();

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("شما برنامه ارسال ایمیل ندارید!", ShadowToast.getTextOfLatestToast());
    }
}
