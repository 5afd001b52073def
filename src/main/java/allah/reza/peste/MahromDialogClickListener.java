package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import ir.tapsell.plus.Bd;
import ir.tapsell.plus.Pc;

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

            final Dialog d = new Dialog(activity);
            d.setContentView(R.layout.dialog_mahrom);

            Button b1 = d.findViewById(R.id.b1);
            Button b2 = d.findViewById(R.id.b2);
            Button b3 = d.findViewById(R.id.b3);
            Button b4 = d.findViewById(R.id.b4);
            Button b5 = d.findViewById(R.id.b5);
            EditText et = d.findViewById(R.id.et1);


            // b5 is hidden by a 0×0 size but keeps its listener. ClearConfirmClickListener repeats
            // the owner check itself.
            if ( !activity.userCode.equals( activity.ownerCode ) ) {
                b5.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }

            b1.setOnClickListener(new Bd( MahromDialogClickListener.this , d , 0 ));

            b2.setOnClickListener(new Bd( MahromDialogClickListener.this , d , 1 ));

            b3.setOnClickListener(new Bd( MahromDialogClickListener.this , d , 2 ));

            // b4's listener receives et so it can read the text field's content.
            b4.setOnClickListener(new Pc(MahromDialogClickListener.this, et, d, 2));

            // d is passed so the confirmation listener can cancel this dialog.
            b5.setOnClickListener(new ClearConfirmClickListener(MahromDialogClickListener.this, d));

            d.show();

        } catch (Exception e) {
            // Any exception while building the dialog shows the "chat_22" toast instead of the
            // dialog.
            Toast.makeText(activity, ""+"chat_22", Toast.LENGTH_LONG).show();
        }

    }
}
