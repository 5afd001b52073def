/*
 * Extends Kotlin's KDeclarationContainer with one method that returns a raw Class.
 */
package ir.tapsell.plus;

public interface TargetClassProvider extends kotlin.reflect.KDeclarationContainer {
    Class getTargetClass();
}
