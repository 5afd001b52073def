/*
 * A single Function1 class whose int action, fixed at construction, chooses one of eight roles for
 * a get_server_start helper in the Bazaar payment flow. Action 1 fills in a PaymentConnection's
 * connected, failed and disconnected callbacks. Actions 4 and the default fill in a
 * ProductQueryBuilder's success and failure callbacks, which point back into this class as actions
 * 2/3 and 5/6. Actions 2 and 5 turn the returned PurchaseItem lists into ID sets, save them in
 * shared preferences and pass them with other stored values to applyPurchaseState. Actions 0, 3
 * and 6 report errors, and only action 5 sets subscriptionsLoaded and calls continueStart.
 */
package ir.tapsell.plus;

import allah.reza.peste.get_server_start;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BazaarQueryCallback extends Lambda implements Function1 {
    /**
     * Branch selector for invoke: 0 connection error, 1 connection setup, 2 purchased list, 3
     * purchase error, 4 purchase query setup, 5 subscribed list, 6 subscription error, and 7 or
     * any other value subscription query setup.
     */
    public final int action;
    public final get_server_start serverStart;

    public BazaarQueryCallback(get_server_start bazaarHelper, int action) {
        // The argument 1 is the arity Kotlin's Lambda base class records for this one-argument
        // function.
        super(1);
        this.action = action;
        this.serverStart = bazaarHelper;
    }

    /**
     * Each branch requires a non-null argument of the type its role expects and returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        int action = this.action;
        get_server_start bazaarHelper = this.serverStart;
        switch (action) {
            case 0:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "throwable");
                th.getMessage();
                // The text is a fixed Persian prefix plus the throwable's message; a null message
                // is concatenated as the text null.
                String str2 = "خطا در اتصال به بازار: " + th.getMessage();
                get_server_start.showError(bazaarHelper, str2);
                return Unit.INSTANCE;
            case 1:
                PaymentConnection paymentConnection = (PaymentConnection) obj;
                Intrinsics.checkNotNullParameter(paymentConnection, "$this$connect");
                // onConnected wraps a PaymentConnectionCallback built with action 4, and
                // onDisconnected wraps a ServerStartCallback built with action 2, each tied to
                // this connection.
                paymentConnection.onConnected = new ResultWrapper(paymentConnection, new PaymentConnectionCallback(bazaarHelper, paymentConnection, 4), 0);
                // Connection failures come back into this class as action 0, so they reach
                // showError.
                paymentConnection.onFailed = new BazaarQueryCallback(bazaarHelper, 0);
                paymentConnection.onDisconnected = new ResultWrapper(paymentConnection, new ServerStartCallback(bazaarHelper, 2), 1);
                return Unit.INSTANCE;
            case 2:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "purchasedProducts");
                Iterable<PurchaseItem> iterable = list;
                // The list is presized to the input size, and each PurchaseItem adds its
                // productId, duplicates included.
                ArrayList arrayList = new ArrayList(list.size());
                for (PurchaseItem purchaseItem : iterable) {
                    arrayList.add(purchaseItem.productId);
                }
                // LinkedHashSet drops repeated IDs but keeps first-seen order, so products [a, b,
                // a] give the set {a, b}.
                Set purchasedIds = new LinkedHashSet(arrayList);
                SharedPreferences sharedPreferences2 = bazaarHelper.sharedPreferences;
                // This follows Kotlin's lateinit access pattern: if sharedPreferences was never
                // set, an UninitializedPropertyAccessException is thrown, and the throw null after
                // it is never reached.
                if (sharedPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = sharedPreferences2.edit();
                // Replaces the whole stored purchased set. apply writes to disk later, but reads
                // from the same SharedPreferences object see the new set at once.
                editor.putStringSet("KEY_PURCHASED_ITEMS", purchasedIds);
                editor.apply();
                // A new ArrayList built from the deduplicated set is handed to updateProductList.
                get_server_start.updateProductList(bazaarHelper, new ArrayList(purchasedIds));
                SharedPreferences sharedPreferences3 = bazaarHelper.sharedPreferences;
                if (sharedPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // Stored values fall back to "0" for magham, sticker and color and to fixed
                // Persian text for eshterak. checkNotNull throws if a lookup still returns null.
                String string = sharedPreferences3.getString("magham", "0");
                Intrinsics.checkNotNull(string);
                SharedPreferences sharedPreferences4 = bazaarHelper.sharedPreferences;
                if (sharedPreferences4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                String string2 = sharedPreferences4.getString("sticker", "0");
                Intrinsics.checkNotNull(string2);
                SharedPreferences sharedPreferences5 = bazaarHelper.sharedPreferences;
                if (sharedPreferences5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                String string3 = sharedPreferences5.getString("color", "0");
                Intrinsics.checkNotNull(string3);
                SharedPreferences sharedPreferences6 = bazaarHelper.sharedPreferences;
                if (sharedPreferences6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                String string4 = sharedPreferences6.getString("eshterak", "اشتراک ندارید");
                Intrinsics.checkNotNull(string4);
                SharedPreferences sharedPreferences7 = bazaarHelper.sharedPreferences;
                if (sharedPreferences7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // Reads the subscribed set saved by action 5, or an empty set if none has been
                // saved yet, so purchased and subscribed IDs reach applyPurchaseState together.
                Set stringSet = sharedPreferences7.getStringSet("KEY_SUBSCRIBED_ITEMS", Collections.emptySet());
                Intrinsics.checkNotNull(stringSet);
                // Argument order is magham, sticker, color, eshterak, then the purchased set, then
                // the subscribed set.
                bazaarHelper.applyPurchaseState(string, string2, string3, string4, purchasedIds, stringSet);
                return Unit.INSTANCE;
            case 3:
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th2, "throwable");
                String str3 = "خطا در دریافت خریدها: " + th2.getMessage();
                get_server_start.showError(bazaarHelper, str3);
                return Unit.INSTANCE;
            case 4:
                ProductQueryBuilder productQueryBuilder = (ProductQueryBuilder) obj;
                Intrinsics.checkNotNullParameter(productQueryBuilder, "$this$getPurchasedProducts");
                // Purchased-product results go to action 2 and failures to action 3, both bound to
                // the same helper.
                productQueryBuilder.onQuerySuccess = new BazaarQueryCallback(bazaarHelper, 2);
                productQueryBuilder.onQueryFailure = new BazaarQueryCallback(bazaarHelper, 3);
                return Unit.INSTANCE;
            case 5:
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(list2, "subscribedProducts");
                Iterable<PurchaseItem> iterable2 = list2;
                ArrayList arrayList2 = new ArrayList(list2.size());
                for (PurchaseItem purchaseItem2 : iterable2) {
                    arrayList2.add(purchaseItem2.productId);
                }
                // Same deduplication as action 2, e.g. [x, x] gives {x}.
                Set subscribedIds = new LinkedHashSet(arrayList2);
                SharedPreferences sharedPreferences8 = bazaarHelper.sharedPreferences;
                if (sharedPreferences8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor2 = sharedPreferences8.edit();
                // Replaces the whole stored subscribed set, which action 2 later reads back.
                editor2.putStringSet("KEY_SUBSCRIBED_ITEMS", subscribedIds);
                editor2.apply();
                get_server_start.updateProductList(bazaarHelper, new ArrayList(subscribedIds));
                // The status message is shown before the stored state is applied, with both flags
                // false.
                bazaarHelper.showStatus("اطلاعات بازار با موفقیت ذخیره شد", false, false);
                SharedPreferences sharedPreferences9 = bazaarHelper.sharedPreferences;
                if (sharedPreferences9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                String string5 = sharedPreferences9.getString("magham", "0");
                Intrinsics.checkNotNull(string5);
                SharedPreferences sharedPreferences10 = bazaarHelper.sharedPreferences;
                if (sharedPreferences10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                String string6 = sharedPreferences10.getString("sticker", "0");
                Intrinsics.checkNotNull(string6);
                SharedPreferences sharedPreferences11 = bazaarHelper.sharedPreferences;
                if (sharedPreferences11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                String string7 = sharedPreferences11.getString("color", "0");
                Intrinsics.checkNotNull(string7);
                SharedPreferences sharedPreferences12 = bazaarHelper.sharedPreferences;
                if (sharedPreferences12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                String string8 = sharedPreferences12.getString("eshterak", "اشتراک ندارید");
                Intrinsics.checkNotNull(string8);
                SharedPreferences sharedPreferences13 = bazaarHelper.sharedPreferences;
                if (sharedPreferences13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // Reads the purchased set last saved by action 2, or an empty set if that has not
                // run.
                Set stringSet2 = sharedPreferences13.getStringSet("KEY_PURCHASED_ITEMS", Collections.emptySet());
                Intrinsics.checkNotNull(stringSet2);
                // Here the stored purchased set is the fifth argument and the fresh subscribed set
                // the sixth, the reverse of action 2, where the purchased set is fresh.
                bazaarHelper.applyPurchaseState(string5, string6, string7, string8, stringSet2, subscribedIds);
                // The flag is set after applyPurchaseState and before continueStart, so
                // continueStart already sees it as true.
                bazaarHelper.subscriptionsLoaded = true;
                bazaarHelper.continueStart();
                return Unit.INSTANCE;
            case 6:
                Throwable th3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th3, "throwable");
                String str4 = "خطا در دریافت اشتراک\u200cها: " + th3.getMessage();
                get_server_start.showError(bazaarHelper, str4);
                return Unit.INSTANCE;
            default:
                // Handles action 7 and any value outside 0 to 6. Subscribed-product results go to
                // action 5 and failures to action 6.
                ProductQueryBuilder productQueryBuilder2 = (ProductQueryBuilder) obj;
                Intrinsics.checkNotNullParameter(productQueryBuilder2, "$this$getSubscribedProducts");
                productQueryBuilder2.onQuerySuccess = new BazaarQueryCallback(bazaarHelper, 5);
                productQueryBuilder2.onQueryFailure = new BazaarQueryCallback(bazaarHelper, 6);
                return Unit.INSTANCE;
        }
    }
}
