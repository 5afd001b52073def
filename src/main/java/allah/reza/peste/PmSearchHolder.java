package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DismissClickListener;
import ir.tapsell.plus.Hc;

/**
 * Owner's rank-seller button (bfrang): asks to confirm, and Hc case 14 makes the partner
 * (names[0]) a rank seller through PM_Set_FR_Magham.
 */
public final class PmSearchHolder implements View.OnClickListener {
    public final _04_pm activity;

    public PmSearchHolder(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        try {
            Dialog dialog = new Dialog(pm);
            dialog.setContentView(R.layout.dialog_yes_no);
            TextView head = (TextView) dialog.findViewById(R.id.tv1);
            TextView msg = (TextView) dialog.findViewById(R.id.tv2);
            Button yes = (Button) dialog.findViewById(R.id.b1);
            Button no = (Button) dialog.findViewById(R.id.b2);
            head.setText("مقام فروش");
            msg.setText("«" + pm.names[1] + "» مقام فروش شود؟");
            yes.setText("بله");
            no.setText("خیر");
            yes.setBackgroundResource(R.drawable.z_green);
            no.setBackgroundResource(R.drawable.z_red);
            yes.setOnClickListener(new Hc(this, dialog, 14));
            no.setOnClickListener(new DismissClickListener(dialog, 12));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(pm, "chat_22", 1).show();
        }
    }
}
