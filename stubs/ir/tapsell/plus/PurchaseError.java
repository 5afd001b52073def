/*
 * Stand-in for the app store's billing library: the store did not do what was asked; the code
 * says why (3: the request is not supported, 4: the store answered no). See x8.
 */
package ir.tapsell.plus;

public final class PurchaseError extends Exception {
    public final int code;

    public PurchaseError(int code) {
        super("the store refused the request (code " + code + ")");
        this.code = code;
    }
}
