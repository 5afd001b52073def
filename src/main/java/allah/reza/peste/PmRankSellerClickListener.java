package allah.reza.peste;

import android.view.View;
import android.widget.Toast;

/**
 * Owner's rank-seller button (bfrang): asks to confirm, and DialogButtonClickListener case 14 makes the partner
 * (partnerInfo[0]) a rank seller through PM_Set_FR_Magham.
 */
public final class PmRankSellerClickListener implements View.OnClickListener {
    public final _04_pm activity;

    public PmRankSellerClickListener(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        try {
            PmConfirmDialog.show(this, pm, "مقام فروش",
                    "«" + pm.partnerInfo[1] + "» مقام فروش شود؟", 14, 12);
        } catch (Exception e) {
            Toast.makeText(pm, "chat_22", Toast.LENGTH_LONG).show();
        }
    }
}
