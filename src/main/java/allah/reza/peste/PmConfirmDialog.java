/*
 * Builds the shared yes/no dialog for the PM screen's confirm buttons. Each caller passes itself
 * as the listener, plus its title, message and two case numbers. The dialog is created on the
 * activity and shown at once.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.tapsell.plus.DismissClickListener;
import ir.tapsell.plus.DialogButtonClickListener;

/** The yes/no dialog of the PM screen's buttons: yes is DialogButtonClickListener's case for the listener, no dismisses. */
public final class PmConfirmDialog {

    private PmConfirmDialog() {
    }

    /**
     * yesCase goes to the green yes button together with the listener, and noCase goes to the red
     * no button. For example, block uses 16 and 14.
     */
    public static void show(View.OnClickListener listener, _04_pm pm, String title, String message, int yesCase, int noCase) {
        Dialog dialog = new Dialog(pm);
        dialog.setContentView(R.layout.dialog_yes_no);
        TextView head = dialog.findViewById(R.id.tv1);
        TextView msg = dialog.findViewById(R.id.tv2);
        Button yes = dialog.findViewById(R.id.b1);
        Button no = dialog.findViewById(R.id.b2);
        head.setText(title);
        msg.setText(message);
        yes.setText("بله");
        no.setText("خیر");
        yes.setBackgroundResource(R.drawable.z_green);
        no.setBackgroundResource(R.drawable.z_red);
        // The listener and the dialog both go to DialogButtonClickListener, so the handler for
        // yesCase gets the caller as its source.
        yes.setOnClickListener(new DialogButtonClickListener(listener, dialog, yesCase));
        // The no button gets only the dialog and noCase.
        no.setOnClickListener(new DismissClickListener(dialog, noCase));
        dialog.show();
    }
}
