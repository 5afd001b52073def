/*
 * Handles clicks for several screens, with mode deciding the target's type: modes 0 and 1 queue a
 * network request from a wheel activity, 2 to 4 forward to a peygiri or sheklakha action or clear
 * a row's text field, and any other mode starts the slot machine spin. A target of the wrong type
 * for its mode throws ClassCastException.
 */
package ir.tapsell.plus;

import allah.reza.peste.gardoone_b1;
import allah.reza.peste.gardoone_m1;
import allah.reza.peste.peygiri;
import allah.reza.peste.sheklakha;
import allah.reza.peste.zz_SlotMachineActivity;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MenuClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (mode) {
            case 0: {
                gardoone_b1 wheel = (gardoone_b1) target;
                // getClass is called only for its effect: a null target throws
                // NullPointerException here, before any request is built.
                wheel.getClass();
                ResultHandler handler = new ResultHandler(wheel, 11);
                RequestErrorHandler errorListener = new RequestErrorHandler(5);
                // The request carries the wheel's scriptUrl, a ResultHandler for the reply and an
                // error listener, and runs once added to the wheel's requestQueue.
                GardoonePostParams request = new GardoonePostParams(wheel, wheel.scriptUrl, handler, errorListener, 1);
                wheel.requestQueue.add(request);
                return;
            }
            case 1: {
                gardoone_m1 wheel = (gardoone_m1) target;
                wheel.getClass();
                ResponseHandler2 handler = new ResponseHandler2(wheel, 16);
                RequestErrorHandler errorListener = new RequestErrorHandler(7);
                GardooneM1Request request = new GardooneM1Request(wheel, wheel.phpUrl, handler, errorListener, 1);
                wheel.requestQueue.add(request);
                return;
            }
            case 2:
                peygiri.handleClick((peygiri) target, view);
                return;
            case 3:
                ((sheklakha) target).openUploadSite(view);
                return;
            case 4:
                ((sheklakha.ItemAdapter.ViewHolder) target).editText.setText("");
                return;
            default:
                ((zz_SlotMachineActivity) target).startSpin();
        }
    }
}
