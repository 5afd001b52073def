package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** ONL (zirabian, who is online) and KAR (_09_karbaran, all users by pages of 100). */
public class UserListsTest extends JobTest {

    /**
     * Checks that the click started the expected screen before building it from that same intent,
     * so a wrong target fails here rather than later.
     */
    private <T extends Activity> T open(Activity from, View view, Class<T> type) {
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Asks the adapter for the row view directly, so no layout pass or scrolling is needed to read
     * any position.
     */
    private static View row(ListActivity list, int position) {
        return list.getListAdapter().getView(position, null, list.getListView());
    }

    /** The conversation with the owner, once the server has said whether I bought the online list. */
    private _04_pm conversation() {
        // The key_name array has the shape assertOpensPm checks: number, name, "0", number, here
        // for the owner, user 1.
        Intent intent = new Intent(app, _04_pm.class).putExtra("key_name", new String[] {"1", "مالک", "0", "1"});
        _04_pm pm = Robolectric.buildActivity(_04_pm.class, intent).setup().get();
        // Either a status of "1" or the activation label means the server has answered; opening
        // the menu before that would show the unanswered state.
        waitFor(() -> pm.last_status.equals("1") || text(pm.tv_faal).equals("فعال سازی نمایش بازدید"));
        pm.bmenu.performClick();
        return pm;
    }

    private void assertOpensPm(Activity list, View button, String number, String name) {
        button.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(_04_pm.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(number, name, "0", number), Arrays.asList(intent.getStringArrayExtra("key_name")));
    }

    @Test
    public void onlineListShowsWhoIsOnlineAndWhenLastSeen() {
        me.online = true;
        // Three minutes ago gives the owner's row the "3 minutes ago" text, while me.online makes
        // my own row say online.
        owner.lastSeen = System.currentTimeMillis() - 3 * 60_000L;
        _04_pm pm = conversation();

        zirabian online = open(pm, ShadowDialog.getLatestDialog().findViewById(R.id.bzirabi), zirabian.class);

        waitFor(() -> text(online.title).equals("افراد آنلاین : 2"));
        View first = row(online, 0);
        assertEquals("علی", text(first.findViewById(R.id.tv_latife)));
        assertEquals("آنلاین", text(first.findViewById(R.id.bpmk)));
        View second = row(online, 1);
        assertEquals("(مالک\u200cچت)", text(second.findViewById(R.id.tvmalek)));
        assertEquals("3 دقیقه پیش", text(second.findViewById(R.id.bpmk)));
        assertOpensPm(online, second.findViewById(R.id.bpmk), "1", "مالک");

        // A new user seen just now must appear only after the refresh button runs a new query,
        // taking the count from 2 to 3.
        chat.addUser("7", "shat-seven", "token-seven", "رضا", 0).lastSeen = System.currentTimeMillis();
        online.bref.performClick();
        waitFor(() -> text(online.title).equals("افراد آنلاین : 3"));
    }

    @Test
    public void onlineListIsOfferedInTheStoreUntilBought() {
        _04_pm pm = conversation();

        ShadowDialog.getLatestDialog().findViewById(R.id.bzirabi).performClick();

        // Without me.online the list screen must not start; the dialog offers the store instead.
        assertNull(shadowOf(pm).getNextStartedActivity());
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.tv2)).startsWith("برای مشاهده لیست افراد آنلاین"));
    }

    private _09_karbaran userList() {
        _01_start home = Robolectric.buildActivity(_01_start.class).setup().get();
        // Home is given a name before the list opens, and that name appears on my row in
        // userListShowsEveryUserWithRank.
        home.nameInput.setText("علی");
        _09_karbaran list = open(home, home.findViewById(R.id.bkarbaran), _09_karbaran.class);
        waitFor(() -> text(list.titleLabel).startsWith("تعداد کاربران"));
        return list;
    }

    @Test
    public void userListShowsEveryUserWithRank() {
        me.rank = 2;
        _09_karbaran list = userList();

        assertEquals("تعداد کاربران : 2", text(list.titleLabel));
        View first = row(list, 0);
        assertEquals("شماره کاربری : 1", text(first.findViewById(R.id.tv_num)));
        assertEquals("مالک\u200cچت (0)", text(first.findViewById(R.id.tvdrj)));
        View second = row(list, 1);
        assertEquals("علی", text(second.findViewById(R.id.tv_latife)));
        assertTrue(text(second.findViewById(R.id.tvdrj)).endsWith(" (2)"));
        assertOpensPm(list, second.findViewById(R.id.bpm), "5", "علی");
    }

    @Test
    public void userListPagesByHundreds() {
        // Adds 150 users to the two already there, 152 in all. In numeric order, users 1 and 5
        // plus 100..197 fill page one with 100 rows, and page two holds 198..249, which is 52 rows
        // starting at 198.
        for (int i = 100; i < 250; i++) {
            chat.addUser(String.valueOf(i), "shat-" + i, "token-" + i, "کاربر " + i, 0);
        }
        _09_karbaran list = userList();
        assertEquals(100, list.getListAdapter().getCount());
        Spinner pages = list.findViewById(R.id.spinner);
        assertEquals(Arrays.asList("0", "100"), Arrays.asList(list.pageLabels));

        pages.setSelection(1);

        waitFor(() -> list.getListAdapter().getCount() == 52);
        assertEquals("شماره کاربری : 198", text(row(list, 0).findViewById(R.id.tv_num)));
    }
}
