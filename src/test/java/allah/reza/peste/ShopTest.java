package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The life screens: my wallet and assets (zendegi, ZN-1..4) and the life shop (zendegi_buy, ZB-1..3). */
public class ShopTest extends JobTest {

    /** ZN-1: home's life button opens zendegi, which shows the wallet the server holds. */
    @Test
    public void lifeScreenShowsMyWallet() {
        chat.addUser("5", me.shat, me.token, me.name, 1234567);
        zendegi life = open(home(), R.id.bzendegi, zendegi.class);

        waitFor(() -> text(life.bcopy).equals("1,234,567 تومان"));
    }

    /** ZN-2: my assets as cards per category, "you have no …" for an empty one. */
    @Test
    public void lifeScreenShowsMyAssetsPerCategory() {
        me.assets.add(Map.of("type", "car", "name", "پراید", "price", "50000", "description", "",
                "image_url", "", "purchase_date", "2024-05-01 10:00:00"));
        zendegi life = open(home(), R.id.bzendegi, zendegi.class);

        waitFor(() -> text(life.layoutCars).contains("پراید"));
        assertEquals("• پراید - قیمت: 50,000 تومان\nتاریخ خرید: 2024/05/01", text(life.layoutCars));
        assertEquals("شما هیچ خانه ای ندارید!", text(life.layoutHouses));
        assertEquals("شما هیچ وسیله ای ندارید!", text(life.layoutItems));
    }

    /** ZN-3: retry loads the wallet and the assets again. */
    @Test
    public void retryReloadsWalletAndAssets() {
        zendegi life = lifeScreen();
        chat.addUser("5", me.shat, me.token, me.name, 700);
        me.assets.add(Map.of("type", "house", "name", "ویلا", "price", "300", "description", "", "image_url", ""));

        life.btnRetry.performClick();

        waitFor(() -> text(life.bcopy).equals("700 تومان") && text(life.layoutHouses).contains("ویلا"));
    }

    /** ZN-4 and ZB-1: the balance opens the shop, which shows the wallet and the server's catalogue. */
    @Test
    public void shopShowsWalletAndCatalogue() {
        zendegi_buy shop = shop();

        assertEquals("کیف پول: 1,000 تومان", text(shop.findViewById(R.id.tv_wallet)));
        String cards = text(shop.findViewById(R.id.layout_products));
        assertTrue(cards, cards.startsWith("پراید\nقیمت: 400 تومان\nماشین\nخرید این محصول\nویلا\nقیمت: 5,000 تومان"));
    }

    /** ZB-2: the filter buttons show one category, then all again. */
    @Test
    public void filterShowsOneCategory() {
        zendegi_buy shop = shop();
        View products = shop.findViewById(R.id.layout_products);

        shop.findViewById(R.id.btn_houses).performClick();
        assertEquals("ویلا\nقیمت: 5,000 تومان\nخانه\nخرید این محصول", text(products));
        shop.findViewById(R.id.btn_all).performClick();
        assertEquals(2, ((ViewGroup) products).getChildCount());
    }

    /** ZB-3: buying takes the price from the server's wallet and shows the new balance. */
    @Test
    public void buyingAProductTakesItsPriceFromTheWallet() {
        zendegi_buy shop = shop();

        AlertDialog done = buy(shop, "پراید");

        assertEquals("خرید موفق", shadowOf(done).getTitle().toString());
        assertEquals("کیف پول: 600 تومان", text(shop.findViewById(R.id.tv_wallet)));
        assertEquals(600, chat.wallet("5"));
        assertEquals("پراید", me.assets.get(0).get("name"));
    }

    /** A product above the balance is refused before anything is sent. */
    @Test
    public void productAboveTheBalanceIsRefused() {
        zendegi_buy shop = shop();

        clickBuy(shop, "ویلا");

        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("عدم موجودی کافی", shadowOf(refused).getTitle().toString());
        assertTrue(shadowOf(refused).getMessage().toString().contains("کمبود: 4,000 تومان"));
        assertEquals(1000, chat.wallet("5"));
        assertTrue(me.assets.isEmpty());
    }

    /** The server decides: a wallet spent elsewhere since the screen loaded refuses the purchase. */
    @Test
    public void serverRefusesAPurchaseAboveItsBalance() {
        zendegi_buy shop = shop();
        chat.addUser("5", me.shat, me.token, me.name, 100);

        AlertDialog refused = buy(shop, "پراید");

        assertEquals("خطا در خرید", shadowOf(refused).getTitle().toString());
        assertEquals("خطا: موجودی کیف پول کافی نیست", shadowOf(refused).getMessage().toString());
        assertEquals(100, chat.wallet("5"));
        assertTrue(me.assets.isEmpty());
    }

    /** Codes the server no longer knows: wallet and assets show its message and keep what they showed. */
    @Test
    public void unknownCodesShowTheServersMessage() {
        zendegi life = lifeScreen();
        chat.addUser("5", me.shat, "another-token", me.name, 500);

        life.btnRetry.performClick();

        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("کاربر شناخته نشد", ShadowToast.getTextOfLatestToast());
        assertEquals("1,000 تومان", text(life.bcopy));
    }

    // ---- steps ----

    private static _01_start home() {
        return Robolectric.buildActivity(_01_start.class).setup().get();
    }

    /** Clicks the view that starts screen and builds it from the started intent. */
    private static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
        from.findViewById(view).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private zendegi lifeScreen() {
        zendegi life = open(home(), R.id.bzendegi, zendegi.class);
        waitFor(() -> text(life.bcopy).equals("1,000 تومان") && text(life.layoutCars).contains("ماشین"));
        return life;
    }

    /** The shop opened from the life screen, wallet and catalogue (a car at 400, a house at 5,000) loaded. */
    private zendegi_buy shop() {
        chat.addProduct(1, "car", "پراید", 400, null, null);
        chat.addProduct(2, "house", "ویلا", 5000, null, null);
        zendegi_buy shop = open(lifeScreen(), R.id.bcopy, zendegi_buy.class);
        waitFor(() -> text(shop.findViewById(R.id.tv_wallet)).endsWith("1,000 تومان")
                && text(shop.findViewById(R.id.layout_products)).contains("ویلا"));
        return shop;
    }

    /** Clicks the buy button of the named product's card. */
    private static void clickBuy(zendegi_buy shop, String name) {
        ViewGroup products = shop.findViewById(R.id.layout_products);
        for (int i = 0; i < products.getChildCount(); i++) {
            ViewGroup card = (ViewGroup) products.getChildAt(i);
            if (text(card).startsWith(name)) {
                card.getChildAt(card.getChildCount() - 1).performClick();
            }
        }
    }

    /** Buys the named product through the confirm dialog; returns the dialog of the reply. */
    private static AlertDialog buy(zendegi_buy shop, String name) {
        clickBuy(shop, name);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The texts of a view and its children, one a line. */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    all.append(all.length() == 0 ? "" : "\n").append(child);
                }
            }
        }
        return all.toString();
    }
}
