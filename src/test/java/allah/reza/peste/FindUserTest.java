/*
 * Tests the user lookup (`_10_find`), the kicked-users list (`_06_mahrom`) and the local block
 * list (`__03_block`); each is reached from a freshly built inbox by clicking its button and
 * building the started activity from the captured intent. Before each test a second user, id 7
 * with rank 3, is registered on the chat, and the owner's code is written into TABLE_ATAN row 25.
 * Owner rights come from writing the owner's shat and token into row 6, and kicks are put straight
 * into `chat.shots` keyed by target id, so the screens read them back as server data. Assertions
 * compare labels, collapsed widths, toasts, clipboard contents and server state.
 */
package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import allah.reza.peste.poolaki.poolaki;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Chat;

/**
 * The user screens the inbox opens: FIND (_10_find, look up one user and act on them), MAH
 * (_06_mahrom, the kicked users) and BLK (__03_block, my local block list).
 */
public class FindUserTest extends JobTest {
    /**
     * The user with id 7 whom most tests look up, kick or release.
     */
    private Chat.User reza;

    @Before
    public void seedUser() {
        // Registers id 7 with its shat, token, name and a final 0, then raises the rank to 3 for
        // the rank label.
        reza = chat.addUser("7", "shat-seven", "token-seven", "رضا", 0);
        reza.rank = 3;
        setAtan(25, "s2", owner.shat); // the owner's code, as the home screen stores it
    }

    // ---- helpers ----

    private <T extends Activity> T open(Activity from, View view, Class<T> type) {
        // Consumes the started intent, checks its target class, then builds that activity from it
        // so the extras reach it.
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T fromInbox(int button, Class<T> type) {
        // A new inbox is built on every call, so no screen state carries over between opens.
        _03_inbox inbox = Robolectric.buildActivity(_03_inbox.class).setup().get();
        return open(inbox, inbox.findViewById(button), type);
    }

    private _10_find lookUp(String number) {
        _10_find find = fromInbox(R.id.bfindi, _10_find.class);
        find.searchInput.setText(number);
        find.findButton.performClick();
        // The progress bar stays visible until the search answer is handled, so waiting for it to
        // go means the fields are filled.
        waitFor(() -> find.progressBar.getVisibility() != View.VISIBLE);
        return find;
    }

    private void actAsOwner() {
        // Rows 6 s3 and s4 hold the owner's shat and token; with them stored, the screens show and
        // send the owner-only actions.
        setAtan(6, "s3", owner.shat);
        setAtan(6, "s4", owner.token);
    }

    private void shot(Chat.User target, Chat.User by, String reason) {
        // Only one kick per target is kept: `put` replaces any earlier kick of the same user.
        Chat.Shot s = new Chat.Shot();
        s.reason = reason;
        // The evidence is derived from the reason, so the owner's evidence column can be
        // predicted, e.g. reason X gives "مدرک X".
        s.evidence = "مدرک " + reason;
        s.date = "2024-01-02";
        s.time = "10:00";
        s.shooterName = by.name;
        s.shooterId = by.id;
        s.shooterShat = by.shat;
        s.shooterRank = "9";
        chat.shots.put(target.id, s);
    }

    private static void clickYes() {
        // `b1` is the yes button of the confirmation dialog that was opened last.
        ShadowDialog.getLatestDialog().findViewById(R.id.b1).performClick();
    }

    private static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static boolean collapsed(View v) {
        // Controls the screens hide are collapsed to a layout width of 0 rather than made
        // invisible.
        return v.getLayoutParams().width == 0;
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    private static View row(ListActivity list, int position) {
        // With a null convert view the adapter inflates a fresh row on each call, whether or not
        // the list has laid it out.
        return list.getListAdapter().getView(position, null, list.getListView());
    }

    // ---- FIND ----

    @Test
    public void findShowsTheUserAndWhoKickedThem() {
        // A hidden kick fills the hidden-kick label; a kick by the owner names the owner with code
        // 1 as the shooter, followed by the reason.
        reza.hiddenShoot = true;
        shot(reza, owner, "فحاشی");

        _10_find find = lookUp("7");

        assertEquals("رضا", text(find.nameText));
        assertEquals("رتبه : 3", text(find.drjText));
        assertEquals("شوت مخفی دارد", text(find.shmText));
        assertTrue(text(find.elatText), text(find.elatText).startsWith("شوت شده توسط : مالک (کد 1)"));
        assertTrue(text(find.elatText).contains("علت : فحاشی"));
    }

    @Test
    public void findAsksForANumberAndSaysWhenNoneMatches() {
        _10_find find = fromInbox(R.id.bfindi, _10_find.class);
        // An empty number gives a toast and no request.
        find.findButton.performClick();
        assertTrue(ShadowToast.showedToast("لطفا ابتدا شماره کاربری مورد نظر را وارد کنید"));

        find.searchInput.setText("404");
        // The keyboard's search action also starts a lookup; no user has id 404, so a not-found
        // toast shows and the result layout stays invisible.
        find.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("پیدا نشد");
        assertEquals(View.INVISIBLE, find.mainLayout.getVisibility());
    }

    @Test
    public void findShowsLastSeenToWhoBoughtIt() {
        // With `me.online` set, the last-seen time five minutes back shows as "5 minutes ago".
        me.online = true;
        reza.lastSeen = System.currentTimeMillis() - 5 * 60_000L;

        _10_find find = lookUp("7");

        assertEquals("5 دقیقه پیش", text(find.timeAgoText));
    }

    @Test
    public void lastSeenNotBoughtOpensTheStore() {
        reza.lastSeen = System.currentTimeMillis();
        _10_find find = lookUp("7");

        // Without `me.online`, clicking the last-seen label opens the `poolaki` store, and the
        // label shows no online state.
        find.timeAgoText.performClick();

        assertEquals(poolaki.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        assertFalse(text(find.timeAgoText).contains("آنلاین"));
    }

    private _10_find openShotDialog(int reason) {
        _10_find find = lookUp("7");
        find.shotButton.performClick();
        ((Spinner) find.dialog.findViewById(R.id.dspinner)).setSelection(reason);
        // Selecting a spinner item only updates `shotReason` through its listener, so this waits
        // for it before pressing the shoot button; index 0 is the entry the screen refuses as no
        // reason.
        waitFor(() -> find.shotReason.equals(find.reasonListFull[reason]));
        find.dialog.findViewById(R.id.dshot).performClick();
        return find;
    }

    @Test
    public void shootKicksTheUserWithTheChosenReason() {
        // TABLE_ATAN row 16 s2 set to "shot_m1" grants the right to kick; without it the shoot
        // button is collapsed.
        setAtan(16, "s2", "shot_m1");

        _10_find find = openShotDialog(1);

        waitForToast("رضا - شوت شد");
        // Index 1 of the reason list is stored as the reason, and the shooter is user "5", the one
        // running the app.
        assertEquals("انتخاب اسم زشت", chat.shots.get("7").reason);
        assertEquals("5", chat.shots.get("7").shooterId);
        waitFor(() -> text(find.elatText).contains("علت : انتخاب اسم زشت"));
    }

    @Test
    public void shootNeedsTheRightAndAReason() {
        assertTrue(collapsed(lookUp("7").shotButton));

        setAtan(16, "s2", "shot_m1");
        _10_find find = openShotDialog(0);

        assertTrue(ShadowToast.showedToast("ابتدا دلیل شوت را انتخاب کنید"));
        // The button is shown once the right exists, yet reason 0 is refused on the device and
        // nothing reaches the server.
        assertFalse(collapsed(find.shotButton));
        assertTrue(chat.shots.isEmpty());
    }

    @Test
    public void releaseFreesAUserIKicked() {
        // A kick recorded with `me` as the shooter can be released by this user; the reason label
        // is then cleared.
        shot(reza, me, "فحاشی");
        _10_find find = lookUp("7");

        find.unshotButton.performClick();
        clickYes();

        waitForToast("آزاد شد");
        assertTrue(chat.shots.isEmpty());
        waitFor(() -> text(find.elatText).isEmpty());
    }

    @Test
    public void releaseRefusesAUserSomeoneElseKicked() {
        // The release is refused by the screen itself with a toast, and the server's kick stays in
        // place.
        shot(reza, owner, "فحاشی");
        _10_find find = lookUp("7");

        find.unshotButton.performClick();
        clickYes();

        assertTrue(ShadowToast.showedToast("شما فقط میتوانید کسی را آزاد کنید که خودتان شوت کرده باشید!"));
        assertTrue(chat.shots.containsKey("7"));
    }

    @Test
    public void ownerChangesAUserNumber() {
        actAsOwner();
        _10_find find = fromInbox(R.id.bfindi, _10_find.class);
        // The owner moves user 7 to number 70: after the change the name is found under 70 and
        // nothing is left under 7.
        find.firstIdInput.setText("7");
        find.secondIdInput.setText("70");

        find.idButton.performClick();
        clickYes();

        waitForToast("انجام شد");
        assertEquals("رضا", chat.user("70").name);
        assertNull(chat.user("7"));
    }

    @Test
    public void ownerBlocksAndUnblocksAUser() {
        actAsOwner();
        _10_find find = lookUp("7");

        // `masButton` blocks and `mas2Button` unblocks; `blocked` on the server user shows each
        // step took effect.
        find.masButton.performClick();
        waitForToast("مسدود شد");
        assertTrue(reza.blocked);

        find.mas2Button.performClick();
        waitForToast("آزاد شد");
        assertFalse(reza.blocked);
    }

    @Test
    public void ownerOpensTheMessageReader() {
        actAsOwner();
        _10_find find = lookUp("7");
        assertFalse(collapsed(find.ghoflButton) || collapsed(find.unghoflButton)); // FIND-10: shown, no action

        // The reader button starts `_05_khandan1a` directly, with no server call.
        find.khndButton.performClick();

        assertEquals(_05_khandan1a.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownerToolsAreHiddenFromOthersAndTheServerRefusesThem() {
        _10_find find = lookUp("7");
        // For a user without the owner rows, every owner control, including the renumbering
        // layout, is collapsed.
        for (View v : new View[] {find.khndButton, find.masButton, find.mas2Button, find.ghoflButton,
                find.unghoflButton, find.idLayout}) {
            assertTrue(collapsed(v));
        }

        // A collapsed button can still be clicked here, which shows that the server refuses on its
        // own, not just the hidden UI.
        find.masButton.performClick();

        waitForToast("فقط مالک چت اجازه دارد");
        assertFalse(reza.blocked);
    }

    @Test
    public void messageOpensTheConversation() {
        _10_find find = lookUp("7");

        _04_pm pm = open(find, find.pmButton, _04_pm.class);

        // The `key_name` extra carries the id, name, rank and then the id again.
        assertEquals(Arrays.asList("7", "رضا", "3", "7"), Arrays.asList(pm.getIntent().getStringArrayExtra("key_name")));
    }

    @Test
    public void pasteAndCopy() {
        shot(reza, owner, "فحاشی");
        _10_find find = fromInbox(R.id.bfindi, _10_find.class);
        // With nothing on the clipboard, paste gives the "error2" toast.
        find.pasteButton.performClick();
        assertTrue(ShadowToast.showedToast("error2"));

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setText("7");
        find.pasteButton.performClick();
        assertEquals("7", find.searchInput.getText().toString());
        find.findButton.performClick();
        waitFor(() -> find.progressBar.getVisibility() != View.VISIBLE);

        // Tapping the name or the reason label copies its text and shows the copied toast.
        find.nameText.performClick();
        assertEquals("رضا", clipboard());
        find.elatText.performClick();
        assertTrue(clipboard().contains("علت : فحاشی"));
        assertTrue(ShadowToast.showedToast("کپی شد"));
    }

    // ---- MAH ----

    private _06_mahrom mahrom() {
        _06_mahrom list = fromInbox(R.id.bmahrom, _06_mahrom.class);
        // The title only gets this prefix once the list has loaded.
        waitFor(() -> text(list.titleLabel).startsWith("محروم شدگان"));
        return list;
    }

    @Test
    public void mahromListsKickedUsersAndRefreshes() {
        shot(reza, owner, "فحاشی");
        _06_mahrom list = mahrom();
        assertEquals("محروم شدگان : 1", text(list.titleLabel));
        View row = row(list, 0);
        assertEquals("رضا", text(row.findViewById(R.id.tv_name_user)));
        assertEquals("علت : فحاشی", text(row.findViewById(R.id.tvelat)));
        assertEquals("مالک", text(row.findViewById(R.id.tv_name_modir)));
        // Evidence stays empty for a user who is not the owner; the next test shows it for the
        // owner.
        assertEquals("", text(row.findViewById(R.id.tv_madrak)));

        // A second kick is added after loading; only the refresh button brings the count to 2.
        shot(chat.addUser("8", "shat-8", "token-8", "سارا", 0), owner, "تبلیغ");
        list.refreshText.performClick();
        waitFor(() -> text(list.titleLabel).equals("محروم شدگان : 2"));
    }

    @Test
    public void mahromShowsTheEvidenceToTheOwner() {
        actAsOwner();
        shot(reza, owner, "فحاشی");

        View row = row(mahrom(), 0);

        assertEquals("مدرک فحاشی", text(row.findViewById(R.id.tv_madrak)));
        row.findViewById(R.id.tv_madrak).performClick();
        assertEquals("مدرک فحاشی", clipboard());
    }

    private Dialog mahromMenu(_06_mahrom list) {
        // The menu button opens a dialog; it is fetched as the latest one.
        list.menuButton.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ownerReleasesEveryone() {
        actAsOwner();
        shot(reza, me, "فحاشی");
        _06_mahrom list = mahrom();

        // `b5` is release-everyone, which the owner confirms; the server then has no kicks left.
        mahromMenu(list).findViewById(R.id.b5).performClick();
        clickYes();

        waitForToast("انجام شد");
        assertTrue(chat.shots.isEmpty());
    }

    @Test
    public void releaseEveryoneIsForTheOwnerOnly() {
        shot(reza, me, "فحاشی");
        _06_mahrom list = mahrom();

        // For someone who is not the owner, `b5` shows a toast at once, with no confirmation, and
        // the kick remains.
        mahromMenu(list).findViewById(R.id.b5).performClick();

        assertTrue(ShadowToast.showedToast("این دکمه فقط مخصوص «مال چت» است!"));
        assertTrue(chat.shots.containsKey("7"));
    }

    @Test
    public void mahromRowReleasesAUserIKicked() {
        shot(reza, me, "فحاشی");
        _06_mahrom list = mahrom();

        // The row's release button acts without confirmation and succeeds for a kick made by this
        // user.
        row(list, 0).findViewById(R.id.bunshot).performClick();

        waitForToast("انجام شد");
        assertTrue(chat.shots.isEmpty());
    }

    @Test
    public void mahromRowReleaseRefusedForAnotherManagersKick() {
        shot(reza, owner, "فحاشی");
        _06_mahrom list = mahrom();

        row(list, 0).findViewById(R.id.bunshot).performClick();

        // For a kick by the owner the row's release is refused, with a toast naming who may
        // release.
        waitForToast("فقط شوت کننده یا مالک چت");
        assertTrue(chat.shots.containsKey("7"));
    }

    @Test
    public void mahromOpensAUserInFind() {
        shot(reza, owner, "فحاشی");
        _06_mahrom list = mahrom();

        // Tapping a row's user code opens the lookup for that user, which then loads the name.
        _10_find find = open(list, row(list, 0).findViewById(R.id.tv_cod_user), _10_find.class);
        waitFor(() -> text(find.nameText).equals("رضا"));

        Dialog menu = mahromMenu(list);
        // `b4` with an empty `et1` toasts the missing number; with "1" it opens the lookup for the
        // owner, whose code is 1.
        menu.findViewById(R.id.b4).performClick();
        assertTrue(ShadowToast.showedToast("لطفا ابتدا شماره کاربری مورد نظر را وارد کنید"));
        ((EditText) menu.findViewById(R.id.et1)).setText("1");
        _10_find manager = open(list, menu.findViewById(R.id.b4), _10_find.class);
        waitFor(() -> text(manager.nameText).equals("مالک"));
    }

    // ---- BLK ----

    private __03_block blockList() {
        // The block list reads the local database, so two rows go straight into `database2.db`
        // before the screen opens; flag 0 opens it read-write.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("database2.db").getPath(), null, 0);
        db.execSQL("INSERT INTO TABLE_FROSHGAH (ID, s1, s2, s3) VALUES (7, '7', 'رضا', '1403/01/02'), (8, '8', 'سارا', '1403/01/03')");
        db.close();
        return fromInbox(R.id.bblki, __03_block.class);
    }

    @Test
    public void blockListShowsWhomIBlocked() {
        __03_block list = blockList();

        assertEquals("بلاکی ها : 2", text(list.titleLabel));
        View row = row(list, 0);
        assertEquals("رضا", text(row.findViewById(R.id.tvname)));
        assertEquals("کدکاربری : 7", text(row.findViewById(R.id.tvcod)));
        assertEquals("تاریخ : 1403/01/02", text(row.findViewById(R.id.tvdate)));
        assertClosesTheCursorBefore(() -> list.cursor, () -> row(list, 1));
    }

    @Test
    public void unblockRemovesOneAfterConfirming() {
        __03_block list = blockList();

        // Unblocking asks for confirmation, deletes only row 7 from the local table and recounts
        // the title.
        row(list, 0).findViewById(R.id.bunblock).performClick();
        clickYes();

        assertTrue(ShadowToast.showedToast("انجام شد"));
        assertEquals("بلاکی ها : 1", text(list.titleLabel));
        assertNull(local("TABLE_FROSHGAH", 7, "s2"));
        assertEquals("سارا", local("TABLE_FROSHGAH", 8, "s2"));
    }
}
