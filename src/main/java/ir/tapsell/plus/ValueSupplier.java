package ir.tapsell.plus;

/**
 * An Invokable that takes no arguments and returns one Object.
 */
public interface ValueSupplier extends Invokable {
    Object invoke();
}
