package allah.reza.peste;

import android.view.View;

import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.ServerRequest;
import ir.tapsell.plus.PmShotColourResponseListener;

/**
 * Owner's permanent anti-shoot button (bdaemi): gives the partner the permanent anti-shoot
 * through PM_Set_Daemi, built like the screen's other Malek addresses.
 */
public final class DaemiClickListener implements View.OnClickListener {
    public final _04_pm activity;

    public DaemiClickListener(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        pm.requestQueue.add(new ServerRequest(pm, pm.baseUrl + pm.ownerFolder + "PM_Set_Daemi.php", new PmShotColourResponseListener(pm, 4), new RequestErrorHandler(11), 12));
    }
}
