/*
 * Stand-in for the app store's billing library: the payment client the app makes with its store
 * key (the callers' short name x8). There is no store on the JVM, so this answers unpaid: the
 * store has nothing bought and no subscription, its product list holds the ids asked for, and a
 * purchase does not complete. Only a test's own call (recordPurchaseForTest) puts a purchase in
 * the store, and the purchase of a product so recorded completes; nothing in the app calls it.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultRegistry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class x8 {
    /** What the store holds as bought, by purchase type; filled only by recordPurchaseForTest. */
    private static final Map<X8, List<PurchaseItem>> PURCHASES = new EnumMap<>(X8.class);

    public final Context context;
    public final y8 configuration;
    /** The open connection, null before connect and after disconnect. */
    PaymentConnection connection;
    /** The store's answers reach the app on the main thread, as the library's do. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public x8(Context context, y8 configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /** For tests only: the store now holds productId as bought (type IN_APP) or subscribed. */
    public static synchronized void recordPurchaseForTest(X8 type, String productId) {
        PURCHASES.computeIfAbsent(type, t -> new ArrayList<>()).add(new PurchaseItem(productId, UUID.randomUUID().toString()));
    }

    /** For tests only: the store forgets every recorded purchase. */
    public static synchronized void clearPurchasesForTest() {
        PURCHASES.clear();
    }

    private static synchronized List<PurchaseItem> purchasesOf(X8 type) {
        List<PurchaseItem> list = PURCHASES.get(type);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * Connects to the store. The callback sets the connection's callbacks; then, on the main
     * thread, a connection whose store key cannot be read as an RSA public key fails, and any
     * other connects.
     */
    public W1 connect(Function1<PaymentConnection, Unit> callback) {
        PaymentConnection newConnection = new PaymentConnection(this);
        callback.invoke(newConnection);
        mainHandler.post(() -> {
            if (newConnection.state == PaymentConnection.State.DISCONNECTED) return;
            Throwable keyError = configuration.securityCheck.keyError();
            if (keyError != null) {
                newConnection.state = PaymentConnection.State.FAILED;
                if (newConnection.onFailed != null) newConnection.onFailed.invoke(keyError);
                return;
            }
            connection = newConnection;
            newConnection.state = PaymentConnection.State.CONNECTED;
            if (newConnection.onConnected != null) newConnection.onConnected.invoke();
        });
        return newConnection;
    }

    /** The details of the products with these ids, one row each. */
    public void getSkuDetails(List<String> productIds, Function1<ProductQueryBuilder<Aa>, Unit> callback) {
        ProductQueryBuilder<Aa> query = new ProductQueryBuilder<>();
        callback.invoke(query);
        List<Aa> details = new ArrayList<>();
        for (String id : productIds) details.add(new Aa(id, id, ""));
        answer(query, () -> details);
    }

    /** What the user has bought of this type (IN_APP) or is subscribed to (SUBSCRIPTION). */
    public void queryPurchasedProducts(X8 type, Function1<ProductQueryBuilder<PurchaseItem>, Unit> callback) {
        ProductQueryBuilder<PurchaseItem> query = new ProductQueryBuilder<>();
        callback.invoke(query);
        answer(query, () -> purchasesOf(type));
    }

    /** Answers in the order asked, as the library's one store thread does: after a use-up asked before. */
    private <T> void answer(ProductQueryBuilder<T> query, Supplier<List<T>> result) {
        mainHandler.post(() -> {
            if (connection == null || connection.state != PaymentConnection.State.CONNECTED) {
                if (query.onQueryFailure != null) query.onQueryFailure.invoke(new IllegalStateException("not connected to the store"));
            } else if (query.onQuerySuccess != null) {
                query.onQuerySuccess.invoke(result.get());
            }
        });
    }

    /** Uses up a bought product: the store forgets the purchase with this token, or fails (code 4). */
    public void consume(String purchaseToken, Function1<TokenCallback, Unit> callback) {
        TokenCallback consume = new TokenCallback();
        callback.invoke(consume);
        mainHandler.post(() -> {
            synchronized (x8.class) {
                for (List<PurchaseItem> list : PURCHASES.values()) {
                    for (PurchaseItem item : list) {
                        if (item.purchaseToken.equals(purchaseToken)) {
                            list.remove(item);
                            if (consume.onConsumed != null) consume.onConsumed.invoke();
                            return;
                        }
                    }
                }
            }
            if (consume.onFailed != null) consume.onFailed.invoke(new PurchaseError(4));
        });
    }

    /**
     * Starts a purchase: the store refuses it (error code 4), so it never completes, unless a test
     * has recorded this product as bought (recordPurchaseForTest), as if the user had paid in the
     * store: then the purchase succeeds with that recorded purchase.
     */
    public void purchase(ActivityResultRegistry registry, ProductDetails product, X8 type, Function1<PurchaseResult, Unit> callback) {
        PurchaseResult result = new PurchaseResult();
        callback.invoke(result);
        mainHandler.post(() -> {
            for (PurchaseItem paid : purchasesOf(type)) {
                if (paid.productId.equals(product.productId) && result.onSucceed != null) {
                    result.onSucceed.invoke(paid);
                    return;
                }
            }
            if (result.onFlowFailed != null) result.onFlowFailed.invoke(new PurchaseError(4));
        });
    }
}
