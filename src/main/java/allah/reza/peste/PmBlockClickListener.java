package allah.reza.peste;

import android.view.View;
import android.widget.Toast;

/**
 * Block button (bblock): asks to confirm, and DialogButtonClickListener case 16 adds the partner to the local block list
 * (TABLE_FROSHGAH).
 */
public final class PmBlockClickListener implements View.OnClickListener {
    public final _04_pm activity;

    public PmBlockClickListener(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        try {
            PmConfirmDialog.show(this, pm, "بلاک",
                    "«" + pm.partnerInfo[1] + "» بلاک شود؟", 16, 14);
        } catch (Exception e) {
            Toast.makeText(pm, "chat_22", Toast.LENGTH_LONG).show();
        }
    }
}
