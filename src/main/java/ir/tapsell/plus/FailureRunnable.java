package ir.tapsell.plus;

import allah.reza.peste.poolaki.poolaki;

import java.io.IOException;

/**
 * Runs on the store screen's UI thread when its server-data request (ResponseHandler2 17) could
 * not reach the app-server (mode 0): the error is shown.
 */
public final class FailureRunnable implements Runnable {
    public final poolaki activity;
    public final IOException error;
    public final int mode;

    public FailureRunnable(poolaki activity, IOException error, int mode) {
        this.activity = activity;
        this.error = error;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.showToast("خطا در دریافت اطلاعات سرور: " + error.getMessage());
    }
}
