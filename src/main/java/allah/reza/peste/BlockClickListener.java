/*
 * Builds a yes/no confirmation for one row of the block list. The work is left to the listeners on
 * the dialog's buttons. The yes listener is handed this object, so it can reach the adapter and
 * the row index kept in the two fields.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DialogClickListener;
import ir.tapsell.plus.DismissClickListener;

/**
 * Unblock button of one __03_block row: a yes/no dialog whose yes (DialogClickListener 1)
 * deletes the row's TABLE_FROSHGAH entry and reloads the list.
 */
public final class BlockClickListener implements View.OnClickListener {
    /**
     * Adapter of the list. Its activity is the dialog's context, and that activity's names array
     * supplies the row's name.
     */
    public final BlockListAdapter parent;
    /**
     * Index into parent.activity.names. It is fixed when the row is bound but read only at click
     * time.
     */
    public final int position;

    public BlockClickListener(BlockListAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            final Dialog dialog = new Dialog(parent.activity);
            dialog.setContentView(R.layout.dialog_yes_no);
            TextView t1 = dialog.findViewById(R.id.tv1);
            TextView t2 = dialog.findViewById(R.id.tv2);
            Button b1 = dialog.findViewById(R.id.b1);
            Button b2 = dialog.findViewById(R.id.b2);

            t1.setText("آنبلاک");
            t2.setText(parent.activity.names[position] + " از بلاکی ها خارج شود؟");
            b1.setText("بله");
            b2.setText("خیر");
            b1.setBackgroundResource(R.drawable.z_green);
            b2.setBackgroundResource(R.drawable.z_red);

            // Passing this with code 1 lets the shared DialogClickListener pick the unblock case
            // and reach parent and position.
            b1.setOnClickListener(new DialogClickListener(this, dialog, 1));
            b2.setOnClickListener(new DismissClickListener(dialog, 0));
            dialog.show();
        } catch (Exception e) {
            // Any exception while building the dialog, such as an index outside names, ends in
            // this toast instead of a crash, and no dialog appears.
            Toast.makeText(parent.activity, "chat_22", Toast.LENGTH_LONG).show();
        }
    }
}
