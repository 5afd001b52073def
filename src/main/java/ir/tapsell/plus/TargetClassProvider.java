package ir.tapsell.plus;

/**
 * Supplies a Class object through getTargetClass.
 */
public interface TargetClassProvider extends DeclarationContainer {
    Class getTargetClass();
}
