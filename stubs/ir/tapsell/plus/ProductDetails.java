/*
 * Stand-in for the app store's billing library: what the app asks to buy, a product id with the
 * app's payload and an optional discount (dynamic price) token. See x8.
 */
package ir.tapsell.plus;

public final class ProductDetails {
    public final String productId;
    public final String payload;
    public final String dynamicPriceToken;
    public boolean shortEdgesCutout;

    public ProductDetails(String productId, String payload, String dynamicPriceToken) {
        this.productId = productId;
        this.payload = payload;
        this.dynamicPriceToken = dynamicPriceToken;
    }
}
