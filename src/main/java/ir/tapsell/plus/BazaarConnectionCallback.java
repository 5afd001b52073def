/*
 * Runs when the Bazaar payment connection becomes available. If the poolaki activity's lifecycle
 * has already reached DESTROYED, it disconnects from Bazaar. Otherwise it stores the connection on
 * the activity and starts fetching subscriptions.
 */
package ir.tapsell.plus;

import allah.reza.peste.poolaki.poolaki;

import androidx.lifecycle.Lifecycle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BazaarConnectionCallback extends Lambda implements Function0 {
    public final poolaki activity;
    public final PaymentConnection connection;

    public BazaarConnectionCallback(poolaki bazaarActivity, PaymentConnection paymentConnection) {
        super(0);
        this.activity = bazaarActivity;
        this.connection = paymentConnection;
    }

    @Override
    public final Object invoke() {
        poolaki bazaarActivity = this.activity;
        if (bazaarActivity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            bazaarActivity.disconnectFromBazaar();
        } else {
            bazaarActivity.paymentConnection = this.connection;
            bazaarActivity.fetchSubscriptionsFromBazaar();
        }
        // Kotlin expects Unit.INSTANCE as the result of a Function0 whose value is not used.
        return Unit.INSTANCE;
    }
}
