package ir.tapsell.plus;

import allah.reza.peste.MahromDialogClickListener;
import allah.reza.peste._06_mahrom;
import allah.reza.peste._10_find;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Button b4 of the _06_mahrom menu dialog (mode 2): opens _10_find on the user number typed in
 * et1. An empty field only asks for the number and leaves the dialog open.
 */
public final class MahromMenuFindClickListener implements View.OnClickListener {
    public final MahromDialogClickListener owner;
    public final EditText input;
    public final Dialog dialog;
    public final int mode;

    public MahromMenuFindClickListener(MahromDialogClickListener owner, EditText input, Dialog dialog, int mode) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        _06_mahrom activity = owner.activity;
        switch (mode) {
            default: {
                String number = String.valueOf(input.getText()).trim();
                if (number.equals("")) {
                    Toast.makeText(activity, "لطفا ابتدا شماره کاربری مورد نظر را وارد کنید", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(activity, _10_find.class);
                intent.putExtra("key_name", new String[]{number});
                activity.startActivity(intent);
                dialog.cancel();
                return;
            }
        }
    }
}
