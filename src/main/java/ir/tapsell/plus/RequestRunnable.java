package ir.tapsell.plus;

import allah.reza.peste.poolaki.poolaki;

import okhttp3.Response;

/**
 * Runs on the store screen's UI thread when the app-server answered its server-data request
 * (ResponseHandler2 17) with an error status (mode 29): the status code is shown.
 */
public final class RequestRunnable implements Runnable {
    public final poolaki activity;
    public final Response response;
    public final int mode;

    public RequestRunnable(poolaki activity, Response response, int mode) {
        this.activity = activity;
        this.response = response;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.showToast("خطا در دریافت اطلاعات سرور! کد: " + response.code());
    }
}
