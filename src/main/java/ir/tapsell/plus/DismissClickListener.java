/*
 * A click listener that cancels the dialog it holds. The action code is stored, but every value
 * takes the same branch, so any click cancels the dialog.
 */
package ir.tapsell.plus;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int action;

    public DismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default:
                this.dialog.cancel();
                return;
        }
    }
}
