package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DismissClickListener;
import ir.tapsell.plus.Hc;

/**
 * Unblock button (bblock2): asks to confirm, and Hc case 17 removes the partner from the local
 * block list (TABLE_FROSHGAH).
 */
public final class FroshgahDeleteHolder implements View.OnClickListener {
    public final _04_pm activity;

    public FroshgahDeleteHolder(_04_pm activity) {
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
            head.setText("آنبلاک");
            msg.setText("«" + pm.names[1] + "» از لیست بلاک خارج شود؟");
            yes.setText("بله");
            no.setText("خیر");
            yes.setBackgroundResource(R.drawable.z_green);
            no.setBackgroundResource(R.drawable.z_red);
            yes.setOnClickListener(new Hc(this, dialog, 17));
            no.setOnClickListener(new DismissClickListener(dialog, 15));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(pm, "chat_22", 1).show();
        }
    }
}
