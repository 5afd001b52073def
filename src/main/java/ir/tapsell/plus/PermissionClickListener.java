/*
 * Routes a dialog click back to the permissions activity. Mode 0 forwards it to
 * onFirstDialogButtonClick and any other mode to onSecondDialogButtonClick, each given the
 * activity, the dialog and the clicked view.
 */
package ir.tapsell.plus;

import allah.reza.peste.permissions;

import android.app.Dialog;
import android.view.View;

public final class PermissionClickListener implements View.OnClickListener {
    public final permissions permissions;
    public final Dialog dialog;
    public final int mode;

    public PermissionClickListener(permissions activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.permissions = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                permissions.onFirstDialogButtonClick(permissions, dialog, view);
                break;
            default:
                permissions.onSecondDialogButtonClick(permissions, dialog, view);
        }
    }
}
