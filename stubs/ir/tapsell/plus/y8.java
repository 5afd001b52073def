/*
 * Stand-in for the app store's billing library: the payment settings (the callers' short name
 * y8), that is the check of the store's signatures with the app's key. See x8.
 */
package ir.tapsell.plus;

public final class y8 {
    public final ca securityCheck;

    public y8(ca securityCheck) {
        this.securityCheck = securityCheck;
    }
}
