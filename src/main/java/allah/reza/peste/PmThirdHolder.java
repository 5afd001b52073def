package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DismissClickListener;
import ir.tapsell.plus.Hc;

/**
 * Wallet button (bkif, "latife" builds): with an amount in etkif it asks to confirm, and Hc case
 * 15 adds it to the partner's (names[0]) wallet through PM_Set_Kifpool.
 */
public final class PmThirdHolder implements View.OnClickListener {
    public final _04_pm activity;

    public PmThirdHolder(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        String amount = String.valueOf(pm.etkif.getText()).trim();
        if (!amount.matches("-?[0-9]+")) {
            Toast.makeText(pm, "لطفا مبلغ مورد نظر را وارد نمایید", 1).show();
            return;
        }
        try {
            Dialog dialog = new Dialog(pm);
            dialog.setContentView(R.layout.dialog_yes_no);
            TextView head = (TextView) dialog.findViewById(R.id.tv1);
            TextView msg = (TextView) dialog.findViewById(R.id.tv2);
            Button yes = (Button) dialog.findViewById(R.id.b1);
            Button no = (Button) dialog.findViewById(R.id.b2);
            head.setText("کیف پول");
            msg.setText("مبلغ " + amount + " به کیف پول «" + pm.names[1] + "» اضافه شود؟");
            yes.setText("بله");
            no.setText("خیر");
            yes.setBackgroundResource(R.drawable.z_green);
            no.setBackgroundResource(R.drawable.z_red);
            yes.setOnClickListener(new Hc(this, dialog, 15));
            no.setOnClickListener(new DismissClickListener(dialog, 13));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(pm, "chat_22", 1).show();
        }
    }
}
