package ir.tapsell.plus;

import allah.reza.peste.gardoone_b1;
import allah.reza.peste.gardoone_m1;
import allah.reza.peste.peygiri;
import allah.reza.peste.sheklakha;
import allah.reza.peste.zz_SlotMachineActivity;

import android.view.View;

/**
 * Mode picks what target is cast to. Modes 0 and 1 queue a request built from the activity's URL,
 * modes 2 to 4 forward to other handlers, and any other value goes to the slot machine.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MenuClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (mode) {
            case 0: {
                int ZERO = gardoone_b1.ZERO;
                gardoone_b1 gardoone_b = (gardoone_b1) obj;
                // getClass() throws NullPointerException on a null target before any request is
                // built.
                gardoone_b.getClass();
                ResultHandler handler = new ResultHandler(gardoone_b, 11);
                RequestErrorHandler callback = new RequestErrorHandler(5);
                GardoonePostParams request = new GardoonePostParams(gardoone_b, gardoone_b.scriptUrl, handler, callback, 1);
                gardoone_b.requestManager.add(request);
                return;
            }
            case 1: {
                int ZERO = gardoone_m1.ZERO;
                gardoone_m1 gardoone_m = (gardoone_m1) obj;
                gardoone_m.getClass();
                ResponseHandler2 handler = new ResponseHandler2(gardoone_m, 16);
                RequestErrorHandler callback = new RequestErrorHandler(7);
                GardooneM1Request request = new GardooneM1Request(gardoone_m, gardoone_m.phpUrl, handler, callback, 1);
                gardoone_m.requestManager.add(request);
                return;
            }
            case 2:
                peygiri.handleClick((peygiri) obj, view);
                return;
            case 3:
                ((sheklakha) obj).openUploadSite(view);
                return;
            case 4:
                // Here the target is a view holder rather than an activity.
                ((sheklakha.ItemAdapter.ViewHolder) obj).editText.setText("");
                return;
            default:
                ((zz_SlotMachineActivity) obj).startSpin();
        }
    }
}
