package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DismissClickListener;
import ir.tapsell.plus.Hc;

/**
 * Owner's rank button (bfm1): with a rank number in bfm2 it asks to confirm, and Hc case 13 sends
 * it for the partner (names[0]) to PM_Set_Magham.
 */
public final class PmAddHolder implements View.OnClickListener {
    public final _04_pm activity;

    public PmAddHolder(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        String rank = String.valueOf(pm.bfm2.getText()).trim();
        if (!rank.matches("[0-9]+")) {
            Toast.makeText(pm, "لطفا عدد مقام مورد نظر را وارد نمایید", 1).show();
            return;
        }
        try {
            Dialog dialog = new Dialog(pm);
            dialog.setContentView(R.layout.dialog_yes_no);
            TextView head = (TextView) dialog.findViewById(R.id.tv1);
            TextView msg = (TextView) dialog.findViewById(R.id.tv2);
            Button yes = (Button) dialog.findViewById(R.id.b1);
            Button no = (Button) dialog.findViewById(R.id.b2);
            head.setText("تغییر مقام");
            msg.setText("مقام «" + pm.names[1] + "» به " + rank + " تغییر کند؟");
            yes.setText("بله");
            no.setText("خیر");
            yes.setBackgroundResource(R.drawable.z_green);
            no.setBackgroundResource(R.drawable.z_red);
            yes.setOnClickListener(new Hc(this, dialog, 13));
            no.setOnClickListener(new DismissClickListener(dialog, 11));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(pm, "chat_22", 1).show();
        }
    }
}
