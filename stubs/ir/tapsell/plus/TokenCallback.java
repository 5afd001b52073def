/*
 * Stand-in for the app store's billing library: the callbacks of using up a bought product (by
 * its purchase token). See x8.
 */
package ir.tapsell.plus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TokenCallback {
    public Function0<Unit> onConsumed;
    public Function1<Throwable, Unit> onFailed;
}
