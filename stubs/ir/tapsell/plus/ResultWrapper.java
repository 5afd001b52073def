/*
 * Stand-in for the app store's billing library: wraps a block the app runs when its connection
 * changes. Mode 0: the connection is up; mode 1: the store dropped it. The wrapper records the
 * state on the connection, then runs the block. See x8.
 */
package ir.tapsell.plus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultWrapper implements Function0<Unit> {
    public final PaymentConnection connection;
    public final Function0<?> block;
    public final int mode;

    public ResultWrapper(PaymentConnection connection, Function0<?> block, int mode) {
        this.connection = connection;
        this.block = block;
        this.mode = mode;
    }

    @Override
    public Unit invoke() {
        connection.state = mode == 0 ? PaymentConnection.State.CONNECTED : PaymentConnection.State.DISCONNECTED;
        block.invoke();
        return Unit.INSTANCE;
    }
}
