/*
 * Kotlin mutable property type whose setter is a CombinedListener.
 */
package ir.tapsell.plus;

import kotlin.reflect.KMutableProperty;
import kotlin.reflect.KProperty0;

public interface SetterProvider extends KProperty0, KMutableProperty {

  CombinedListener getSetter();

}
