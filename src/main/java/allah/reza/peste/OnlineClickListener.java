/*
 * Each tap on the online button queues one ServerRequest to the activity's setOnlineUrl.
 */
package allah.reza.peste;

import android.view.View;

import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.ServerRequest;
import ir.tapsell.plus.PmGrantResponseListener;

/**
 * Online button (bonline): gives the partner the last-seen / online-list feature through
 * PM_Set_Online.
 */
public final class OnlineClickListener implements View.OnClickListener {
    public final _04_pm activity;

    public OnlineClickListener(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        // The reply goes to PmGrantResponseListener case 0, and a failure goes to
        // RequestErrorHandler 2.
        pm.requestQueue.add(new ServerRequest(pm, pm.setOnlineUrl, new PmGrantResponseListener(pm, 0), new RequestErrorHandler(2), 0));
    }
}
