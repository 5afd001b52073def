package allah.reza.peste;

import android.view.View;
import android.widget.Toast;

import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.ServerRequest;
import ir.tapsell.plus.PmGrantResponseListener;

/**
 * Promote button (bert, shown when position 26, column 1 of TABLE_ATAN is a positive number, as
 * for rank sellers): sets the partner's rank to the number typed in bent, through PM_Set_Magham.
 */
public final class ErtClickListener implements View.OnClickListener {
    public final _04_pm activity;

    public ErtClickListener(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        if (!String.valueOf(pm.bent.getText()).trim().matches("[0-9]+")) {
            Toast.makeText(pm, "لطفا عدد مقام مورد نظر را وارد نمایید", Toast.LENGTH_LONG).show();
            return;
        }
        pm.requestQueue.add(new ServerRequest(pm, pm.setMaghamUrl, new PmGrantResponseListener(pm, 3), new RequestErrorHandler(10), 11));
    }
}
