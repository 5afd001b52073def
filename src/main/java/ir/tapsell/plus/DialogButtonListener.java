package ir.tapsell.plus;

import allah.reza.peste.zendegi_buy;

import android.content.DialogInterface;

/**
 * Button of a dialog that a reply handler shows. Mode 2 is the "متوجه شدم" button of the
 * purchase-success dialog (PurchaseResponseCallback): the dialog closes by itself, and the life
 * shop loads its catalogue again, so the cards are rebuilt after the purchase.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final PurchaseResponseCallback callback;
    public final int mode;

    public DialogButtonListener(PurchaseResponseCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        zendegi_buy.reloadCatalog(callback.activity);
    }
}
