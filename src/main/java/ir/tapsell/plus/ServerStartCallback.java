package ir.tapsell.plus;

import allah.reza.peste.get_server_start;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the store drops the launcher's connection (action 2): the connection is forgotten,
 * and a start still waiting for the subscriptions stops with an error.
 */
public final class ServerStartCallback extends Lambda implements Function0 {
    public final get_server_start activity;
    public final int action;

    public ServerStartCallback(get_server_start activity, int action) {
        super(0);
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        get_server_start activity = this.activity;
        activity.paymentConnection = null;
        if (!activity.subscriptionsLoaded) {
            get_server_start.showError(activity, "ارتباط با بازار قطع شد");
        }
        return Unit.INSTANCE;
    }
}
