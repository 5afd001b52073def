/*
 * Stand-in for the app store's billing library: one product the user bought or subscribed to.
 * See x8.
 */
package ir.tapsell.plus;

public final class PurchaseItem {
    public final String productId;
    public final String purchaseToken;

    public PurchaseItem(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
