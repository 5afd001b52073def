package allah.reza.peste;

import android.view.View;
import android.widget.Toast;

/**
 * Owner's rank button (bfm1): with a rank number in bfm2 it asks to confirm, and DialogButtonClickListener case 13 sends
 * it for the partner (partnerInfo[0]) to PM_Set_Magham.
 */
public final class PmRankClickListener implements View.OnClickListener {
    public final _04_pm activity;

    public PmRankClickListener(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        String rank = String.valueOf(pm.bfm2.getText()).trim();
        if (!rank.matches("[0-9]+")) {
            Toast.makeText(pm, "لطفا عدد مقام مورد نظر را وارد نمایید", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            PmConfirmDialog.show(this, pm, "تغییر مقام",
                    "مقام «" + pm.partnerInfo[1] + "» به " + rank + " تغییر کند؟", 13, 11);
        } catch (Exception e) {
            Toast.makeText(pm, "chat_22", Toast.LENGTH_LONG).show();
        }
    }
}
