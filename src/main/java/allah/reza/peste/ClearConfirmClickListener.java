package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DialogButtonClickListener;
import ir.tapsell.plus.DismissClickListener;

// "Release all" button of the mahrom dialog. The chat owner gets a yes/no
// confirmation dialog; anyone else gets a notice that the button is for
// the owner only. The calling dialog is closed either way.
public final class ClearConfirmClickListener implements View.OnClickListener {

    public final MahromDialogClickListener owner;
    public final Dialog dialog;

    public ClearConfirmClickListener(MahromDialogClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Only the chat owner (userCode == ownerCode) may release everyone.
        {

            // userCode must be non-null, since equals is called on it. This check runs even though
            // the button is hidden from non-owners.
            if (owner.activity.userCode.equals(owner.activity.ownerCode)) {

                try {
                    final Dialog confirm = new Dialog(owner.activity);
                    confirm.setContentView(R.layout.dialog_yes_no);
                    TextView title = confirm.findViewById(R.id.tv1);
                    TextView message = confirm.findViewById(R.id.tv2);
                    Button b1 = confirm.findViewById(R.id.b1);
                    Button b2 = confirm.findViewById(R.id.b2);

                    title.setText("آزاد کردن همه");
                    message.setText("آیا میخواهید تمام محروم شدگان را آزاد کنید؟");
                    b1.setText("بله");
                    b2.setText("انصراف");
                    b1.setBackgroundResource(R.drawable.z_green);
                    b2.setBackgroundResource(R.drawable.z_red);

                    b1.setOnClickListener(new DialogButtonClickListener(ClearConfirmClickListener.this, confirm, 24));
                    b2.setOnClickListener(new DismissClickListener(confirm, 19));

                    confirm.show();
                } catch (Exception e) {
                    // Any exception while building the confirmation shows "chat_22". The calling
                    // dialog is still cancelled below.
                    Toast.makeText(owner.activity, "chat_22", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(owner.activity, "این دکمه فقط مخصوص «مال چت» است!", Toast.LENGTH_LONG).show();
            }

            // This runs on all three paths, after confirm.show(). The confirmation therefore
            // stays open after the dialog that opened it closes.
            dialog.cancel();
        }
    }
}
