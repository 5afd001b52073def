/*
 * Stand-in for the app store's billing library: the callbacks of one purchase (the flow began or
 * could not begin, the purchase succeeded, was cancelled or failed). See x8.
 */
package ir.tapsell.plus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PurchaseResult {
    public Function0<Unit> onFlowBegan;
    public Function1<Throwable, Unit> onFlowFailed;
    public Function1<PurchaseItem, Unit> onSucceed;
    public Function0<Unit> onCanceled;
    public Function1<Throwable, Unit> onFailed;
}
