/*
 * Reacts to a click inside a dialog owned by a ChatMenuClickListener. With activity status "1" it
 * opens zirabian. With any other status it builds and shows a yes/no dialog offering the store.
 * After either branch it cancels the dialog that holds the clicked view. It matches
 * PurchaseDialogListener except that both button listeners get code 5.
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

public final class PurchaseDialogListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final ChatMenuClickListener holder;

    public PurchaseDialogListener2(ChatMenuClickListener h, Dialog dialog) {
        this.holder = h;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ChatMenuClickListener h = holder;
        var activity = h.activity;

        // The check is exact string equality, so status must not be null. "1 " or "01" go to the
        // dialog branch.
        if (activity.status.equals("1")) {
            Intent pr = new Intent(activity, zirabian.class);
            activity.startActivity(pr);
        } else {


            // If inflating, finding the views or showing fails, the catch shows the "chat_22"
            // toast and execution still reaches the cancel call below.
            try {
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

                // The first button gets this listener as its outer object. The second only needs
                // dialog1 to dismiss it.
                b1.setOnClickListener(new DialogButtonClickListener(this, dialog1, 5));
                b2.setOnClickListener(new DismissClickListener(dialog1, 5));

                dialog1.show();

            } catch (Exception e) {
                Toast.makeText(activity, "chat_22", Toast.LENGTH_LONG).show();
            }

//----------------------------------------------------------------------------------------------------------------------

        }

        // Runs after both branches, so the original dialog closes even when dialog1 has just been
        // shown on top.
        dialog.cancel();
    }
}
