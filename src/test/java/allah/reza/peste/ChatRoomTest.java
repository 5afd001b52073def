/*
 * Drives the chat room end to end on Robolectric against the fake server state inherited from
 * JobTest (chat, me, owner). Each test stages server data or local TABLE_ATAN settings, enters the
 * room through openRoom, then asserts on adapter rows, toasts, started intents or server rows. The
 * room polls on a one-second ticker, so tests advance the main looper with tickUntil or waitFor
 * instead of expecting replies at once. In the room's list, position 1 holds the newest message,
 * and count() is one more than the number of messages.
 */
package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import allah.reza.peste.poolaki.poolaki;

import com.android.volley.RequestQueue;

import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.TapsellPlusAdModel;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import server.Chat;

/**
 * The chat room (_02_chat), entered from home's "ورود به چت" as its user enters it: jobs
 * CHAT-1..20, then the rules they rest on. Sara (number 7) is a third user whose messages are in
 * the room's server state.
 */
public class ChatRoomTest extends JobTest {
    /**
     * Any URL works as a stream, because the provider set up before each test answers every
     * source.
     */
    private static final String MUSIC = "https://music.example/song.mp3";
    /**
     * Created anew before each test with id "7", so row assertions can expect "7" as the sender's
     * number.
     */
    private Chat.User sara;

    @Before
    public void thirdUserAndAPlayableDevice() {
        // MediaInfo(60_000, 0) reports a 60-second stream that prepares with no delay, so playback
        // can start inside a few looper ticks.
        sara = chat.addUser("7", "shat-seven", "token-seven", "سارا", 0);
        // The device's player can buffer any stream (there is no network audio on the JVM).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    // ---- one test per job ----

    /** CHAT-1 (and CHAT-2 seen by another user): each user's room shows the other's message. */
    @Test
    public void eachUserSeesTheOthersMessagesLive() {
        // Switching the device codes before each open makes the two rooms belong to different
        // users even though they share one process.
        as(owner);
        _02_chat ownerRoom = openRoom("مالک");
        as(me);
        _02_chat myRoom = openRoom("علی");

        send(ownerRoom, "سلام به همه");
        // Waiting for the first message to reach the server fixes the order, so "سلام مالک" is the
        // newest message and sits at row 1 in both rooms.
        waitFor(() -> rows().size() == 1);
        send(myRoom, "سلام مالک");
        // A count of 3 means two messages plus the adapter's position 0.
        tickUntil(() -> count(myRoom) == 3 && count(ownerRoom) == 3);

        assertEquals("سلام مالک", text(row(ownerRoom, 1), R.id.tvpayam));
        assertEquals("علی", text(row(ownerRoom, 1), R.id.tvesm));
        // "5" is the id of me, the sender of row 1 in the owner's room.
        assertEquals("5", text(row(ownerRoom, 1), R.id.tvid));
        assertEquals("سلام به همه", text(row(myRoom, 2), R.id.tvpayam));
        assertEquals("مالک", text(row(myRoom, 2), R.id.tvesm));
        // The sender's phone shows to the chat's owner only.
        assertEquals(0, row(myRoom, 1).findViewById(R.id.tvgoshi).getLayoutParams().width);
        assertNotEquals(0, row(ownerRoom, 1).findViewById(R.id.tvgoshi).getLayoutParams().width);
    }

    /** CHAT-1 on a fresh install: the shipped database's text size (16, the settings' default). */
    @Test
    public void aFreshInstallShowsMessagesAtTheDefaultSize() {
        _02_chat room = roomWithSaras("کسی اینجا هست؟", "0");

        float size = ((TextView) row(room, 1).findViewById(R.id.tvpayam)).getTextSize();
        // 16 sp is converted with the room's own display metrics, so the check holds on any screen
        // density.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, room.getResources().getDisplayMetrics()), size, 0);
        // Each row drawn and each tick query afresh and close the cursor of the query before.
        assertClosesTheCursorBefore(() -> room.cursor, () -> row(room, 1));
        // The first action draws a row, the second runs one tick by hand; both must close the
        // cursor of the query before.
        assertClosesTheCursorBefore(() -> room.cursor, () -> new ChatTicker(room).run());
    }

    /** CHAT-1: a message whose sender has no box colour number (an empty rank id) shows too. */
    @Test
    public void aMessageWithoutARankIdShows() {
        // Unlike post(), this passes "" where post passes "0", the sender's box colour number.
        chat.addRoomMessage("table_payam", "سلام", "1403-01-01", "10:00", sara.id, sara.name, "Pixel", "0", "14",
                "sara.example/", "0", "1", "", "aaaaaa", "aaaaaa", "#000000", "0", "0");
        _02_chat room = openRoom("علی");
        tickUntil(() -> count(room) == 2);

        assertEquals("سلام", text(row(room, 1), R.id.tvpayam));
    }

    /** CHAT-2 */
    @Test
    public void aSentMessageClearsTheInputAndReachesTheRoom() {
        _02_chat room = openRoom("علی رضا");

        send(room, "اولین پیام");

        // The field is cleared at once, before any server reply is waited for.
        assertEquals("", room.messageInput.getText().toString());
        waitFor(() -> rows().size() == 1);
        // In a server row, s1 is the text, s4 the sender's id and s5 the name typed on home.
        assertEquals("اولین پیام", rows().get(0).get("s1"));
        assertEquals(me.id, rows().get(0).get("s4"));
        assertEquals("علی رضا", rows().get(0).get("s5"));
    }

    /** CHAT-3 */
    @Test
    public void tappingAMessageQuotesItAndCloseDropsTheQuote() {
        _02_chat room = roomWithSaras("کسی هست؟", "0");

        tapRow(room);
        assertEquals("سارا", room.replyTitleText.getText().toString());
        assertEquals("کسی هست؟", room.replyBodyText.getText().toString());
        room.findViewById(R.id.breply_close).performClick();
        // Close both empties the quoted text and collapses the reply bar to height 0.
        assertEquals("", room.replyBodyText.getText().toString());
        assertEquals(0, room.findViewById(R.id.lreply).getLayoutParams().height);

        tapRow(room);
        send(room, "بله");
        waitFor(() -> rows().size() == 2);
        assertEquals("کسی هست؟\u301c~ بله", rows().get(1).get("s1"));
    }

    /** CHAT-4 */
    @Test
    public void anEmojiPickedFromMyCollectionGoesWithTheNextMessage() {
        chat.addEmoji("9", "gol", "https://api.example/e/9.png", 1);
        // The user's collection holds emoji "9", so the picker's grid has exactly one item.
        me.emojis.add(new String[] {"9", "1403-01-01"});
        _02_chat room = openRoom("علی");

        room.findViewById(R.id.bemoji).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(1001, asked.requestCode);
        _0_my_emojis emojis = Robolectric.buildActivity(_0_my_emojis.class, asked.intent).setup().get();
        waitFor(() -> emojis.gridView.getAdapter().getCount() == 1);
        emojis.gridView.performItemClick(null, 0, 0);
        // The picker's result is fed back to the room by hand, as Robolectric does not route
        // results between activities built separately.
        shadowOf(room).receiveResult(asked.intent, shadowOf(emojis).getResultCode(), shadowOf(emojis).getResultIntent());
        // An empty text is accepted here because an emoji is pending; the same send without one is
        // refused, as the empty-message test shows.
        send(room, "");

        waitFor(() -> rows().size() == 1);
        // The picked emoji's id travels in s17.
        assertEquals("9", rows().get(0).get("s17"));
    }

    /** CHAT-5 */
    @Test
    public void kickingASenderWithAReasonKicksThem() {
        _02_chat room = roomWithSaras("پیام بد", "0");

        Dialog kick = openKick(room);
        // Spinner position 2 is the reason stored as "توهین کردن به کاربران".
        chooseReason(kick, 2);
        kick.findViewById(R.id.dshot).performClick();

        waitFor(() -> "سارا - شوت شد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("توهین کردن به کاربران", chat.shots.get("7").reason);
        assertEquals(me.id, chat.shots.get("7").shooterId);
        assertFalse(kick.isShowing());
    }

    /** CHAT-6 */
    @Test
    public void theAvatarOpensTheSendersProfileAndTheNameAPrivateChat() {
        _02_chat room = roomWithSaras("سلام", "0");

        row(room, 1).findViewById(R.id.imgp).performClick();
        Intent profile = shadowOf(room).getNextStartedActivity();
        assertEquals(_10_find.class.getName(), profile.getComponent().getClassName());
        // Both screens receive the sender's id first in the "key_name" array; the private chat
        // also gets the name second.
        assertEquals("7", profile.getStringArrayExtra("key_name")[0]);

        row(room, 1).findViewById(R.id.tvesm).performClick();
        Intent pm = shadowOf(room).getNextStartedActivity();
        assertEquals(_04_pm.class.getName(), pm.getComponent().getClassName());
        assertEquals("7", pm.getStringArrayExtra("key_name")[0]);
        assertEquals("سارا", pm.getStringArrayExtra("key_name")[1]);
    }

    /** CHAT-7 */
    @Test
    public void aRowsNumberIsCopiedAndItsLinkOpens() {
        _02_chat room = roomWithSaras("سلام", "0");

        row(room, 1).findViewById(R.id.tvid).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("7", clipboard.getText().toString());
        assertEquals("کپی شد", ShadowToast.getTextOfLatestToast());

        row(room, 1).findViewById(R.id.tvlink).performClick();
        Intent browser = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://sara.example/", browser.getDataString());
    }

    /** CHAT-8 */
    @Test
    public void theReportLabelSaysManagersRemoveOffenders() {
        _02_chat room = roomWithSaras("سلام", "0");

        row(room, 1).findViewById(R.id.tvgozaresh).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.b1).performClick();

        assertEquals("مدیران کاربران متخلف را از چت بیرون خواهند کرد", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isShowing());
    }

    /** CHAT-9 */
    @Test
    public void roomSettingsShowTheWheelWinnerStoreTheIconAndPlayTheMusic() {
        chat.winnerName = "سارا";
        chat.winnerId = "7";
        chat.winnerPrize = "3";
        chat.roomIcon = "https://api.example/icon.png";
        chat.musicUrl = MUSIC;
        chat.musicStatus = "play";
        _02_chat room = openRoom("علی");

        waitFor(() -> room.newsText.getText().length() > 0);
        // The news line is built from the winner's name, number and prize: "سارا", "7" and "3"
        // fill in the sentence asserted.
        assertEquals("خبر جدید : سارا کد 7 با گردونه شانس 3 مقام گرفت!", room.newsText.getText().toString());
        // The room icon's URL is written to local TABLE_ATAN row 9, column s7.
        assertEquals("https://api.example/icon.png", local("TABLE_ATAN", 9, "s7"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.ivmusic).getVisibility());
        // ivsound turns visible only once playback has started, later than ivmusic.
        waitFor(() -> room.findViewById(R.id.ivsound).getVisibility() == View.VISIBLE);
        assertTrue(room.mediaPlayer.isPlaying());
    }

    /** CHAT-10: the settings reply asks the ad network for the room's banner and shows it. */
    @Test
    public void theSettingsReplyAsksForTheBannerOfItsZoneAndShowsIt() {
        _02_chat room = openRoom("علی");

        waitFor(() -> room.bannerContainer.getChildCount() == 1);
        View banner = room.bannerContainer.getChildAt(0);
        TapsellPlusAdModel ad = (TapsellPlusAdModel) banner.getTag();
        // The banner view carries its ad model as its tag and the zone id as its content
        // description, so both must agree with the zone asked for.
        assertEquals("YOUR_TAPSELL_BANNER_ZONE_ID", ad.getZoneId());
        assertEquals(TapsellPlusBannerType.BANNER_320x50, ad.getType());
        assertEquals("YOUR_TAPSELL_BANNER_ZONE_ID", banner.getContentDescription());
    }

    /**
     * CHAT-11: the periodic request of the ticker (in the code the room's own fetch, sent while
     * the count of rooms left, TABLE_ATAN row 1 s3, is the one the room opened with).
     */
    @Test
    public void theTickerFetchesOnlyUntilARoomIsLeft() {
        _02_chat room = openRoom("علی");
        // The counter is attached after the room opens, so only ticker fetches are counted.
        AtomicInteger fetches = countFetches(room);

        tickUntil(() -> fetches.get() == 2);
        // Leaving a room writes "1" here, as the leaving test shows; a value other than the one
        // the room opened with stops the ticker's fetch.
        setAtan(1, "s3", "1");
        fetches.set(0);
        // Three seconds cover three ticks, any of which would have fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(0, fetches.get());
    }

    /** CHAT-12 */
    @Test
    public void theSoundButtonTurnsTheRoomMusicOnAndOff() {
        chat.musicUrl = MUSIC;
        _02_chat room = openRoom("علی");
        // The button has nothing to play until the settings reply has given the room its music
        // URL.
        waitFor(() -> MUSIC.equals(room.musicUrl));

        room.findViewById(R.id.bsound).performClick();
        assertEquals("صدا وصل شد", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, room.findViewById(R.id.ivsound).getVisibility());
        waitFor(() -> room.mediaPlayer.isPlaying());

        room.findViewById(R.id.bsound).performClick();
        assertEquals("صدا قطع شد", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, room.findViewById(R.id.ivsound).getVisibility());
    }

    /** CHAT-12: turned off while the stream still loads, the sound turns on again at the next tap. */
    @Test
    public void theSoundTurnedOffWhileLoadingTurnsOnAgain() {
        chat.musicUrl = MUSIC;
        _02_chat room = openRoom("علی");
        waitFor(() -> MUSIC.equals(room.musicUrl));
        View sound = room.findViewById(R.id.bsound);

        sound.performClick();
        // The second tap turns the sound off while the first tap's stream may still be preparing.
        sound.performClick();
        assertEquals(View.INVISIBLE, room.findViewById(R.id.ivsound).getVisibility());
        sound.performClick();

        assertEquals(View.VISIBLE, room.findViewById(R.id.ivsound).getVisibility());
        // mediaPlayer is checked for null because turning off can drop the player.
        waitFor(() -> room.mediaPlayer != null && room.mediaPlayer.isPlaying());
    }

    /** CHAT-13 */
    @Test
    public void aNewMessageRingsAndMarksTheInbox() {
        // "ding1" in row 2, column s2, turns on the new-message sound.
        setAtan(2, "s2", "ding1");
        _02_chat room = openRoom("علی");
        // A non-empty lastMessageId shows the first fetch is done, so Sara's later message counts
        // as new.
        tickUntil(() -> !room.lastMessageId.isEmpty());

        post(sara, "سلام", "0");
        // The room marks the inbox by writing "inbox_1" to local row 12, column s1.
        tickUntil(() -> "inbox_1".equals(local("TABLE_ATAN", 12, "s1")));

        assertEquals(R.raw.new_msg, shadowOf(room.alertPlayer).getSourceResId());
        assertTrue(room.alertPlayer.isPlaying());
    }

    /** CHAT-14 */
    @Test
    public void theRoomShowsTheBackgroundChosenInSettings() {
        // Row 17, column s1 picks the room's background by drawable name.
        setAtan(17, "s1", "bg4");
        _02_chat room = openRoom("علی");

        tickUntil(() -> background(room) == R.drawable.bg4);
    }

    /** CHAT-15 */
    @Test
    public void theExpandButtonTogglesTheInputPanel() {
        _02_chat room = openRoom("علی");
        View panel = room.findViewById(R.id.linput);
        int collapsed = panel.getLayoutParams().height;

        room.findViewById(R.id.bexpand).performClick();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; the second tap returns the panel to its fixed
        // height.
        assertEquals(-2, panel.getLayoutParams().height);
        room.findViewById(R.id.bexpand).performClick();
        assertEquals(collapsed, panel.getLayoutParams().height);
        assertTrue(collapsed > 0);
    }

    /** CHAT-16, behind its gate: the PM package (TABLE_ATAN row 10 s3 "s1"). */
    @Test
    public void theInboxOpensWithThePmPackage() {
        // The PM package is on when row 10, column s3 holds "s1"; without it the inbox button only
        // shows a toast.
        setAtan(10, "s3", "s1");
        _02_chat room = openRoom("علی");

        room.findViewById(R.id.binbox).performClick();

        Intent inbox = shadowOf(room).getNextStartedActivity();
        assertEquals(_03_inbox.class.getName(), inbox.getComponent().getClassName());
        assertTrue(inbox.hasExtra("key_name"));
    }

    /** CHAT-17, behind its gate: the online list bought on the server. */
    @Test
    public void theMenuOpensTheOnlineListForItsBuyer() {
        // The online list is a server-side flag of the user; the tick before the menu lets the
        // room learn it.
        me.online = true;
        _02_chat room = openRoom("علی");
        tickUntil(() -> !room.lastMessageId.isEmpty());

        menu(room, R.id.bonline);

        assertEquals(zirabian.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    /** CHAT-18 */
    @Test
    public void theMenusStoreEntryOpensTheStore() {
        _02_chat room = openRoom("علی");

        menu(room, R.id.bforoshgah);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.b1).performClick();

        // b1 is the dialog's yes button; pressing it opens the store and closes the prompt.
        assertEquals(poolaki.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prompt.isShowing());
    }

    /** CHAT-19 */
    @Test
    public void theWheelPageAndSettingsButtonsOpenTheirScreens() {
        _02_chat room = openRoom("علی");

        room.findViewById(R.id.ivchance).performClick();
        assertEquals(gardoone_b1.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        room.findViewById(R.id.bhtml).performClick();
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals(html.class.getName(), page.getComponent().getClassName());
        // The page screen is told which page to load through the "send_extras" string.
        assertEquals("H_sevom", page.getStringExtra("send_extras"));
        room.findViewById(R.id.bsettings).performClick();
        assertEquals(__01_settings.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    /** CHAT-20 */
    @Test
    public void leavingStopsTheMusicCountsTheVisitAndCloses() {
        chat.musicUrl = MUSIC;
        chat.musicStatus = "play";
        _02_chat room = openRoom("علی");
        // Waiting for ivsound makes sure there is a playing player for leaving to stop.
        waitFor(() -> room.findViewById(R.id.ivsound).getVisibility() == View.VISIBLE);

        room.onBackPressed();
        // Back only asks; leaving happens when b1 confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.b1).performClick();

        assertEquals("صدا قطع شد", ShadowToast.getTextOfLatestToast());
        assertNull(room.mediaPlayer);
        // Leaving writes "1" to row 1, column s3, the value the ticker test uses to stop fetching,
        // and "seke1" to row 8, column s2.
        assertEquals("1", local("TABLE_ATAN", 1, "s3"));
        assertEquals("seke1", local("TABLE_ATAN", 8, "s2"));
        assertTrue(room.isFinishing());
    }

    // ---- rules, branches and error paths ----

    @Test
    public void sendRefusesOneTooSoonAndAnEmptyMessage() {
        _02_chat room = openRoom("علی");

        // The second send comes inside the cooldown, so it is refused and its text stays in the
        // field.
        send(room, "یک");
        send(room, "دو");
        assertEquals("چند ثانیه صبر کنید!", ShadowToast.getTextOfLatestToast());
        assertEquals("دو", room.messageInput.getText().toString());
        // sendCooldown grows with the ticks; at 3 the cooldown no longer blocks, so the next
        // refusal is the empty-text one.
        tickUntil(() -> room.sendCooldown >= 3);
        send(room, "");
        assertEquals("ابتدا پیام خود را بنویسید", ShadowToast.getTextOfLatestToast());

        // Only the first message ever reached the server.
        assertEquals(1, rows().size());
        assertEquals("یک", rows().get(0).get("s1"));
    }

    @Test
    public void withTheEnterSettingTheKeyboardsSendKeySends() {
        // "Enter1" in row 2, column s6 makes the keyboard's send action post the field.
        setAtan(2, "s6", "Enter1");
        _02_chat room = openRoom("علی");
        tickUntil(() -> !room.lastMessageId.isEmpty());

        room.messageInput.setText("با کیبورد");
        // The editor action is fired directly, with no send button click.
        room.messageInput.onEditorAction(EditorInfo.IME_ACTION_SEND);

        waitFor(() -> rows().size() == 1);
        assertEquals("با کیبورد", rows().get(0).get("s1"));
    }

    @Test
    public void aUserKickedWhileInTheRoomCannotPost() {
        _02_chat room = openRoom("علی");
        // The kick is recorded on the server after the room is open, so only the send finds it.
        kickedByTheOwner(me);

        send(room, "سلام");

        waitFor(() -> "شما از چت شوت شده اید!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void anAntiShotSenderHasNoKickButton() {
        // "1" marks Sara's message as anti-shot.
        _02_chat room = roomWithSaras("سلام", "1");

        assertEquals(View.INVISIBLE, row(room, 1).findViewById(R.id.bshot).getVisibility());
        assertEquals("(ضد شوت)", text(row(room, 1), R.id.tvshld));
    }

    @Test
    public void aKickNeedsAReasonAndOtherNeedsItTyped() {
        _02_chat room = roomWithSaras("پیام بد", "0");
        Dialog kick = openKick(room);

        // No reason chosen yet, so the first press only shows a toast.
        kick.findViewById(R.id.dshot).performClick();
        assertEquals("ابتدا دلیل شوت را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        // Position 7 is refused with a toast asking for the kicked user's code; position 8 needs
        // its reason typed in detelat.
        chooseReason(kick, 7);
        kick.findViewById(R.id.dshot).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("کدکاربری کسی که شوت شده را"));
        chooseReason(kick, 8);
        kick.findViewById(R.id.dshot).performClick();
        assertEquals("لطفا علت شوت را تایپ کنید", ShadowToast.getTextOfLatestToast());
        // No refusal closes the dialog, so the reason can be corrected in place.
        assertTrue(kick.isShowing());

        ((TextView) kick.findViewById(R.id.detelat)).setText("اسپم");
        kick.findViewById(R.id.dshot).performClick();
        waitFor(() -> chat.shots.containsKey("7"));
        // For position 8 the typed text, not a fixed label, is stored as the reason.
        assertEquals("اسپم", chat.shots.get("7").reason);
    }

    @Test
    public void kickingAKickedUserNamesWhoKickedThem() {
        // The existing kick names the owner as kicker, so the new kick is refused with a toast
        // naming "مالک".
        kickedByTheOwner(sara);
        _02_chat room = roomWithSaras("پیام بد", "0");

        Dialog kick = openKick(room);
        chooseReason(kick, 2);
        kick.findViewById(R.id.dshot).performClick();

        waitFor(() -> "سارا - توسط 《مالک》 شوت شده است!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsForCodesTheServerDoesNotKnowShowItsError() {
        // A token the server does not know makes the settings request fail, so no banner is ever
        // added.
        setAtan(6, "s4", "stale-token");
        _02_chat room = openRoom("علی");

        waitFor(() -> "کاربر شناخته نشد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, room.bannerContainer.getChildCount());
    }

    @Test
    public void withoutTheDingSettingANewMessageIsSilent() {
        _02_chat room = openRoom("علی");
        tickUntil(() -> !room.lastMessageId.isEmpty());

        post(sara, "سلام", "0");
        tickUntil(() -> "inbox_1".equals(local("TABLE_ATAN", 12, "s1")));

        // Without "ding1" the alert player is never created, though the inbox is still marked.
        assertNull(room.alertPlayer);
    }

    @Test
    public void whileMusicPlaysTheDecorSwingsOnEachTick() {
        chat.musicStatus = "play";
        chat.musicUrl = MUSIC;
        setAtan(17, "s1", "bg4");
        _02_chat room = openRoom("علی");

        // While music plays, each tick rotates ivmeter and switches the background; rotation 10
        // goes with bg2 and 350 with bg3, in place of the chosen bg4.
        tickUntil(() -> room.findViewById(R.id.ivmeter).getRotation() == 10f);
        assertEquals(R.drawable.bg2, background(room));
        tickUntil(() -> room.findViewById(R.id.ivmeter).getRotation() == 350f);
        assertEquals(R.drawable.bg3, background(room));
    }

    @Test
    public void withoutThePmPackageTheInboxAsksForIt() {
        _02_chat room = openRoom("علی");

        room.findViewById(R.id.binbox).performClick();

        // The toast asks for the PM package, bought with 50 coins in the store, and no screen is
        // started.
        assertEquals("ابتدا بسته (پیام\u200cخصوصی) را با ۵۰ سکه از فروشگاه فعال نمایید!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(room).getNextStartedActivity());
    }

    @Test
    public void withoutTheOnlineListTheMenuOffersTheStore() {
        _02_chat room = openRoom("علی");
        tickUntil(() -> !room.lastMessageId.isEmpty());

        menu(room, R.id.bonline);
        // Without the online list the menu offers the store, and b1 accepts.
        ShadowDialog.getLatestDialog().findViewById(R.id.b1).performClick();

        assertEquals(poolaki.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- steps ----

    /** This device's codes become those of user u. */
    private void as(Chat.User u) {
        // Row 6 holds the device's codes: s3 the user's shat code and s4 the token.
        setAtan(6, "s3", u.shat);
        setAtan(6, "s4", u.token);
    }

    /** Home as its user starts it: the profile loaded, a name typed, "ورود به چت" pressed. */
    static _02_chat openRoom(String name) {
        // Home is left idle until its profile load collapses contentLayout to height 0; before
        // that the chat button does not yet lead to the room.
        _01_start home = Robolectric.buildActivity(_01_start.class).setup().get();
        waitFor(() -> home.contentLayout.getLayoutParams().height == 0);
        home.nameInput.setText(name);
        home.findViewById(R.id.bchat).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(_02_chat.class.getName(), started.getComponent().getClassName());
        // The room is built from the intent home started, so it gets the name and extras home
        // passed.
        return Robolectric.buildActivity(_02_chat.class, started).setup().get();
    }

    /** The room entered and showing one message of Sara's. */
    private _02_chat roomWithSaras(String message, String antiShot) {
        post(sara, message, antiShot);
        _02_chat room = openRoom("علی");
        // A count of 2 means Sara's single message is at row 1.
        tickUntil(() -> count(room) == 2);
        return room;
    }

    /** A message of user u already in the room (anti-shot "1" or "0"), with a link. */
    private void post(Chat.User u, String message, String antiShot) {
        // Only the text, sender and anti-shot flag vary; date, time, link "sara.example/" and the
        // other fields are fixed.
        chat.addRoomMessage("table_payam", message, "1403-01-01", "10:00", u.id, u.name, "Pixel", "0", "14",
                "sara.example/", antiShot, "1", "0", "aaaaaa", "aaaaaa", "#000000", "0", "0");
    }

    /** The owner kicked user u (the server's record of it). */
    private void kickedByTheOwner(Chat.User u) {
        // Only the kicker's name is filled in; reason and shooterId stay unset.
        Chat.Shot shot = new Chat.Shot();
        shot.shooterName = owner.name;
        chat.shots.put(u.id, shot);
    }

    /**
     * Sends without waiting; callers wait on rows() or toasts themselves.
     */
    private static void send(_02_chat room, String message) {
        room.messageInput.setText(message);
        room.findViewById(R.id.bsend).performClick();
    }

    /** Lets the room's ticker run (once a second) until done holds. */
    private static void tickUntil(BooleanSupplier done) {
        waitFor(() -> {
            // Each poll moves the clock 250 ms, so a one-second tick falls on every fourth poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return done.getAsBoolean();
        });
    }

    private static AtomicInteger countFetches(_02_chat room) {
        AtomicInteger fetches = new AtomicInteger();
        // Requests are counted when queued, not when answered, so a fetch counts even if its reply
        // never comes.
        room.requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("Chat_Get.php")) {
                fetches.incrementAndGet();
            }
        });
        return fetches;
    }

    private static Dialog openKick(_02_chat room) {
        row(room, 1).findViewById(R.id.bshot).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void chooseReason(Dialog kick, int position) {
        ((Spinner) kick.findViewById(R.id.dspinner)).setSelection(position);
        // Idling lets any selection callback posted to the main looper run before the kick button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Package-visible and static so other tests can use the menu too.
     */
    static void menu(_02_chat room, int entry) {
        room.findViewById(R.id.bmenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    private List<Map<String, String>> rows() {
        // The server's rows for the room, as maps keyed s1, s4, s5, s17 and so on.
        return chat.room("table_payam");
    }

    private static int count(_02_chat room) {
        // Includes position 0, so it is one more than the number of messages.
        return room.getListAdapter().getCount();
    }

    private static int background(_02_chat room) {
        Drawable shown = room.findViewById(R.id.lroot).getBackground();
        // 0 means no background is set; otherwise it is the resource id the drawable was made
        // from.
        return shown == null ? 0 : shadowOf(shown).getCreatedFromResId();
    }

    /** The view the room's list shows at position (1 is the newest message). */
    private static View row(_02_chat room, int position) {
        ListView list = room.getListView();
        // Passing a null convertView makes the adapter build a new row each call.
        return list.getAdapter().getView(position, null, list);
    }

    private static void tapRow(_02_chat room) {
        // Taps position 1, the newest message, as its user would.
        room.getListView().performItemClick(row(room, 1), 1, 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
