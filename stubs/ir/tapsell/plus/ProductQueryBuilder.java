/*
 * Stand-in for the app store's billing library: the callbacks of one query (the products the
 * user bought or subscribed to, or product details). See x8.
 */
package ir.tapsell.plus;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductQueryBuilder<T> {
    public Function1<List<T>, Unit> onQuerySuccess;
    public Function1<Throwable, Unit> onQueryFailure;
}
