/*
 * Asks for confirmation before the user code is changed. A click builds a yes/no dialog on the
 * _10_find screen. Its confirm button goes to DialogButtonClickListener with the number 27, and
 * its cancel button to DismissClickListener with the number 22. If building or showing the dialog
 * throws, a long toast appears instead.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DialogButtonClickListener;
import ir.tapsell.plus.DismissClickListener;

public final class ChangeCodeClickListener implements View.OnClickListener {
    public final _10_find screen;

    public ChangeCodeClickListener(_10_find screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        final _10_find screen = this.screen;

        try {
            final Dialog dialog = new Dialog(screen);
            dialog.setContentView(R.layout.dialog_yes_no);
            TextView tv1 = dialog.findViewById(R.id.tv1);
            TextView tv2 = dialog.findViewById(R.id.tv2);
            Button b1 = dialog.findViewById(R.id.b1);
            Button b2 = dialog.findViewById(R.id.b2);
            tv1.setText("تغییر کد کاربری");
            tv2.setText("آیا مطمئن هستید؟");
            b1.setText("بله");
            b2.setText("خیر");
            b1.setBackgroundResource(R.drawable.z_green);
            b2.setBackgroundResource(R.drawable.z_red);
            // The listener receives this object, the dialog and 27; what that number selects is
            // decided inside DialogButtonClickListener.
            b1.setOnClickListener(new DialogButtonClickListener(this, dialog, 27));
            b2.setOnClickListener(new DismissClickListener(dialog, 22));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(screen, "chat_22", Toast.LENGTH_LONG).show();
        }

    }
}
