/*
 * Builds and shows the yes/no report dialog when a chat row's report label is tapped. The dialog
 * is created on the adapter's activity. Yes is a DialogButtonClickListener that carries this
 * holder and case 9, and no is a DismissClickListener with the same number.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DismissClickListener;
import ir.tapsell.plus.DialogButtonClickListener;

/**
 * The "report" label of a chat row: asks whether to report the sender to the managers; yes (DialogButtonClickListener 9)
 * answers that the managers remove offenders. Nothing is sent.
 */
public final class ManagerNoticeHolder implements View.OnClickListener {
    /**
     * Only the activity is read from the adapter; it is both the dialog's context and the toast's
     * context.
     */
    public final ChatAdapter adapter;

    public ManagerNoticeHolder(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Any exception while building or showing the dialog ends in the "chat_22" toast, and no
        // dialog appears.
        try {
            Dialog dialog = new Dialog(adapter.activity);
            dialog.setContentView(R.layout.dialog_yes_no);
            ((TextView) dialog.findViewById(R.id.tv1)).setText("گزارش تخلف");
            ((TextView) dialog.findViewById(R.id.tv2)).setText("تخلف این کاربر به مدیران گزارش شود؟");
            Button b1 = dialog.findViewById(R.id.b1);
            Button b2 = dialog.findViewById(R.id.b2);
            b1.setText("بله");
            b2.setText("خیر");
            b1.setBackgroundResource(R.drawable.z_green);
            b2.setBackgroundResource(R.drawable.z_red);
            // Both buttons get the dialog; the yes button also gets this holder as the source for
            // case 9.
            b1.setOnClickListener(new DialogButtonClickListener(this, dialog, 9));
            b2.setOnClickListener(new DismissClickListener(dialog, 9));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(adapter.activity, "chat_22", Toast.LENGTH_LONG).show();
        }
    }
}
