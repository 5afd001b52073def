/*
 * Confirms deletion of one inbox conversation. The adapter and the row index are kept, so the name
 * is read from the inbox screen at click time. The deleting listener, given this object and code
 * 11, can then find the same row.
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
 * "حذف" of an inbox row: asks to confirm, and DialogButtonClickListener case 11 deletes the conversation with
 * adapter.activity.ids[position] from TABLE_INBOX and TABLE_PM.
 */
public final class InboxDeleteHolder implements View.OnClickListener {
    public final InboxListAdapter adapter;
    /**
     * Index into the inbox screen's names and ids arrays. It is fixed at construction and used
     * only when clicked.
     */
    public final int position;

    public InboxDeleteHolder(InboxListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The inbox screen serves as the dialog's context, the source of the name and the toast's
        // context.
        _03_inbox inbox = this.adapter.activity;
        try {
            Dialog dialog = new Dialog(inbox);
            dialog.setContentView(R.layout.dialog_yes_no);
            TextView head = dialog.findViewById(R.id.tv1);
            TextView msg = dialog.findViewById(R.id.tv2);
            Button yes = dialog.findViewById(R.id.b1);
            Button no = dialog.findViewById(R.id.b2);
            head.setText("حذف گفتگو");
            // The row's name is shown inside guillemets. An index past the end of names throws
            // here and ends in the toast.
            msg.setText("گفتگو با «" + inbox.names[position] + "» حذف شود؟");
            yes.setText("بله");
            no.setText("خیر");
            yes.setBackgroundResource(R.drawable.z_green);
            no.setBackgroundResource(R.drawable.z_red);
            yes.setOnClickListener(new DialogButtonClickListener(this, dialog, 11));
            // The second button receives code 10, unlike the yes button's 11, and gets only the
            // dialog, not this object.
            no.setOnClickListener(new DismissClickListener(dialog, 10));
            dialog.show();
        } catch (Exception e) {
            // Any failure building the dialog shows the chat_22 key instead of crashing, and no
            // conversation is touched.
            Toast.makeText(inbox, "chat_22", Toast.LENGTH_LONG).show();
        }
    }
}
