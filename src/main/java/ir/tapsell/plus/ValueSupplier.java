package ir.tapsell.plus;

/**
 * An Invokable that takes no arguments and returns one Object.
 */
public interface ValueSupplier extends kotlin.Function {
    Object invoke();
}
