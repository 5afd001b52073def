/*
 * Joins a Kotlin mutable-property setter and a one-argument function into one type that adds no
 * members.
 */
package ir.tapsell.plus;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KMutableProperty;

public interface CombinedListener extends KMutableProperty.Setter, Function1 {
}
