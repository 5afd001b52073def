/*
 * Hands the product confirmed in zendegi_buy's dialog to zendegi_buy.startPurchase, passing on the
 * id, name and price captured by the constructor unchanged.
 */
package ir.tapsell.plus;

import allah.reza.peste.zendegi_buy;

import android.content.DialogInterface;

/**
 * "Yes, buy" of zendegi_buy's confirm dialog: sends the purchase of the confirmed product.
 */
public final class ZendegiBuyConfirmListener implements DialogInterface.OnClickListener {
    public final zendegi_buy activity;
    public final int itemId;
    public final String itemName;
    public final double price;

    public ZendegiBuyConfirmListener(zendegi_buy activity, int itemId, String itemName, double price) {
        this.activity = activity;
        this.itemId = itemId;
        this.itemName = itemName;
        this.price = price;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so a purchase starts whatever dialog button this listener
        // is attached to.
        zendegi_buy.startPurchase(this.activity, this.itemId, this.itemName, this.price);
    }
}
