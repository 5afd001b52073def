/*
 * Stand-in for the app store's billing library: a purchase handed to the store's billing service,
 * with the callbacks for its failure and for the store's purchase screen. See x8.
 */
package ir.tapsell.plus;

import android.content.Intent;
import android.content.IntentSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PurchaseRequest {
    public final ProductDetails product;
    public final X8 purchaseType;
    public final Function1<PurchaseResult, Unit> failureCallback;
    public final Function1<IntentSender, Unit> intentSenderCallback;
    public final Function1<Intent, Unit> intentCallback;

    public PurchaseRequest(ProductDetails product, X8 purchaseType, Function1<PurchaseResult, Unit> failureCallback,
                           Function1<IntentSender, Unit> intentSenderCallback, Function1<Intent, Unit> intentCallback) {
        this.product = product;
        this.purchaseType = purchaseType;
        this.failureCallback = failureCallback;
        this.intentSenderCallback = intentSenderCallback;
        this.intentCallback = intentCallback;
    }
}
