/*
 * Handles clicks on the inbox screen, with mode choosing the action: 0, 1 and 2 each open another
 * activity, and every other mode, negatives included, builds and shows a yes or no confirmation
 * dialog with Persian text from the dialog_yes_no layout.
 */
package ir.tapsell.plus;

import allah.reza.peste.R;
import allah.reza.peste._03_inbox;
import allah.reza.peste._06_mahrom;
import allah.reza.peste._10_find;
import allah.reza.peste.__03_block;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class InboxClickListener implements View.OnClickListener {
    public final int mode;
    public final _03_inbox inbox;

    public InboxClickListener(_03_inbox inbox, int mode) {
        this.mode = mode;
        this.inbox = inbox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The inbox activity serves as the Context for each intent, the dialog and the error
        // toast.
        Context inbox = this.inbox;
        switch (this.mode) {
            case 0:
                inbox.startActivity(new Intent(inbox, _06_mahrom.class));
                return;
            case 1:
                inbox.startActivity(new Intent(inbox, __03_block.class));
                return;
            case 2:
                inbox.startActivity(new Intent(inbox, _10_find.class));
                return;
            default:
                // Any exception while building or showing the dialog, such as a null from
                // findViewById when the layout lacks tv1, tv2, b1 or b2, ends in a toast instead
                // of a crash.
                try {
                    Dialog dialog = new Dialog(inbox);
                    dialog.setContentView(R.layout.dialog_yes_no);
                    TextView head = (TextView) dialog.findViewById(R.id.tv1);
                    TextView msg = (TextView) dialog.findViewById(R.id.tv2);
                    Button btn_yes = (Button) dialog.findViewById(R.id.b1);
                    Button btn_no = (Button) dialog.findViewById(R.id.b2);
                    head.setText("حذف همه گفتگوها");
                    msg.setText("تمام گفتگوها حذف شوند؟");
                    btn_yes.setText("بله");
                    btn_no.setText("خیر");
                    // Yes is drawn with the green background and no with the red one.
                    btn_yes.setBackgroundResource(R.drawable.z_green);
                    btn_no.setBackgroundResource(R.drawable.z_red);
                    new LinearLayout.LayoutParams(0, 0);
                    // The yes button gets DialogButtonClickListener with mode 10 and the no button gets
                    // DismissClickListener with mode 9. Both receive this dialog.
                    btn_yes.setOnClickListener(new DialogButtonClickListener(inbox, dialog, 10));
                    btn_no.setOnClickListener(new DismissClickListener(dialog, 9));
                    // The dialog is shown only after both buttons have their listeners.
                    dialog.show();
                } catch (Exception e) {
                    Toast.makeText(inbox, "chat_22", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
