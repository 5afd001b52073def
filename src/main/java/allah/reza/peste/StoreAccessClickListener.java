/*
 * The PM menu hands this listener the menu dialog, and it uses the owner's pmScreen to read
 * last_status. It either starts zirabian directly or shows its own yes/no prompt, whose buttons
 * use DialogButtonClickListener code 18 and DismissClickListener code 16. In both cases it then
 * cancels the menu dialog.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DialogButtonClickListener;
import ir.tapsell.plus.DismissClickListener;

/**
 * Store item of the PM menu. When last_status is "1" it opens zirabian; otherwise it offers the
 * store in a yes/no dialog.
 */
public final class StoreAccessClickListener implements View.OnClickListener {
    public final PmMenuClickListener owner;
    /**
     * The PM menu dialog, not the prompt built in onClick; it is the one cancelled at the end.
     */
    public final Dialog dialog;

    public StoreAccessClickListener(PmMenuClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PmMenuClickListener owner = this.owner;
        // This is an exact string match. Any other value, including "", counts as no access, and a
        // null last_status throws.
        boolean hasStoreAccess = owner.pmScreen.last_status.equals("1");
        _04_pm pmScreen = owner.pmScreen;
        if (hasStoreAccess) {
            pmScreen.startActivity(new Intent(pmScreen, zirabian.class));
        } else {
            try {
                // This local variable shadows the dialog field, so inside this block "dialog"
                // means the new prompt.
                Dialog dialog = new Dialog(pmScreen);
                dialog.setContentView(R.layout.dialog_yes_no);
                ((TextView) dialog.findViewById(R.id.tv1)).setText("کاربر گرامی!");
                ((TextView) dialog.findViewById(R.id.tv2)).setText("برای مشاهده لیست افراد آنلاین، ابتدا باید این قابلیت را «فروشگاه» خریداری نمایید!");
                Button b1 = (Button) dialog.findViewById(R.id.b1);
                Button b2 = (Button) dialog.findViewById(R.id.b2);
                b1.setText("فروشگاه");
                b2.setText("فعلا نه");
                b1.setBackgroundResource(R.drawable.z_green);
                b2.setBackgroundResource(R.drawable.z_red);
                b1.setOnClickListener(new DialogButtonClickListener(this, dialog, 18));
                b2.setOnClickListener(new DismissClickListener(dialog, 16));
                dialog.show();
            } catch (Exception e) {
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(pmScreen, "chat_22", 1).show();
            }
        }
        // Runs after either branch, so the menu closes whether zirabian was started, the prompt
        // was shown or the prompt failed.
        this.dialog.cancel();
    }
}
