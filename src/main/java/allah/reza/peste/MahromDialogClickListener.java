package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import ir.tapsell.plus.MahromMenuClickListener;
import ir.tapsell.plus.MahromMenuFindClickListener;

// Opens the dialog_mahrom action dialog (buttons b1..b5 and text field
// et1). b5 (release all) is hidden unless the current user is the chat
// owner. Any failure shows "chat_22".
public final class MahromDialogClickListener implements View.OnClickListener {

    public final _06_mahrom activity;

    public MahromDialogClickListener(_06_mahrom activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        try {

            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_mahrom);

            Button b1 = dialog.findViewById(R.id.b1);
            Button b2 = dialog.findViewById(R.id.b2);
            Button b3 = dialog.findViewById(R.id.b3);
            Button b4 = dialog.findViewById(R.id.b4);
            Button b5 = dialog.findViewById(R.id.b5);
            EditText textField = dialog.findViewById(R.id.et1);


            // b5 is hidden by a 0×0 size but keeps its listener. ClearConfirmClickListener repeats
            // the owner check itself.
            if ( !activity.userCode.equals( activity.ownerCode ) ) {
                b5.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }

            b1.setOnClickListener(new MahromMenuClickListener( MahromDialogClickListener.this , dialog , 0 ));

            b2.setOnClickListener(new MahromMenuClickListener( MahromDialogClickListener.this , dialog , 1 ));

            b3.setOnClickListener(new MahromMenuClickListener( MahromDialogClickListener.this , dialog , 2 ));

            // b4's listener receives the text field so it can read its content.
            b4.setOnClickListener(new MahromMenuFindClickListener(MahromDialogClickListener.this, textField, dialog, 2));

            // The dialog is passed so the confirmation listener can cancel it.
            b5.setOnClickListener(new ClearConfirmClickListener(MahromDialogClickListener.this, dialog));

            dialog.show();

        } catch (Exception e) {
            // Any exception while building the dialog shows the "chat_22" toast instead of the
            // dialog.
            Toast.makeText(activity, "chat_22", Toast.LENGTH_LONG).show();
        }

    }
}
