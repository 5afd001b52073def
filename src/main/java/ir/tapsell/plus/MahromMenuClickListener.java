package ir.tapsell.plus;

import allah.reza.peste.MahromDialogClickListener;
import allah.reza.peste._06_mahrom;
import allah.reza.peste._16_masdodan;
import allah.reza.peste.__03_block;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Buttons b1..b3 of the _06_mahrom menu dialog. mode 0 reloads the list, 1 opens the list of
 * users blocked from the server (_16_masdodan), 2 opens my own block list (__03_block). The
 * dialog closes in every case.
 */
public final class MahromMenuClickListener implements View.OnClickListener {
    public final MahromDialogClickListener owner;
    public final Dialog dialog;
    public final int mode;

    public MahromMenuClickListener(MahromDialogClickListener owner, Dialog dialog, int mode) {
        this.owner = owner;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        _06_mahrom activity = owner.activity;
        switch (mode) {
            case 0:
                activity.sendRequest();
                break;
            case 1:
                activity.startActivity(new Intent(activity, _16_masdodan.class));
                break;
            default:
                activity.startActivity(new Intent(activity, __03_block.class));
                break;
        }
        dialog.cancel();
    }
}
