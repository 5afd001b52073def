/*
 * Robolectric tests drive the private-conversation screen against the test chat server. A
 * partner's messages are sent through `chat`, the inbox is opened, and its first row starts
 * `_04_pm`. Each test sets stored settings rows with `setAtan` and server-side user fields, then
 * taps views and waits until the server or the toasts show the outcome. `device` tracks whose
 * codes are stored, and `actAs` must run before a conversation or inbox is opened to take effect
 * there. The `@After` hook leaves cleanup of opened conversations to `InboxTest`.
 */
package allah.reza.peste;

import static allah.reza.peste.InboxTest.assertOpens;
import static allah.reza.peste.InboxTest.dialog;
import static allah.reza.peste.InboxTest.opens;
import static allah.reza.peste.InboxTest.row;
import static allah.reza.peste.InboxTest.send;
import static allah.reza.peste.InboxTest.shown;
import static allah.reza.peste.InboxTest.tap;
import static allah.reza.peste.InboxTest.text;
import static allah.reza.peste.InboxTest.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import allah.reza.peste.poolaki.poolaki;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.Chat;
import server.Server;

/**
 * PM-1..21: a private conversation (_04_pm), opened from the inbox row of the partner's message.
 * The device's user is "me" (number 5) unless a test switches its codes to the owner's.
 */
public class PrivateMessageTest extends JobTest {
    /**
     * Background colour the sticker test expects on the selected tile; a tile that loses the
     * selection is expected to go back to white.
     */
    private static final int PICKED = Color.parseColor("#00A2FF");

    /** The conversation screen of a "latife" build, the only builds that offer the wallet button. */
    public static class LatifeConversation extends _04_pm {
        /**
         * Only the package name is overridden. The wallet test shows that the plain `_04_pm` keeps
         * `bkif` hidden, while this subclass lets the same row open with the button usable.
         */
        @Override
        public String getPackageName() {
            return "allah.reza.latife";
        }
    }

    /**
     * The controller is kept, not just the activity, so tests can call `pause().resume()` to make
     * the inbox rebuild its list, and so the refresh test can read its `interval`.
     */
    private ActivityController<_03_inbox> inbox;
    /**
     * Set by `openConversation`; some tests reassign it by opening the same inbox row again after
     * changing a setting.
     */
    private _04_pm pm;
    /**
     * Recipient of the partner's messages in `openConversation`; it starts as `me` and is replaced
     * by `actAs`.
     */
    private Chat.User device;

    @Before
    public void ownerCodeAsTheProfileStoresIt() {
        // Runs before every test; row 25 column s2 gets the owner's `shat` whichever user the
        // device later acts as.
        setAtan(25, "s2", owner.shat);
        device = me;
    }

    @After
    public void closeAll() {
        // JUnit runs `@After` methods even when a test fails, so conversations opened through
        // `InboxTest` are always handed to its cleanup.
        InboxTest.closeConversations();
    }

    /**
     * Writes the user's `shat` and `token` into row 6, columns s3 and s4. It only affects screens
     * opened afterwards, which is why `aSentMessageReachesThePartnersInboxAndConversation` opens a
     * fresh inbox after calling it.
     */
    private void actAs(Chat.User user) {
        setAtan(6, "s3", user.shat);
        setAtan(6, "s4", user.token);
        device = user;
    }

    /** The partner writes to the device's user, who opens the conversation from the inbox. */
    private void openConversation(Chat.User partner, String... texts) {
        // Texts are sent in argument order, so the last one is newest and, as the first test
        // shows, ends up in row 0 of the conversation.
        for (String t : texts) send(chat, partner, device, t);
        inbox = InboxTest.openInbox(this);
        // Row 0 is opened; in every caller only one partner has written, so that row is the
        // partner's conversation.
        pm = InboxTest.openRow(inbox.get(), 0, _04_pm.class);
        // The last-seen check answered: a time shown, or the offer to buy the feature.
        waitFor(() -> pm.tv_bazdid.length() > 0 || shown(pm.tv_faal));
    }

    /**
     * `serverCount` is the total the server must hold after this send, earlier messages included.
     * For example, one greeting from the partner plus this reply gives 2, and the wait ends when
     * `chat.pms` reaches that size.
     */
    private void sendText(String text, int serverCount) {
        pm.etp.setText(text);
        tap(pm.bsend);
        waitFor(() -> chat.pms.size() == serverCount);
    }

    /**
     * The cast assumes a `ColorDrawable` background; any other drawable throws
     * `ClassCastException`.
     */
    private static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private void clip(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * `reason` is a spinner position. The report button is taken from row 0, the newest message,
     * so callers must make sure that row is a received one.
     */
    private void reportFirstRowFor(int reason) {
        tap(row(pm, 0).findViewById(R.id.bshot));
        ((Spinner) dialog().findViewById(R.id.dspinner)).setSelection(reason);
        // Runs work posted to the main looper by the selection before the confirm button is
        // tapped, so the chosen reason is in place when the report is built.
        shadowOf(Looper.getMainLooper()).idle();
        tap(dialog().findViewById(R.id.dshot));
    }

    private String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void readsTheConversationNewestFirstAndRefreshesItLive() {
        // `ding1` in row 2 column s2 is the value the settings sound switch stores (see
        // `SettingsTest`), so the screen plays its new-message sound.
        setAtan(2, "s2", "ding1");
        // `ShadowMediaPlayer` only accepts data sources registered with media info; without this
        // the player for `new_msg` could not be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.new_msg),
                new ShadowMediaPlayer.MediaInfo());
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every player created from here on, so the test can check that exactly one sound
        // was played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        openConversation(owner, "سلام", "خوبی؟");

        assertEquals("خوبی؟", text(row(pm, 0), R.id.tvpayam));
        assertEquals("سلام", text(row(pm, 1), R.id.tvpayam));
        // Opening the conversation writes 1 into column s15 of the first stored message.
        assertEquals("1", local("TABLE_PM", 1, "s15"));

        send(chat, owner, me, "کجایی؟");
        // Advances the main looper by the inbox's refresh interval so its periodic fetch runs once
        // and brings in the third message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(inbox.get().interval));
        waitFor(() -> pm.getListAdapter().getCount() == 3);
        assertEquals("کجایی؟", text(row(pm, 0), R.id.tvpayam));
        // One player only: the sound is expected for the message that arrived while open, not for
        // the two loaded when the screen opened.
        assertEquals(1, players.size());
        assertEquals(R.raw.new_msg, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The resume rebuilds the inbox rows, so `tvread` is checked on a fresh row and not on one
        // drawn before the conversation was read.
        inbox.pause().resume();
        assertFalse(shown(row(inbox.get(), 0).findViewById(R.id.tvread)));
    }

    @Test
    public void aSentMessageReachesThePartnersInboxAndConversation() {
        openConversation(owner, "سلام");
        // 2 is the partner's greeting plus this reply.
        sendText("خوبم", 2);
        assertEquals("", pm.etp.getText().toString());
        assertEquals("خوبم", text(row(pm, 0), R.id.tvpayam));

        // The same device now acts as the owner; the new inbox must show the reply under the
        // sender's name, and the conversation opened from it must show it too.
        actAs(owner);
        _03_inbox theirs = InboxTest.openInbox(this).get();
        assertEquals("علی", text(row(theirs, 0), R.id.tvesm));
        assertEquals("خوبم", text(row(theirs, 0), R.id.tvpayam));
        _04_pm conversation = InboxTest.openRow(theirs, 0, _04_pm.class);
        assertEquals("خوبم", text(row(conversation, 0), R.id.tvpayam));
    }

    @Test
    public void withoutANetworkTheTypedMessageStaysForAnotherTry() {
        openConversation(owner, "سلام");
        // With no active network the screen's connectivity check fails before sending: the server
        // keeps only the greeting, and the typed text stays in the box.
        shadowOf((ConnectivityManager) pm.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pm.etp.setText("خوبم");
        tap(pm.bsend);

        assertEquals("اینترنت قطع است!", latestToast());
        assertEquals("خوبم", pm.etp.getText().toString());
        assertEquals(1, chat.pms.size());
    }

    @Test
    public void anEmptyMessageWithoutStickerIsRefused() {
        openConversation(owner, "سلام");
        // Send is tapped with no text and no sticker, so the list keeps one row and no second
        // local row is written.
        tap(pm.bsend);

        assertEquals("ابتدا پیام خود را بنویسید", latestToast());
        assertEquals(1, pm.getListAdapter().getCount());
        assertNull(local("TABLE_PM", 2, "s2"));
    }

    @Test
    public void aMessageToANumberThatChangedShowsTheServersError() {
        Chat.User reza = chat.addUser("7", "shat-seven", "token-seven", "رضا", 0);
        openConversation(reza, "سلام");
        // The partner's id changes on the server after the conversation opened with number 7, so
        // the send targets a number the server no longer matches and its error comes back as a
        // toast.
        reza.id = "8";
        pm.etp.setText("خوبم");
        tap(pm.bsend);

        waitFor(() -> ShadowToast.showedToast("لطفا ورودی های خود را کنترل کنید!"));
        assertEquals(1, chat.pms.size());
    }

    @Test
    public void enterSendsWhenTheEnterSettingIsOn() {
        // `Enter1` in row 2 column s6 is what the settings enter switch stores; with it, the
        // keyboard's send action sends the message.
        setAtan(2, "s6", "Enter1");
        openConversation(owner, "سلام");
        pm.etp.setText("خوبم");
        // Simulates the keyboard's send key instead of the button.
        pm.etp.onEditorAction(EditorInfo.IME_ACTION_SEND);

        waitFor(() -> chat.pms.size() == 2);
        assertEquals("خوبم", chat.pms.get(1).get("s2"));
    }

    @Test
    public void theSendButtonIsHiddenInTheConversationOfNumberZero() {
        // The partner is number 0; its conversation keeps the send button invisible rather than
        // gone.
        openConversation(chat.addUser("0", "shat-zero", "token-zero", "اطلاعیه", 0), "خوش آمدید");

        assertEquals(View.INVISIBLE, pm.bsend.getVisibility());
    }

    @Test
    public void pickingAStickerTileHighlightsItAndSendsIt() {
        openConversation(owner, "سلام");
        // The assertions trace the selection rules: a first tap sets `emoji_id`, tapping another
        // tile turns the old one white and gives the new one `PICKED`, and tapping the selected
        // tile again sets `emoji_id` back to 0.
        tap(pm.t1);
        assertEquals("1", pm.emoji_id);
        tap(pm.t45);
        assertEquals(Color.WHITE, colour(pm.t1));
        assertEquals(PICKED, colour(pm.t45));
        tap(pm.t45);
        assertEquals("0", pm.emoji_id);
        tap(pm.t17);
        assertEquals(PICKED, colour(pm.t17));

        // The empty text is accepted because a sticker is picked; the sticker id reaches the
        // server in column s12.
        sendText("", 2);
        assertEquals("17", chat.pms.get(1).get("s12"));
    }

    @Test
    public void pickingOneOfMyEmojisSendsIt() {
        // The server knows emoji 7 and `me` owns it, so the emoji screen built below lists exactly
        // one item.
        chat.addEmoji("7", "cat", "http://api.example/cat.png", 2);
        me.emojis.add(new String[] {"7", "2024-01-01"});
        openConversation(owner, "سلام");
        tap(pm.avatarImage);
        // The avatar tap starts the emoji screen for result with request code 1001; the test
        // builds that screen itself from the same intent.
        ShadowActivity.IntentForResult asked = shadowOf(pm).getNextStartedActivityForResult();
        assertEquals(1001, asked.requestCode);
        _0_my_emojis emojis = Robolectric.buildActivity(_0_my_emojis.class, asked.intent).setup().get();
        waitFor(() -> emojis.emojis.size() == 1);
        shadowOf(emojis.gridView).performItemClick(0);
        // Feeds the emoji screen's result code and intent back to the conversation, which then
        // holds the chosen id 7 as its sticker.
        shadowOf(pm).receiveResult(asked.intent, shadowOf(emojis).getResultCode(), shadowOf(emojis).getResultIntent());

        assertEquals("7", pm.emoji_id);
        sendText("", 2);
        assertEquals("7", chat.pms.get(1).get("s12"));
    }

    @Test
    public void aQuoteGoesWithTheReplyUnlessDropped() {
        openConversation(owner, "سلام");
        // Row 0 is the partner's greeting; the reply tap opens the quote panel with that text in
        // `brep`, and `delete` drops it, so the first reply goes out bare.
        tap(row(pm, 0).findViewById(R.id.tvreply));
        assertTrue(shown(pm.l_rip));
        assertEquals("سلام", pm.brep.getText().toString());
        tap(pm.delete);
        assertFalse(shown(pm.l_rip));
        sendText("خوبم", 2);
        assertEquals("خوبم", chat.pms.get(1).get("s2"));

        // After the first reply, row 0 is that reply, so the greeting has moved to row 1.
        tap(row(pm, 1).findViewById(R.id.tvreply));
        sendText("عالی", 3);
        // A quoted reply is sent as the quoted text, then `〜~`, a space and the typed text; the
        // quote panel closes after sending.
        assertEquals("سلام〜~ عالی", chat.pms.get(2).get("s2"));
        assertFalse(shown(pm.l_rip));
    }

    @Test
    public void showsWhenThePartnerWasLastSeen() {
        // With `me.online` set, the last-seen feature counts as bought; `openConversation` waits
        // for its first answer.
        me.online = true;
        openConversation(owner, "سلام");
        // The owner has no last-seen time yet, so a fixed phrase is shown instead of a duration.
        assertEquals("خیلی وقت پیش...", pm.tv_bazdid.getText().toString());
        assertFalse(shown(pm.tv_faal));

        // 5 minutes 10 seconds ago is 310 seconds, which counts as 5 whole minutes; tapping the
        // view asks the server again.
        owner.lastSeen = System.currentTimeMillis() - Duration.ofMinutes(5).plusSeconds(10).toMillis();
        tap(pm.tv_bazdid);
        waitFor(() -> pm.tv_bazdid.getText().toString().equals("5 دقیقه پیش"));
    }

    @Test
    public void withoutTheLastSeenFeatureItsViewsOfferTheStore() {
        openConversation(owner, "سلام");
        assertEquals("فعال سازی نمایش بازدید", pm.tv_faal.getText().toString());
        assertEquals("", pm.tv_bazdid.getText().toString());

        // Without the feature, both last-seen views and the online-list entry in the menu lead to
        // the `poolaki` store.
        assertOpens(poolaki.class, pm, pm.tv_faal);
        assertOpens(poolaki.class, pm, pm.tv_bazdid);
        tap(pm.bmenu);
        tap(dialog().findViewById(R.id.bzirabi));
        assertEquals("کاربر گرامی!", text(dialog(), R.id.tv1));
        assertOpens(poolaki.class, pm, dialog().findViewById(R.id.b1));
    }

    @Test
    public void theMenuOpensBlockingTheBlockListFindAndSettings() {
        openConversation(owner, "سلام");
        tap(pm.bmenu);
        // The menu is tapped again before each choice, so each choice is made on a freshly opened
        // menu dialog.
        assertOpens(__03_block.class, pm, dialog().findViewById(R.id.bblki));
        tap(pm.bmenu);
        Intent find = opens(pm, dialog().findViewById(R.id.bfindi));
        assertEquals(_10_find.class.getName(), find.getComponent().getClassName());
        // The find screen receives a string array under `key_name` whose first element is 1.
        assertEquals("1", find.getStringArrayExtra("key_name")[0]);
        tap(pm.bmenu);
        assertOpens(__01_settings.class, pm, dialog().findViewById(R.id.bseti));
        tap(pm.bmenu);
        tap(dialog().findViewById(R.id.bblk));
        assertEquals("«مالک» بلاک شود؟", text(dialog(), R.id.tv2));
        tap(pm.bmenu);
        tap(dialog().findViewById(R.id.bunblk));
        assertEquals("«مالک» از لیست بلاک خارج شود؟", text(dialog(), R.id.tv2));
    }

    @Test
    public void theOnlineListOpensWhenBought() {
        me.online = true;
        openConversation(owner, "سلام");
        tap(pm.bmenu);

        // With `me.online` bought, the same menu entry that offered the store in the previous test
        // opens `zirabian`.
        assertOpens(zirabian.class, pm, dialog().findViewById(R.id.bzirabi));
    }

    @Test
    public void blockingHidesTheConversationFromTheInboxUntilUnblocked() {
        openConversation(owner, "سلام");
        // Confirming the block stores the partner's name in the first `TABLE_FROSHGAH` row; a
        // second block is refused, and the resumed inbox then has no rows.
        tap(pm.bblock);
        yes();
        assertEquals("بلاک انجام شد", latestToast());
        assertEquals("مالک", local("TABLE_FROSHGAH", 1, "s2"));
        tap(pm.bblock);
        yes();
        assertEquals("قبلا بلاک شده", latestToast());
        inbox.pause().resume();
        assertEquals(0, inbox.get().getListAdapter().getCount());

        // Unblocking removes that row, and after the next resume the inbox lists the conversation
        // again.
        tap(pm.bblock2);
        yes();
        assertEquals("آنبلاک انجام شد", latestToast());
        assertNull(local("TABLE_FROSHGAH", 1, "s1"));
        inbox.pause().resume();
        assertEquals(1, inbox.get().getListAdapter().getCount());
    }

    @Test
    public void reportingAMessageKicksItsSender() {
        // `shot_m1` in row 16 column s2 gives the report right; without it the report button stays
        // hidden, as the received-only test shows.
        setAtan(16, "s2", "shot_m1");
        openConversation(chat.addUser("7", "shat-seven", "token-seven", "رضا", 0), "سلام");
        // Position 3 is accepted. The server records its reason, with the reported user's name as
        // evidence, and a second report of the same user is refused with a toast naming the device
        // user who reported first.
        reportFirstRowFor(3);

        waitFor(() -> ShadowToast.showedToast("رضا - شوت شد"));
        assertEquals("انتخاب اسم زشت", chat.shots.get("7").reason);
        assertEquals("نام کاربر : رضا", chat.shots.get("7").evidence);
        reportFirstRowFor(3);
        waitFor(() -> ShadowToast.showedToast("رضا - توسط 《علی》 شوت شده است!"));
    }

    @Test
    public void someReasonsAreRefusedBeforeSending() {
        setAtan(16, "s2", "shot_m1");
        openConversation(chat.addUser("7", "shat-seven", "token-seven", "رضا", 0), "سلام");
        // Positions 0, 6 and 7 are refused by the screen with their own toasts, so `chat.shots`
        // stays empty.
        reportFirstRowFor(0);
        assertEquals("ابتدا دلیل شوت را انتخاب کنید", latestToast());
        reportFirstRowFor(6);
        assertTrue(latestToast().startsWith("مزاحمان را فقط میتوانید بلاک کنید!"));
        reportFirstRowFor(7);
        assertTrue(latestToast().startsWith("کدکاربری کسی که شوت شده را"));

        assertTrue(chat.shots.isEmpty());
    }

    @Test
    public void onlyReceivedMessagesCanBeReportedAndOnlyWithTheShootRight() {
        openConversation(owner, "سلام");
        assertFalse(shown(row(pm, 0).findViewById(R.id.bshot)));

        setAtan(16, "s2", "shot_m1");
        // The right is read when a conversation opens, so the same row is opened again after
        // setting it.
        pm = InboxTest.openRow(inbox.get(), 0, _04_pm.class);
        sendText("خوبم", 2);
        // After the reply, row 0 is the device user's own message and keeps the button hidden; the
        // received greeting in row 1 shows it.
        assertFalse(shown(row(pm, 0).findViewById(R.id.bshot)));
        assertTrue(shown(row(pm, 1).findViewById(R.id.bshot)));
    }

    @Test
    public void theSpecialUserTypesAnyReason() {
        // Acting as this particular user makes the spinner offer 9 entries; position 8 asks for a
        // typed reason, which the server then stores as the reason.
        actAs(chat.addUser("9", "3524093145276", "token-nine", "ویژه", 0));
        setAtan(16, "s2", "shot_m1");
        openConversation(chat.addUser("7", "shat-seven", "token-seven", "رضا", 0), "سلام");
        reportFirstRowFor(8);
        assertEquals(9, ((Spinner) dialog().findViewById(R.id.dspinner)).getCount());
        assertEquals("لطفا علت شوت را تایپ کنید", latestToast());

        ((EditText) dialog().findViewById(R.id.detelat)).setText("اسپم");
        tap(dialog().findViewById(R.id.dshot));
        waitFor(() -> chat.shots.containsKey("7"));
        assertEquals("اسپم", chat.shots.get("7").reason);
    }

    @Test
    public void tappingAMessageCopiesItRatesTheAppOrPreviewsAColour() {
        // Row 0 holds the three-colour message and row 1 the star message. Tapping the colours
        // copies them and previews them on `tvtitr`: the text takes the third colour and the
        // background becomes a gradient.
        openConversation(owner, "⭐⭐⭐⭐⭐", "#ff0000-#00ff00-#0000ff");
        tap(row(pm, 0).findViewById(R.id.tvpayam));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#ff0000-#00ff00-#0000ff", clipboard.getText().toString());
        assertEquals(Color.BLUE, pm.tvtitr.getCurrentTextColor());
        assertTrue(pm.tvtitr.getBackground() instanceof GradientDrawable);

        // Tapping the star message opens the store's details link for the app's package, aimed at
        // the store app's package.
        Intent rate = opens(pm, row(pm, 1).findViewById(R.id.tvpayam));
        assertEquals("bazaar://details?id=allah.reza.peste", rate.getDataString());
        assertEquals("com.farsitel.bazaar", rate.getPackage());
    }

    @Test
    public void ratingWithoutTheBazaarAppShowsAToast() {
        openConversation(owner, "⭐⭐⭐⭐⭐");
        // With activity checking on, starting an intent that no installed activity resolves
        // throws, so the rating tap has to fall back to a toast.
        shadowOf(app).checkActivities(true);
        tap(row(pm, 0).findViewById(R.id.tvpayam));

        assertEquals("اپلیکیشن بازار در گوشی شما نصب نیست!", latestToast());
    }

    @Test
    public void theOwnerOpensTheRankAndColourLists() {
        // The device acts as the owner and `me` is the partner, which is the setup the owner-tool
        // tests share.
        actAs(owner);
        openConversation(me, "سلام");

        assertOpens(__12_list_drj.class, pm, pm.tv_magamha);
        assertOpens(__13_list_color.class, pm, pm.tv_rangha);
    }

    @Test
    public void ownerAndSellerToolsAreHiddenFromAPlainUserAndRefusedByTheServer() {
        openConversation(owner, "سلام");
        // Every owner and seller tool is hidden for a plain user.
        for (View tool : new View[] {pm.tv_magamha, pm.tv_rangha, pm.bfm1, pm.bfm2, pm.bfrang, pm.bmakhfi, pm.bdaemi,
                pm.findViewById(R.id.brangsaz), pm.findViewById(R.id.brangsaz2), pm.ivup, pm.bkif, pm.brang2, pm.bert}) {
            assertFalse(shown(tool));
        }

        // `bonline` is not in the hidden list; its request still reaches the server, which refuses
        // it and leaves the owner's flag unchanged.
        tap(pm.bonline);
        waitFor(() -> ShadowToast.showedToast("فقط مالک چت اجازه دارد"));
        assertFalse(owner.online);
    }

    @Test
    public void theOwnerOpensTheColourBuilder() {
        actAs(owner);
        openConversation(me, "سلام");

        assertOpens(__14_Rang_Saz.class, pm, pm.findViewById(R.id.brangsaz));
    }

    @Test
    public void theOwnerGivesAPastedColour() {
        actAs(owner);
        openConversation(me, "سلام");
        // Three colours joined by dashes are previewed before confirming, with the text showing
        // the third one. After `yes`, the server stores the first colour as `colour1` and the
        // third as `colour3`.
        clip("#112233-#445566-#778899");
        tap(pm.findViewById(R.id.brangsaz2));
        assertEquals(Color.parseColor("#778899"), pm.tvtitr.getCurrentTextColor());
        yes();

        waitFor(() -> ShadowToast.showedToast("انجام شد"));
        assertEquals("#112233", me.colour1);
        assertEquals("#778899", me.colour3);
    }

    @Test
    public void theOwnerSetsTheRankAndMakesARankSeller() {
        actAs(owner);
        openConversation(me, "سلام");
        // `bfm2` holds the rank number that `bfm1` sends; each grant waits for its confirm dialog.
        pm.bfm2.setText("7");
        tap(pm.bfm1);
        yes();
        waitFor(() -> me.rank == 7);
        tap(pm.bfrang);
        yes();
        waitFor(() -> me.rankSeller && ShadowToast.showedToast("انجام شد"));
    }

    @Test
    public void ownerInputsAreCheckedBeforeAnythingIsSent() {
        // Rows 26 and 27 get 1 in column s1 here and in the grant test, the two tests that tap
        // `bgardone` and `brang2`.
        setAtan(26, "s1", "1");
        setAtan(27, "s1", "1");
        actAs(owner);
        openConversation(me, "سلام");
        tap(pm.bfm2);
        assertEquals("لطفا عدد مقام مورد نظر را وارد نمایید", latestToast());
        // Clears the toast from the `bfm2` tap, so the next assertion proves that `bfm1` raised
        // the same toast itself.
        ShadowToast.reset();
        tap(pm.bfm1);
        assertEquals("لطفا عدد مقام مورد نظر را وارد نمایید", latestToast());
        tap(pm.bgardone);
        assertEquals("لطفا تعداد بلیت را وارد نمایید", latestToast());
        tap(pm.brang2);
        assertEquals("لطفا عدد رنگ مورد نظر را وارد نمایید", latestToast());
        // A clip that does not parse as colours gets an error toast instead of a confirm dialog.
        clip("قرمز");
        tap(pm.findViewById(R.id.brangsaz2));
        assertEquals("خطا", latestToast());

        // Every empty or bad input stopped on the device, so the server values are untouched.
        assertEquals(0, me.rank);
        assertEquals(0, me.ticketsB);
    }

    @Test
    public void inALatifeBuildTheOwnerCreditsTheWallet() {
        // The latife build talks to its own server chat, so both users are added there, with the
        // partner's wallet at 1000.
        Chat latife = Server.chat("allah.reza.latife");
        latife.addUser(owner.id, owner.shat, owner.token, owner.name, 0);
        Chat.User partner = latife.addUser(me.id, me.shat, me.token, me.name, 1000);
        actAs(owner);
        openConversation(me, "سلام");
        assertFalse(shown(pm.bkif));

        // The same inbox row is reopened as the latife subclass; crediting 250 brings the wallet
        // from 1000 to 1250.
        pm = InboxTest.openRow(inbox.get(), 0, LatifeConversation.class);
        pm.etkif.setText("250");
        tap(pm.bkif);
        yes();
        waitFor(() -> ShadowToast.showedToast("انجام شد"));
        assertEquals(1250, partner.kif);
    }

    @Test
    public void theOwnerGivesTheHiddenShoot() {
        actAs(owner);
        openConversation(me, "سلام");
        tap(pm.bmakhfi);

        waitFor(() -> ShadowToast.showedToast("انجام شد"));
        assertTrue(me.hiddenShoot);
    }

    @Test
    public void theOwnerGrantsAntiShootOnlineTicketsBoxColourAndRank() {
        setAtan(26, "s1", "1");
        setAtan(27, "s1", "1");
        actAs(owner);
        openConversation(me, "سلام");
        // Each grant is awaited before the next tap, so the requests reach the server one at a
        // time.
        tap(pm.bdaemi);
        waitFor(() -> me.antiShoot);
        tap(pm.bonline);
        waitFor(() -> me.online);
        pm.etgardone.setText("3");
        tap(pm.bgardone);
        waitFor(() -> me.ticketsB == 3);
        pm.brang.setText("4");
        tap(pm.brang2);
        waitFor(() -> "4".equals(me.boxColour));
        pm.bent.setText("9");
        tap(pm.bert);
        waitFor(() -> me.rank == 9);
    }

    @Test
    public void panelsExpandAndCollapse() {
        actAs(owner);
        openConversation(me, "سلام");
        // The panel's collapsed height is kept; one tap sets the height to -2, which is
        // `WRAP_CONTENT`, and another restores the kept value.
        int oneRow = pm.pagea.getLayoutParams().height;
        tap(pm.t0);
        assertEquals(-2, pm.pagea.getLayoutParams().height);
        tap(pm.lq);
        assertEquals(oneRow, pm.pagea.getLayoutParams().height);

        assertFalse(shown(pm.lman));
        // `ivup` toggles `lman`: shown after one tap, hidden after the second.
        tap(pm.ivup);
        assertTrue(shown(pm.lman));
        tap(pm.ivup);
        assertFalse(shown(pm.lman));
    }

    @Test
    public void pasteAndUploadButtons() {
        openConversation(owner, "سلام");
        clip("https://s6.uupload.ir/files/a.png");
        // The paste button puts the clipboard text into the message box as it is.
        tap(pm.tv_elsagh);
        assertEquals("https://s6.uupload.ir/files/a.png", pm.etp.getText().toString());

        assertEquals("https://uupload.ir/", opens(pm, pm.tv_upload).getDataString());
    }

    /** PM-21: the find button asks the inbox the conversation was opened from for its find screen. */
    @Test
    public void findButtonOpensTheInboxsFind() {
        openConversation(owner, "سلام");
        tap(pm.bfind);
        // Lets the work posted by the button run before the inbox's started activities are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The intent is looked up on the inbox's shadow, because the conversation asks the inbox
        // that opened it to start its find screen. A missing intent is compared as null, so the
        // assertion reports the miss instead of throwing.
        Intent find = shadowOf(inbox.get()).getNextStartedActivity();
        assertEquals(_10_find.class.getName(), find == null ? null : find.getComponent().getClassName());
    }
}
