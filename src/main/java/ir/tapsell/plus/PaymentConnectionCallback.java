package ir.tapsell.plus;

import allah.reza.peste.get_server_start;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once the launcher's store connection is up (action 4): keeps the connection, then asks the
 * store for the user's purchases (BazaarQueryCallback 4) and subscriptions (BazaarQueryCallback 7).
 * A launcher already gone closes the new connection instead.
 */
public final class PaymentConnectionCallback extends Lambda implements Function0 {
    public final get_server_start activity;
    public final PaymentConnection connection;
    public final int action;

    public PaymentConnectionCallback(get_server_start activity, PaymentConnection connection, int action) {
        super(0);
        this.activity = activity;
        this.connection = connection;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        get_server_start activity = this.activity;
        if (activity.isDestroyed()) {
            connection.disconnect();
            return Unit.INSTANCE;
        }
        activity.paymentConnection = connection;
        // Purchases are asked first: the subscription result reads the stored purchases.
        activity.cipher.queryPurchasedProducts(X8.IN_APP, new BazaarQueryCallback(activity, 4));
        activity.cipher.queryPurchasedProducts(X8.SUBSCRIPTION, new BazaarQueryCallback(activity, 7));
        return Unit.INSTANCE;
    }
}
