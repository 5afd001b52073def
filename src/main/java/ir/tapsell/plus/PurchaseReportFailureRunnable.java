package ir.tapsell.plus;

import allah.reza.peste.poolaki.poolaki;

import java.io.IOException;

/**
 * Runs on the store screen's UI thread when a purchase report (ScreenResponseHandler 16) could not reach the
 * app-server (mode 1): the error is shown.
 */
public final class PurchaseReportFailureRunnable implements Runnable {
    public final poolaki activity;
    public final IOException error;
    public final int mode;

    public PurchaseReportFailureRunnable(poolaki activity, IOException error, int mode) {
        this.activity = activity;
        this.error = error;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.showToast("❌ خطا در ارسال اطلاعات خرید: " + error.getMessage());
    }
}
