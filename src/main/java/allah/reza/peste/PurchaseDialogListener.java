/*
 * Handles a click on a choice in a dialog opened from a ChatMenuClickListener. If the holder's
 * activity has status "1", it starts zirabian. Otherwise it shows a yes/no dialog with a store
 * button and a dismiss button. In every case it then cancels the dialog it was built with.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DialogButtonClickListener;
import ir.tapsell.plus.DismissClickListener;

public final class PurchaseDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ChatMenuClickListener holder;

    public PurchaseDialogListener(ChatMenuClickListener h, Dialog dialog) {
        this.holder = h;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ChatMenuClickListener h = holder;
        var activity = h.activity;

        // status must be non-null, because equals is called on it. Any value other than exactly
        // "1" takes the dialog branch.
        if (activity.status.equals("1")) {
            Intent pr = new Intent(activity, zirabian.class);
            activity.startActivity(pr);
        } else {

//----------------------------------------------------------------------------------------------------------------------
            try {
                // Any exception while building or showing this dialog is caught and turned into
                // the "chat_22" toast. The outer dialog is still cancelled afterwards.
                Dialog dialog1 = new Dialog(activity);
                dialog1.setContentView(R.layout.dialog_yes_no);

                TextView tv1 = dialog1.findViewById(R.id.tv1);
                TextView tv2 = dialog1.findViewById(R.id.tv2);
                Button b1 = dialog1.findViewById(R.id.b1);
                Button b2 = dialog1.findViewById(R.id.b2);

                tv1.setText("کاربر گرامی!");
                tv2.setText("برای مشاهده لیست افراد آنلاین، ابتدا باید این قابلیت را از «فروشگاه» خریداری نمایید!");

                b1.setText("فروشگاه");
                b2.setText("فعلا نه");

                b1.setBackgroundResource(R.drawable.z_green);
                b2.setBackgroundResource(R.drawable.z_red);

                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, 0);

                // Both button listeners get the same code 3. The second and third variants pass 5
                // and 6 instead.
                b1.setOnClickListener(new DialogButtonClickListener(this, dialog1, 3));
                b2.setOnClickListener(new DismissClickListener(dialog1, 3));

                dialog1.show();

            } catch (Exception e) {
                Toast.makeText(activity, "chat_22", Toast.LENGTH_LONG).show();
            }

//----------------------------------------------------------------------------------------------------------------------

        }

        // This closes only the dialog passed to the constructor. dialog1 is a separate object and
        // stays on screen after the click.
        dialog.cancel();
    }
}
