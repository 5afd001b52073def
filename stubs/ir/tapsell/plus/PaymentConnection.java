/*
 * Stand-in for the app store's billing library: one connection to the store and the callbacks
 * the app sets on it (connected, failed, disconnected). See x8.
 */
package ir.tapsell.plus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentConnection implements W1 {
    public enum State { CONNECTING, CONNECTED, FAILED, DISCONNECTED }

    public volatile State state = State.CONNECTING;
    public Function0<Unit> onConnected;
    public Function1<Throwable, Unit> onFailed;
    public Function0<Unit> onDisconnected;
    private final x8 payment;

    PaymentConnection(x8 payment) {
        this.payment = payment;
    }

    @Override
    public void disconnect() {
        state = State.DISCONNECTED;
        if (payment.connection == this) payment.connection = null;
    }
}
