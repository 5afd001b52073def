/*
 * Stand-in for the app store's billing library: the connection a connect call returns (the
 * callers' short name W1). See x8.
 */
package ir.tapsell.plus;

public interface W1 {
    /** Closes the connection; the store answers no more queries on it. */
    void disconnect();
}
