/*
 * Stand-in for the app store's billing library: the details of one product on sale (the callers'
 * short name Aa). See x8.
 */
package ir.tapsell.plus;

public final class Aa {
    public final String sku;
    public final String title;
    public final String price;

    public Aa(String sku, String title, String price) {
        this.sku = sku;
        this.title = title;
        this.price = price;
    }
}
