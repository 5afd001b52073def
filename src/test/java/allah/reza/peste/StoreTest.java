package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allah.reza.peste.poolaki.poolaki;
import allah.reza.peste.poolaki.poolaki_token;

import ir.tapsell.plus.X8;
import ir.tapsell.plus.x8;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * STORE-1..7: the store (poolaki) opened from home; PEY-1: purchase tracking (peygiri) opened from
 * the store; PTOK-1: the store's key screen (poolaki_token) opened from the store.
 */
public class StoreTest extends JobTest {

    /**
     * Runs before every test, so a test that wants home's first start must overwrite row 19
     * itself, as storeWithoutMyNumberLoadsNoPacks does.
     */
    @Before
    public void knownDevice() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-5");
        setAtan(19, "s2", me.id); // home saved my number on an earlier start
    }

    /**
     * x8 keeps its purchases in static state, so without this a purchase recorded in one test
     * would show as owned in the next.
     */
    @After
    public void forgetStorePurchases() {
        x8.clearPurchasesForTest();
    }

    /** Home's store button, and the store built from the intent it starts, once its products are in. */
    private static poolaki openStore() {
        // The store is reached the way a user reaches it, so the intent carries whatever home puts
        // into it.
        _01_start home = HomeTest.openHome();
        home.findViewById(R.id.bshop).performClick();
        poolaki store = Robolectric.buildActivity(poolaki.class, HomeTest.startedBy(home)).setup().get();
        // The products load asynchronously; asserting before all 11 are in would see a partial
        // list.
        waitFor(() -> store.getProductList().size() == 11);
        return store;
    }

    /** Taps the store's row for this product. */
    private static void tapProduct(poolaki store, String sku) {
        RecyclerView list = store.findViewById(R.id.recyclerViewProducts);
        // A RecyclerView only creates child views for rows that fit, so the list is laid out 20000
        // pixels tall to make every product a child; at a phone height, a row further down would
        // not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvname)).getText().toString().equals(sku)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + sku);
    }

    /**
     * Returns the first purchase the server received, or null when none was reported, which lets
     * unpaidPurchaseIsNotReported use assertNull.
     */
    private Map<String, String> reportedPurchase() {
        return chat.purchases.isEmpty() ? null : chat.purchases.get(0);
    }

    @Test
    public void storeShowsMyPacks() {
        // These pack counts live on my server record, and the store's labels must show them once
        // its request returns.
        me.magham = "3";
        me.sticker = "2";
        me.color = "1";
        poolaki store = openStore();

        waitFor(() -> HomeTest.text(store, R.id.magham).equals("مقام: 3"));
        assertEquals("استیکر: 2", HomeTest.text(store, R.id.sticker));
        assertEquals("رنگ: 1", HomeTest.text(store, R.id.color));
    }

    @Test
    public void storeWithoutMyNumberLoadsNoPacks() {
        // Overwrites the value set in knownDevice, so the store has no user id and shows the toast
        // instead of loading packs.
        setAtan(19, "s2", "0"); // first start: home has not saved my number yet
        poolaki store = openStore();
        assertEquals("User ID not found!", ShadowToast.getTextOfLatestToast());

        store.findViewById(R.id.peygiri).performClick();
        peygiri tracking = Robolectric.buildActivity(peygiri.class, HomeTest.startedBy(store)).setup().get();
        tracking.checkButton.performClick();
        assertEquals("User ID not found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeListsItsProductsAndAnUnpaidUserOwnsNone() {
        poolaki store = openStore();

        assertEquals("1.Roozane2", store.getProductList().get(0).sku);
        waitFor(() -> HomeTest.text(store, R.id.txtPurchases).equals("---"));
        assertEquals("اشتراک ندارید", HomeTest.text(store, R.id.eshterak));
    }

    @Test
    public void storeShowsWhatIOwnAndMySubscription() {
        // Staged before the store opens so that its first query finds one in-app product and one
        // subscription: the owned list shows the in-app sku and the subscription label shows the
        // weekly plan.
        x8.recordPurchaseForTest(X8.IN_APP, "7.Daemi_B");
        x8.recordPurchaseForTest(X8.SUBSCRIPTION, "2.Haftegi");
        poolaki store = openStore();

        waitFor(() -> HomeTest.text(store, R.id.txtPurchases).equals("7.Daemi_B"));
        assertEquals("هفتگی", HomeTest.text(store, R.id.eshterak));
    }

    @Test
    public void paidPurchaseIsReportedToTheServer() {
        // With a recorded subscription, the tap's buy completes, and the app reports it with
        // purchase_type "subs".
        x8.recordPurchaseForTest(X8.SUBSCRIPTION, "3.Mahiane"); // the user pays in the store
        poolaki store = openStore();
        tapProduct(store, "3.Mahiane");

        waitFor(() -> ShadowToast.showedToast("✅ خرید شما ثبت شد"));
        assertEquals("5", reportedPurchase().get("user_id"));
        assertEquals("3.Mahiane", reportedPurchase().get("product_id"));
        assertEquals("subs", reportedPurchase().get("purchase_type"));
    }

    @Test
    public void unpaidPurchaseIsNotReported() {
        poolaki store = openStore();
        tapProduct(store, "6.Daemi_A");

        waitFor(() -> ShadowToast.showedToast("❌ خرید آغاز نشد: the store refused the request (code 4)"));
        assertNull(reportedPurchase());
    }

    @Test
    public void consumablePurchaseIsUsedUp() {
        x8.recordPurchaseForTest(X8.IN_APP, "4.Masrafi_A");
        poolaki store = openStore();
        tapProduct(store, "4.Masrafi_A");

        // The consume toast and the server report can arrive in either order, so the test waits
        // for both.
        waitFor(() -> ShadowToast.showedToast("✅ محصول مصرف شد") && reportedPurchase() != null);
        assertEquals("inapp", reportedPurchase().get("purchase_type"));
        assertEquals("---", HomeTest.text(store, R.id.txtPurchases)); // used up, no longer owned
    }

    @Test
    public void rialAmountIsShownInToman() {
        poolaki store = openStore();
        EditText amount = store.findViewById(R.id.input_token);
        // Rial is divided by ten into toman: 250,000 becomes 25,000, shown as 25 thousand, while
        // 5000 becomes 500 and is shown as plain toman.
        amount.setText("250,000 ریال");
        store.findViewById(R.id.get_token).performClick();
        assertEquals("25 هزار تومان", ShadowToast.getTextOfLatestToast());

        amount.setText("5000");
        store.findViewById(R.id.get_token).performClick();
        assertEquals("500 تومان", ShadowToast.getTextOfLatestToast());

        // Input that is not a number must show no toast at all, so the count of toasts is compared
        // instead of the latest text.
        int shown = ShadowToast.shownToastCount();
        amount.setText("پنج");
        store.findViewById(R.id.get_token).performClick();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void trackingShowsMyPacksOnTheServer() {
        me.magham = "4";
        poolaki store = openStore();
        store.findViewById(R.id.peygiri).performClick();
        peygiri tracking = Robolectric.buildActivity(peygiri.class, HomeTest.startedBy(store)).setup().get();
        tracking.checkButton.performClick();

        // Only magham was set, so sticker and color come back from the server at their zero
        // defaults.
        waitFor(() -> tracking.resultText.getText().toString().equals("مقام : 4\nاستیکر : 0\nرنگ : 0"));
    }

    @Test
    public void tokenStoreConnectsToTheStore() {
        poolaki store = openStore();
        store.findViewById(R.id.bbazaar).performClick();
        poolaki_token screen = Robolectric.buildActivity(poolaki_token.class, HomeTest.startedBy(store)).setup().get();

        // Only the status line shows that the key screen's own billing connection reached the
        // connected callback.
        waitFor(() -> HomeTest.text(screen, R.id.tvstatus).equals("✅ اتصال به بازار برقرار شد"));
    }
}
