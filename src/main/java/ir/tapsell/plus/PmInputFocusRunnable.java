package ir.tapsell.plus;

import allah.reza.peste._04_pm;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Runnable posted on the private-message screen's input once it is laid out (mode 9): the input
 * takes the focus and the keyboard opens for it.
 */
public final class PmInputFocusRunnable implements Runnable {
    public final int mode;
    public final _04_pm activity;

    public PmInputFocusRunnable(_04_pm activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        _04_pm pm = this.activity;
        switch (mode) {
            default:
                pm.etp.requestFocus();
                InputMethodManager imm = (InputMethodManager) pm.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(pm.etp, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
        }
    }
}
