/*
 * Drives the emoji screens end to end under Robolectric: each test seeds the catalogue and the
 * user's owned emojis through `chat` and `me`, starts from home, and clicks through to my emojis
 * and from there to the shop, the random box or the lottery. Every screen is reached by clicking
 * the view that starts it and building the next activity from the captured intent, so the extras
 * each screen reads are exercised too. Server answers arrive asynchronously, so each opener waits
 * for a label that appears only after its screen has loaded. Tests then check labels, grid cells,
 * dialogs, toasts and the wallet both on screen and in `chat.wallet("5")`.
 */
package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * MYE, BUYE, RNDE, LOT: my emojis (opened from home), and from it the emoji shop, the random box
 * and the emoji lottery, each buying against the wallet the server stand-in holds.
 */
public class EmojiTest extends JobTest {
    /**
     * Class name the refusal dialog's button must start; `assertRefusedWithStore` compares it with
     * the component of the next started intent.
     */
    private static final String STORE = "allah.reza.peste.poolaki.poolaki";

    // ---- MYE ----

    @Test
    public void myEmojisShowsTheCollectionWithRarityStars() {
        // Owning 12 and 13 gives a count of 2, and grid position 1 is emoji 13 with rarity 3, so
        // its cell shows three stars.
        seedEmojis("12", "13");
        _0_my_emojis screen = myEmojis();

        assertEquals("تعداد شکلک ها : 2", text(screen.totalCountView));
        assertEquals(2, screen.gridView.getCount());
        assertEquals("⭐⭐⭐", text(cell(screen.gridView, 1).findViewById(R.id.tvRarity)));
    }

    /** A cell drawn again for an emoji without a picture drops the picture it showed before. */
    @Test
    public void aRedrawnCellShowsNoPictureOfAnotherEmoji() {
        seedEmojis("12");
        // Emoji 14 has an empty picture URL; owned after 12, it sits at grid position 1 while
        // position 0 shows 12's picture.
        chat.addEmoji("14", "star", "", 1);
        own("14");
        _0_my_emojis screen = myEmojis();
        ImageView picture = cell(screen.gridView, 0).findViewById(R.id.imgEmoji);
        // Waits until cell 0's image has settled on the report-image drawable, so the view about
        // to be reused still holds another emoji's picture.
        waitFor(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_menu_report_image);

        // Passes cell 0 as the convert view for position 1, the way a scrolling grid recycles
        // cells; the same ImageView is then checked for the gallery placeholder.
        screen.gridView.getAdapter().getView(1, cell(screen.gridView, 0), screen.gridView);

        assertEquals(android.R.drawable.ic_menu_gallery, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /** MYE, BUYE, RNDE: the user's codes reach the emoji scripts over TLS, with plain HTTP closed. */
    @Test
    public void theEmojiScreensSendTheUsersCodesOverTls() {
        seedEmojis("12");
        me.kif = 150000;
        // All three screens must still load inside this block, so their requests succeed under
        // `overTlsOnly`.
        overTlsOnly(() -> {
            _0_my_emojis mine = myEmojis();
            assertEquals("تعداد شکلک ها : 1", text(mine.totalCountView));
            _0_buy_emoji shop = open(mine, R.id.bbuy, _0_buy_emoji.class);
            waitFor(() -> text(shop.walletView).equals("کیف پول: 150,000 تومان"));
            randomBox().spinButton.performClick();
            // The wallet goes from 150,000 to 50,000, so one spin costs 100,000, the same price
            // the shop charges.
            waitFor(() -> chat.wallet("5") == 50000);
        });
    }

    @Test
    public void tappingAnEmojiReturnsItToTheCaller() {
        seedEmojis("12");
        _0_my_emojis screen = myEmojis();

        // Clicking position 0 picks emoji 12 ("dove"); the screen returns its id, key and URL as
        // extras with RESULT_OK and finishes.
        screen.gridView.performItemClick(cell(screen.gridView, 0), 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent picked = shadowOf(screen).getResultIntent();
        assertEquals("12", picked.getStringExtra("SELECTED_EMOJI_ID"));
        assertEquals("dove", picked.getStringExtra("SELECTED_EMOJI_KEY"));
        assertEquals("http://emoji.example/12.png", picked.getStringExtra("SELECTED_EMOJI_URL"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void getMoreOpensShopBoxAndLotteryAndReloadsOnReturn() {
        seedEmojis();
        _0_my_emojis screen = myEmojis();
        // Views and expected activities are paired by index: two views lead to the random box, two
        // to the shop and one to the lottery, each started for result with request code 100.
        int[] views = {R.id.iv1, R.id.bbuy, R.id.bbuy2, R.id.tvtitr, R.id.l2};
        Class<?>[] opens = {_0_random_emoji.class, _0_buy_emoji.class, _0_random_emoji.class, _0_buy_emoji.class,
                EmojiLotteryActivity.class};
        IntentForResult started = null;
        for (int i = 0; i < views.length; i++) {
            // A height above zero shows the view is laid out and not collapsed before it is
            // clicked.
            assertTrue(screen.findViewById(views[i]).getHeight() > 0);
            screen.findViewById(views[i]).performClick();
            started = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(opens[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(100, started.requestCode);
        }
        // Nothing was owned when the screen loaded, so the count can only become 1 if the returned
        // result makes the screen reload.
        own("11");

        // Sends RESULT_OK back for the last started intent, the lottery's, as if that screen had
        // just closed.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);

        waitFor(() -> text(screen.totalCountView).equals("تعداد شکلک ها : 1"));
    }

    // ---- BUYE ----

    @Test
    public void shopShowsWalletAndMarksOwnedEmojis() {
        // The shop lists all three catalogue entries; owning 12 swaps cell 1's buy button for the
        // owned mark, while cell 0 (emoji 11) stays buyable; 1,000 is the wallet when `me.kif` is
        // left unset.
        seedEmojis("12");
        _0_buy_emoji shop = shop();

        assertEquals("کیف پول: 1,000 تومان", text(shop.walletView));
        assertEquals(View.VISIBLE, cell(shop.gridView, 0).findViewById(R.id.btnBuy).getVisibility());
        assertEquals(View.GONE, cell(shop.gridView, 1).findViewById(R.id.btnBuy).getVisibility());
        assertEquals(View.VISIBLE, cell(shop.gridView, 1).findViewById(R.id.tvOwned).getVisibility());
    }

    @Test
    public void buyingAnEmojiChargesTheWalletAndMarksItOwned() {
        seedEmojis();
        me.kif = 150000;
        _0_buy_emoji shop = shop();

        // Buys emoji 11, the first cell: 150,000 minus the 100,000 price leaves 50,000, both in
        // the label and on the server, and the bought cell loses its buy button.
        buyFirst(shop);

        waitFor(() -> "✅ خرید با موفقیت انجام شد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("کیف پول: 50,000 تومان", text(shop.walletView));
        assertEquals(50000, chat.wallet("5"));
        assertTrue(me.owns("11"));
        assertEquals(View.GONE, cell(shop.gridView, 0).findViewById(R.id.btnBuy).getVisibility());
    }

    // ---- RNDE ----

    @Test
    public void randomBoxShowsWalletAndTitle() {
        // The box's title is read from the server's `emojiTitle`, not from the app's resources.
        chat.emojiTitle = "جعبه شانس";
        _0_random_emoji box = randomBox();

        assertEquals("کیف پول : 1,000 تومان", text(box.countView));
        assertEquals("جعبه شانس", text(box.titleView));
    }

    @Test
    public void randomBoxBuysAnEmojiAndRevealsIt() {
        // Owning 11 and 12 leaves only 13 ("rose", rarity 3) unowned, so the box's pick is forced
        // and the reveal text can be predicted.
        seedEmojis("11", "12");
        me.kif = 150000;
        _0_random_emoji box = randomBox();

        box.spinButton.performClick();

        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("موجودی جدید: 50,000 تومان"));
        assertEquals(50000, chat.wallet("5"));
        assertTrue(me.owns("13"));
        // The reveal is posted to the main looper with a delay; idling two seconds runs it, after
        // which the spin button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("🎉 ⭐⭐⭐\nrose", text(box.resultView));
        assertTrue(box.spinButton.isEnabled());
    }

    /** Shop and random box: the server refuses a price above the wallet; the dialog offers the store. */
    @Test
    public void aPurchaseAboveTheWalletIsRefusedAndOffersTheStore() {
        // The default 1,000 is below the 100,000 price, so the shop and the box are both refused
        // by the server; afterwards the wallet is unchanged and nothing is owned.
        seedEmojis();
        _0_buy_emoji shop = shop();
        buyFirst(shop);
        assertRefusedWithStore(shop);

        _0_random_emoji box = randomBox();
        box.spinButton.performClick();
        assertRefusedWithStore(box);
        assertTrue(box.spinButton.isEnabled());
        assertEquals(1000, chat.wallet("5"));
        assertTrue(me.emojis.isEmpty());
    }

    // ---- LOT ----

    @Test
    public void lotteryShowsTheBalance() {
        EmojiLotteryActivity lottery = lottery();

        assertEquals("موجودی: 1,000 تومان", text(lottery.findViewById(R.id.tv_wallet)));
    }

    @Test
    public void lotteryBuysARandomEmojiForTwo() {
        // The lottery costs 2, so 1,000 becomes 998; with 11 and 12 owned, only 13 can be won.
        seedEmojis("11", "12");
        EmojiLotteryActivity lottery = lottery();

        AlertDialog won = confirmLottery(lottery);

        // The win dialog's custom view holds the title at child 0 and the emoji's key at child 2.
        ViewGroup view = (ViewGroup) shadowOf(won).getView();
        assertEquals("تبریک!", text(view.getChildAt(0)));
        assertEquals("rose", text(view.getChildAt(2)));
        assertEquals("موجودی: 998 تومان", text(lottery.findViewById(R.id.tv_wallet)));
        assertEquals(998, chat.wallet("5"));
        assertTrue(me.owns("13"));
    }

    /** Below the price the button is off; a balance spent meanwhile is refused by the server. */
    @Test
    public void lotteryRefusesAPurchaseAboveTheBalance() {
        seedEmojis();
        // A balance of 1 is below the lottery's price of 2, so the button is disabled and shows
        // the price.
        me.kif = 1;
        EmojiLotteryActivity poor = lottery();
        assertFalse(poor.findViewById(R.id.btn_buy_emoji).isEnabled());
        assertEquals("موجودی کافی نیست (۲ تومان)", text(poor.findViewById(R.id.btn_buy_emoji)));

        // The screen opens with 2 so the button is enabled, then the balance drops to 1 before
        // confirming, so only the server's check can refuse; the screen then adopts the server's
        // balance and disables the button.
        me.kif = 2;
        EmojiLotteryActivity lottery = lottery();
        me.kif = 1;
        AlertDialog refused = confirmLottery(lottery);

        assertEquals("خطا: موجودی کیف پول کافی نیست", shadowOf(refused).getMessage().toString());
        assertEquals("موجودی: 1 تومان", text(lottery.findViewById(R.id.tv_wallet)));
        assertFalse(lottery.findViewById(R.id.btn_buy_emoji).isEnabled());
        assertEquals(1, chat.wallet("5"));
        assertTrue(me.emojis.isEmpty());
    }

    // ---- steps ----

    /** Catalogue 11 (rarity 1), 12 (2), 13 "rose" (3); the user owns the given ones. */
    private void seedEmojis(String... owned) {
        // Each call adds all three catalogue entries with rarities 1, 2 and 3, then marks the
        // given ids as owned.
        chat.addEmoji("11", "smile", "http://emoji.example/11.png", 1);
        chat.addEmoji("12", "dove", "http://emoji.example/12.png", 2);
        chat.addEmoji("13", "rose", "http://emoji.example/13.png", 3);
        for (String id : owned) own(id);
    }

    private void own(String id) {
        // An owned entry is a pair of emoji id and timestamp; no test reads the timestamp.
        me.emojis.add(new String[] {id, "2024-01-01 10:00:00"});
    }

    private _0_my_emojis myEmojis() {
        _0_my_emojis screen = fromHome(R.id.bemoji, _0_my_emojis.class);
        // The count label only gets this prefix once the collection has loaded.
        waitFor(() -> text(screen.totalCountView).startsWith("تعداد شکلک ها"));
        return screen;
    }

    private _0_buy_emoji shop() {
        _0_buy_emoji shop = open(myEmojis(), R.id.bbuy, _0_buy_emoji.class);
        // A count of 3 in the title equals the seeded catalogue size, so this waits until the
        // whole catalogue is listed.
        waitFor(() -> text(shop.titleView).equals("✨ شکلک بازار : 3 ✨"));
        return shop;
    }

    private _0_random_emoji randomBox() {
        _0_random_emoji box = open(myEmojis(), R.id.bbuy2, _0_random_emoji.class);
        waitFor(() -> text(box.countView).startsWith("کیف پول"));
        return box;
    }

    private EmojiLotteryActivity lottery() {
        EmojiLotteryActivity lottery = open(myEmojis(), R.id.l2, EmojiLotteryActivity.class);
        waitFor(() -> text(lottery.findViewById(R.id.tv_wallet)).startsWith("موجودی"));
        return lottery;
    }

    /** Builds home, then opens the screen one of its views starts (the other job tests use it too). */
    static <T extends Activity> T fromHome(int viewId, Class<T> screen) {
        // Builds a new home for every call, so each opener walks the full path from home.
        return open(Robolectric.buildActivity(_01_start.class).setup().get(), viewId, screen);
    }

    /** Clicks the view, builds the screen it starts with the started intent. */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        // `getNextStartedActivity` consumes the intent, so it is checked and reused rather than
        // fetched again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the captured intent hands the new screen the extras its caller put in.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The shop's buy button of the first emoji, then yes. */
    private static void buyFirst(_0_buy_emoji shop) {
        cell(shop.gridView, 0).findViewById(R.id.btnBuy).performClick();
        // `b1` is the confirm button of the dialog the buy button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.b1).performClick();
    }

    /** Waits for the "Store" dialog with the server's refusal, presses it: the store opens. */
    private static void assertRefusedWithStore(Activity screen) {
        // Checks that the latest dialog is showing and has `tv2` before reading it, because until
        // the refusal arrives the latest dialog may be one without that view.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv2) != null
                && text(ShadowDialog.getLatestDialog().findViewById(R.id.tv2)).equals("موجودی کیف پول کافی نیست"));
        Dialog refused = ShadowDialog.getLatestDialog();
        refused.findViewById(R.id.b1).performClick();
        assertEquals(STORE, shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(refused.isShowing());
    }

    /** Buy, yes; after the 1.5 s delay the server answers with a new dialog. */
    private static AlertDialog confirmLottery(EmojiLotteryActivity lottery) {
        lottery.findViewById(R.id.btn_buy_emoji).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // `idle` runs the click's queued work; `idleFor` then moves the clock past the 1.5 s delay
        // before the request goes out.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The answer shows a new dialog, so this waits until the latest dialog is no longer the
        // confirmation.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static View cell(GridView grid, int position) {
        // `getChildAt` counts only attached children, so the adapter position is shifted by the
        // first visible position.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    static String text(View view) {
        // `String.valueOf` turns a null text into "null" rather than throwing.
        return String.valueOf(((TextView) view).getText());
    }
}
