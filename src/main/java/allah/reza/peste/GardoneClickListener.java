/*
 * Sends a ticket grant for the private-message partner. The count typed in etgardone is checked
 * first, then a ServerRequest to setGardoneUrl is queued with reply and error handlers tied to the
 * same screen.
 */
package allah.reza.peste;

import android.view.View;
import android.widget.Toast;

import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.ServerRequest;
import ir.tapsell.plus.PmGrantResponseListener;

/**
 * Wheel button (bgardone): adds the number of tickets typed in etgardone to the partner's wheel
 * through PM_Set_Gardone.
 */
public final class GardoneClickListener implements View.OnClickListener {
    public final _04_pm activity;

    public GardoneClickListener(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        // After trimming, only digits pass. For example, "12" is sent, while "", "-3" or "1.5"
        // show the toast and nothing is queued.
        if (!String.valueOf(pm.etgardone.getText()).trim().matches("[0-9]+")) {
            Toast.makeText(pm, "لطفا تعداد بلیت را وارد نمایید", Toast.LENGTH_LONG).show();
            return;
        }
        pm.requestQueue.add(new ServerRequest(pm, pm.setGardoneUrl, new PmGrantResponseListener(pm, 2), new RequestErrorHandler(3), 6));
    }
}
