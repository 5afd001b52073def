/*
 * Builds and shows a yes/no confirmation dialog from the dialog_yes_no layout each time the
 * attached view is clicked, asking whether this user should be freed. The confirm button gets a
 * DialogButtonClickListener holding this listener, the dialog and code 29. The cancel button gets
 * a DismissClickListener holding the dialog and code 23.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DialogButtonClickListener;
import ir.tapsell.plus.DismissClickListener;

public final class FreeUserClickListener implements View.OnClickListener{
    public final _10_find activity;

    public FreeUserClickListener(_10_find activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception while building or filling the dialog becomes a long toast instead of
        // propagating out of the click. One example is findViewById returning null for a missing
        // id.
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_yes_no);
            TextView title = dialog.findViewById(R.id.tv1);
            TextView message = dialog.findViewById(R.id.tv2);
            Button b1 = dialog.findViewById(R.id.b1);
            Button b2 = dialog.findViewById(R.id.b2);



            title.setText("آزاد کردن");message.setText("این کاربر آزاد شود؟");b1.setText("بله");b2.setText("خیر");

            b1.setBackgroundResource(R.drawable.z_green);
            b2.setBackgroundResource(R.drawable.z_red);



            b1.setOnClickListener(new DialogButtonClickListener(this,dialog,29));
            b2.setOnClickListener(new DismissClickListener(dialog,23));


            dialog.show();
        }
        catch (Exception e)
        {
            Toast.makeText(activity, "chat_22",Toast.LENGTH_LONG).show();
        }
    }
}
