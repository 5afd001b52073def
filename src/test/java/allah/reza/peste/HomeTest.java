/*
 * Tests the launcher's start sequence and the home screen it opens. `launch` builds
 * `get_server_start` as the system would; `startedBy` waits for the intent it starts; and
 * `openHome` builds home from that intent and waits until `userId` has been filled from the server
 * profile. Store purchases recorded through `x8` are cleared after every test, owner rights come
 * from the owner's shat and token in TABLE_ATAN row 6, and the notice board is driven by the
 * `chat.tablo` fields. Tests check labels, started intents, toasts, dialogs, local table rows and
 * the server's fields.
 */
package allah.reza.peste;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import allah.reza.peste.poolaki.poolaki;

import ir.tapsell.plus.PaymentConnection;
import ir.tapsell.plus.X8;
import ir.tapsell.plus.x8;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Chat;
import server.Server;

/** START-1..3 and PR-1: the launcher's start sequence; HOME-1..13: the home screen it opens. */
public class HomeTest extends JobTest {
    /**
     * Toast text every name-gated button must show while the name field is empty.
     */
    static final String NEED_NAME = "ابتدا اسم خود را در کادر پایین وارد نمایید";

    @After
    public void forgetStorePurchases() {
        // Clears purchases recorded with `recordPurchaseForTest`, so they do not show up in the
        // next test's launcher labels.
        x8.clearPurchasesForTest();
    }

    /** The launcher, run as the system runs it. */
    static get_server_start launch() {
        return Robolectric.buildActivity(get_server_start.class).setup().get();
    }

    /** The intent of the next activity this screen starts, waiting for it. */
    static Intent startedBy(Activity screen) {
        // A one-element array lets the lambda keep the intent it found; `getNextStartedActivity`
        // consumes it, so it cannot be asked for again.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Home built from the intent the launcher starts, once its profile is in. */
    static _01_start openHome() {
        _01_start home = Robolectric.buildActivity(_01_start.class, startedBy(launch())).setup().get();
        // `userId` stays empty until the profile answer arrives.
        waitFor(() -> !home.userId.isEmpty());
        return home;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String opened(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Returns null when the click started nothing, so refused clicks can be checked with
        // `assertNull`.
        return next == null ? null : next.getComponent().getClassName();
    }

    private void actAsOwner() {
        setAtan(6, "s3", owner.shat);
        setAtan(6, "s4", owner.token);
    }

    private void notice(String text, String link) {
        // Setting `tablo` to "1" turns the board on; tests that leave it alone see "0".
        chat.tablo = "1";
        chat.tabloText = text;
        chat.tabloLink = link;
    }

    // ---- START ----

    @Test
    public void unpaidUserStartsAndReachesHome() {
        get_server_start launcher = launch();

        // With no purchases the launcher still connects to the payment service, shows rank 0, no
        // subscription and "---" for purchases, starts home and finishes.
        assertEquals(_01_start.class.getName(), startedBy(launcher).getComponent().getClassName());
        assertEquals(PaymentConnection.State.CONNECTED, ((PaymentConnection) launcher.paymentConnection).state);
        assertEquals("اطلاعات بازار با موفقیت ذخیره شد", text(launcher, R.id.tvstatus));
        assertEquals("مقام: 0", text(launcher, R.id.tvmagham));
        assertEquals("اشتراک: اشتراک ندارید", text(launcher, R.id.tveshterak));
        assertEquals("---", text(launcher, R.id.tvpurchases));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void startShowsMyServerPacksAndStorePurchases() {
        setAtan(19, "s2", me.id); // saved by home's profile on an earlier start
        me.magham = "3";
        me.sticker = "1";
        me.color = "2";
        // One in-app purchase and one subscription: the subscription label comes from the
        // subscription's sku, and the purchases label joins both skus with ", " in recorded order.
        x8.recordPurchaseForTest(X8.IN_APP, "6.Daemi_A");
        x8.recordPurchaseForTest(X8.SUBSCRIPTION, "3.Mahiane");
        get_server_start launcher = launch();

        startedBy(launcher);
        assertEquals("مقام: 3", text(launcher, R.id.tvmagham));
        assertEquals("استیکر: 1", text(launcher, R.id.tvsticker));
        assertEquals("رنگ: 2", text(launcher, R.id.tvcolor));
        assertEquals("اشتراک: ماهانه", text(launcher, R.id.tveshterak));
        assertEquals("6.Daemi_A, 3.Mahiane", text(launcher, R.id.tvpurchases));
        // The launcher keeps the server's user id "5" in its shared preferences.
        assertEquals("5", launcher.sharedPreferences.getString("KEY_USER_ID", null));
    }

    @Test
    public void serverDownStopsTheStart() {
        // With the server stopped, the status shows the fetch error and no next screen is started.
        Server.stop();
        get_server_start launcher = launch();

        waitFor(() -> text(launcher, R.id.tvstatus).startsWith("خطا در دریافت اطلاعات سرور"));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** The permission screen the launcher opens on a device that has not allowed phone state. */
    private static permissions permissionScreen(get_server_start launcher) {
        // The launcher starts the permission screen for result, and that screen is built from the
        // same intent.
        IntentForResult asked = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(permissions.class.getName(), asked.intent.getComponent().getClassName());
        return Robolectric.buildActivity(permissions.class, asked.intent).setup().get();
    }

    /** PR-1: a first start asks for the phone-state permission, then goes on to home. */
    @Test
    public void firstStartAsksForPhoneStateThenGoesOn() {
        // Denying phone state makes the launcher open the permission screen instead of going
        // straight on.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        get_server_start launcher = launch();
        permissions screen = permissionScreen(launcher);
        // `b1` of the explanation dialog requests the permission; granting it makes the screen
        // finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.b1).performClick();

        PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        shadowOf(launcher).clearNextStartedActivities(); // the permission screen and the system's prompt
        // Even a RESULT_CANCELED from the permission screen lets the launcher go on to home.
        shadowOf(launcher).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);

        assertEquals(_01_start.class.getName(), startedBy(launcher).getComponent().getClassName());
    }

    @Test
    public void permissionNotNowClosesWithoutAsking() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        permissions screen = permissionScreen(launch());
        // `b2` closes the screen without asking the system for anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.b2).performClick();

        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getLastRequestedPermission());
    }

    // ---- HOME ----

    @Test
    public void homeShowsMyProfileAndBoards() {
        // One news item makes the news label read "خبر 1"; `hSevom` fills the third-page label.
        chat.addNews("", "", "خبر");
        chat.hSevom = "صفحه سوم";
        _01_start home = openHome();

        assertEquals("کد : 5", home.userIdText.getText().toString());
        assertEquals("1,000", home.balanceText.getText().toString());
        assertEquals("خبر 1", home.newsCountText.getText().toString());
        assertEquals("صفحه سوم", home.hSevomText.getText().toString());
        assertTrue(home.topKifText.getText().toString().startsWith("1. علی (1000)"));
        // Home stores the user id in TABLE_ATAN row 19, which the launcher reads on the next
        // start.
        assertEquals("5", local("TABLE_ATAN", 19, "s2"));
        // Server version 2 and not the owner: no update offer, no owner password.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannedUserIsToldAndKeptOutOfTheRoom() {
        // A kick keyed by the user's own id marks them banned; the chat button then shows the ban
        // toast and opens nothing.
        chat.shots.put(me.id, new Chat.Shot());
        _01_start home = openHome();
        home.nameInput.setText("علی");
        home.findViewById(R.id.bchat).performClick();

        assertEquals("شما توسط یکی از مدیران محروم شدید!", ShadowToast.getTextOfLatestToast());
        assertNull(opened(home));
    }

    @Test
    public void profileIsAskedAgainAfterAConnectionError() {
        // Home is built while the server is down, so the profile request fails with a
        // connection-error toast.
        Server.stop();
        _01_start home = Robolectric.buildActivity(_01_start.class).setup().get();
        waitFor(() -> ShadowToast.showedToast("خطای اتصال"));
        Server.start();
        // Idling five seconds lets the profile request run again, which now finds the restarted
        // server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        waitFor(() -> home.userId.equals("5"));
    }

    @Test
    public void newerVersionOffersTheStorePage() {
        // Server version 3 is above the app's, so home offers an update; `b1` opens the app's
        // store page and dismisses the dialog.
        chat.version = 3;
        _01_start home = openHome();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.b1).performClick();

        assertEquals("https://cafebazaar.ir/app/allah.reza.peste/", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(offer.isShowing());
    }

    @Test
    public void chosenAvatarIsStored() {
        _01_start home = openHome();
        // Tile indexes are stored one higher, e.g. tile 23 is saved as "24" and tile 0 as "1", and
        // choosing a tile closes the panel.
        home.profileImage.performClick();
        home.avatarTiles[23].performClick();
        assertEquals("24", local("TABLE_ATAN", 9, "s2"));
        assertEquals(0, home.profileState);

        home.avatarTiles[0].performClick();
        assertEquals("1", local("TABLE_ATAN", 9, "s2"));
    }

    @Test
    public void profileButtonOpensAndClosesThePanel() {
        _01_start home = openHome();
        // Each click toggles `profileState` between 1 and 0 and the panel's width between non-zero
        // and 0; opening also writes "baner0" to row 5 s5.
        home.profileImage.performClick();
        assertEquals(1, home.profileState);
        assertTrue(home.profileLayout.getLayoutParams().width != 0);
        assertEquals("baner0", local("TABLE_ATAN", 5, "s5"));

        home.profileImage.performClick();
        assertEquals(0, home.profileState);
        assertEquals(0, home.profileLayout.getLayoutParams().width);
    }

    @Test
    public void chatButtonSavesMyNameAndOpensTheRoom() {
        _01_start home = openHome();
        home.nameInput.setText("رضا");
        // The chat button saves the typed name into TABLE_ATAN row 3 before starting `_02_chat`.
        home.findViewById(R.id.bchat).performClick();

        assertEquals(_02_chat.class.getName(), opened(home));
        assertEquals("رضا", local("TABLE_ATAN", 3, "s2"));
    }

    @Test
    public void nameListButtonsSaveMyNameAndOpenTheirList() {
        _01_start home = openHome();
        home.nameInput.setText("رضا");
        // Pairs each list button with the activity it must start; all of them save the name the
        // same way.
        Object[][] lists = {{R.id.bkarbaran, _09_karbaran.class}, {R.id.bmakhfi, _12_makhfian.class},
                {R.id.bcolor, _11_coloran.class}, {R.id.bmahrom, _06_mahrom.class}, {R.id.bzedcoin, zedcoin_daran.class}};
        for (Object[] list : lists) {
            home.findViewById((Integer) list[0]).performClick();
            assertEquals(((Class<?>) list[1]).getName(), opened(home));
        }
        assertEquals("رضا", local("TABLE_ATAN", 3, "s2"));
    }

    @Test
    public void everyNameButtonRefusesAnEmptyName() {
        _01_start home = openHome();
        for (int id : new int[] {R.id.bchat, R.id.ivchat, R.id.tvtem, R.id.bkarbaran, R.id.bmakhfi, R.id.bcolor, R.id.bmahrom, R.id.bzedcoin}) {
            // Resetting toasts makes the latest toast come from this click only.
            ShadowToast.reset();
            home.findViewById(id).performClick();
            assertEquals(NEED_NAME, ShadowToast.getTextOfLatestToast());
            assertNull(opened(home));
        }
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        _01_start home = openHome();
        Object[][] menu = {{R.id.bgb, gardoone_b1.class}, {R.id.bmf, _15_magham_f.class}, {R.id.bmasdod, _16_masdodan.class},
                {R.id.bshekl, sheklakha.class}, {R.id.brf, _14_rang_f.class}, {R.id.bemkanat, __08_emkanat.class},
                {R.id.tvsevom, html.class}, {R.id.bgm, gardoone_m1.class}, {R.id.bghavanin, __04_ghavanin.class},
                {R.id.bshop, poolaki.class}, {R.id.bdaemi, _13_daemian.class}, {R.id.bkhandan1, _05_khandan1a.class},
                {R.id.bkhandan2, _05_khandan2.class}, {R.id.bzendegi, zendegi.class}, {R.id.bdarbare, __07_darbare.class},
                {R.id.bemoji, _0_my_emojis.class}, {R.id.brangsaz, __14_Rang_Saz.class}, {R.id.bsettings, __01_settings.class}};
        for (Object[] item : menu) {
            home.findViewById((Integer) item[0]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            // The third-page button opens `html` with "H_sevom" in its `send_extras` extra.
            if (item[1] == html.class) assertEquals("H_sevom", next.getStringExtra("send_extras"));
        }
        // The top spinners open only in a "latife-" package.
        home.findViewById(R.id.bcharkh).performClick();
        assertNull(opened(home));
    }

    @Test
    public void ownerPutsUpTheNoticeBoard() {
        actAsOwner();
        _01_start home = openHome();
        home.firstInput.setText("اطلاعیه");
        // `bclear2` empties the second field, so the link reaches the server as "".
        home.secondInput.setText("غلط");
        home.findViewById(R.id.bclear2).performClick();
        ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).setText("  <b>صفحه</b> ");
        // `bpaste3` takes the clipboard text with its outer spaces trimmed, which is what the
        // server and TABLE_SET row 1 s4 receive.
        home.findViewById(R.id.bpaste3).performClick();
        home.findViewById(R.id.bsave).performClick();

        waitFor(() -> ShadowToast.showedToast("انجام شد"));
        // After saving, home starts a new `_01_start`; the notice text is also kept in TABLE_ATAN
        // row 22.
        assertEquals(_01_start.class.getName(), opened(home));
        assertEquals("1", chat.tablo);
        assertEquals("اطلاعیه", chat.tabloText);
        assertEquals("", chat.tabloLink);
        assertEquals("<b>صفحه</b>", chat.fil);
        assertEquals("<b>صفحه</b>", local("TABLE_SET", 1, "s4"));
        assertEquals("اطلاعیه", local("TABLE_ATAN", 22, "s2"));
    }

    @Test
    public void noticeBoardFormIsTheOwnersOnly() {
        _01_start home = openHome();
        home.firstInput.setText("اطلاعیه");
        // Without the owner rows the server refuses the save, so `tablo` stays "0" and home does
        // not restart.
        home.findViewById(R.id.bsave).performClick();

        waitFor(() -> ShadowToast.showedToast("فقط مالک چت اجازه دارد"));
        assertEquals("0", chat.tablo);
        assertNull(opened(home));
    }

    private static void enterOwnerPassword(String password) {
        // For the owner, home opens a password dialog when it starts; `b1` submits the text in
        // `etramz`.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etramz)).setText(password);
        dialog.findViewById(R.id.b1).performClick();
    }

    @Test
    public void ownerPasswordIsCheckedAndKept() {
        // A password that matches the server's is kept in TABLE_ATAN row 1 s6.
        chat.ownerPassword = "ramz-1";
        actAsOwner();
        openHome();
        enterOwnerPassword("ramz-1");

        waitFor(() -> ShadowToast.showedToast("اطلاعات صحیح ✅"));
        assertEquals("ramz-1", local("TABLE_ATAN", 1, "s6"));
    }

    @Test
    public void wrongOwnerPasswordIsAskedAgain() {
        // A wrong password brings up a new dialog in place of the first, and row 1 s6 stays "0".
        chat.ownerPassword = "ramz-1";
        actAsOwner();
        openHome();
        Dialog first = ShadowDialog.getLatestDialog();
        enterOwnerPassword("ramz-2");

        waitFor(() -> ShadowToast.showedToast("اطلاعات نادرست است"));
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", local("TABLE_ATAN", 1, "s6"));
    }

    @Test
    public void copyButtonCopiesMyNumber() {
        _01_start home = openHome();
        home.findViewById(R.id.bcopy).performClick();

        assertEquals("5", ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // The toast shows the copied text followed by the number with three spaces in between.
        assertEquals("کپی شد   5", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeBoardOpensAPmWithTheOwner() {
        // The link "s" makes the board open a pm with the owner: `key_name` is "1", the owner's
        // label, "11" and "1"; the pm needs a name typed first.
        notice("با مالک گفتگو کنید", "s");
        _01_start home = openHome();
        assertEquals("با مالک گفتگو کنید", home.tabloText.getText().toString());
        home.nameInput.setText("رضا");
        home.tabloLayout.performClick();

        Intent pm = shadowOf(home).getNextStartedActivity();
        assertEquals(_04_pm.class.getName(), pm.getComponent().getClassName());
        assertArrayEquals(new String[] {"1", "مالک چت", "11", "1"}, pm.getStringArrayExtra("key_name"));
    }

    @Test
    public void noticeBoardPmNeedsAName() {
        notice("با مالک گفتگو کنید", "s");
        _01_start home = openHome();
        home.tabloLayout.performClick();

        assertEquals("ابتدا باید یک نام برای خودتان انتخاب کنید!", ShadowToast.getTextOfLatestToast());
        assertNull(opened(home));
    }

    @Test
    public void noticeBoardWithFiveStarsAsksForARatingInBazaar() {
        // Board text with five stars starts a rating intent for this app aimed at the store app's
        // package.
        notice("به ما ⭐⭐⭐⭐⭐ بدهید", "");
        _01_start home = openHome();
        home.tabloLayout.performClick();

        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals("bazaar://details?id=allah.reza.peste", rate.getDataString());
        assertEquals("com.farsitel.bazaar", rate.getPackage());
    }

    @Test
    public void blogButtonOpensTheBlog() {
        _01_start home = openHome();
        // The blog button starts an ACTION_VIEW intent for the blog address.
        home.findViewById(R.id.bblog).performClick();

        Intent blog = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, blog.getAction());
        assertEquals("http://chat-blog.example//", blog.getDataString());
    }

    @Test
    public void ownerShowsAndHidesTheBanner() {
        actAsOwner();
        _01_start home = openHome();
        // For the owner, each click toggles `bannerState` between 1 and 0 and writes "baner1" or
        // "baner0" to row 5 s5.
        home.findViewById(R.id.bbaner).performClick();
        assertEquals(1, home.bannerState);
        assertEquals("baner1", local("TABLE_ATAN", 5, "s5"));

        home.findViewById(R.id.bbaner).performClick();
        assertEquals(0, home.bannerState);
        assertEquals("baner0", local("TABLE_ATAN", 5, "s5"));
    }

    @Test
    public void bannerButtonIsTheOwnersOnly() {
        _01_start home = openHome();
        // For someone who is not the owner the click changes nothing: `bannerState` stays 0 and
        // row 5 s5 keeps "0".
        home.findViewById(R.id.bbaner).performClick();

        assertEquals(0, home.bannerState);
        assertEquals("0", local("TABLE_ATAN", 5, "s5"));
    }
}
