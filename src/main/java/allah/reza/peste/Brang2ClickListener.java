package allah.reza.peste;

import android.view.View;
import android.widget.Toast;

import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.ServerRequest;
import ir.tapsell.plus.PmShotColourResponseListener;

/**
 * Box-colour button (brang2, shown when position 25, column 1 of TABLE_ATAN is "1"): gives the
 * partner the message colour whose number is typed in brang, through PM_Set_Rang_S.
 */
public final class Brang2ClickListener implements View.OnClickListener {
    public final _04_pm activity;

    public Brang2ClickListener(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        if (!String.valueOf(pm.brang.getText()).trim().matches("[0-9]+")) {
            Toast.makeText(pm, "لطفا عدد رنگ مورد نظر را وارد نمایید", Toast.LENGTH_LONG).show();
            return;
        }
        pm.requestQueue.add(new ServerRequest(pm, pm.setRangSUrl, new PmShotColourResponseListener(pm, 2), new RequestErrorHandler(9), 7));
    }
}
