package allah.reza.peste;

import android.view.View;
import android.widget.Toast;

/**
 * Unblock button (bblock2): asks to confirm, and DialogButtonClickListener case 17 removes the partner from the local
 * block list (TABLE_FROSHGAH).
 */
public final class PmUnblockClickListener implements View.OnClickListener {
    public final _04_pm activity;

    public PmUnblockClickListener(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        try {
            PmConfirmDialog.show(this, pm, "آنبلاک",
                    "«" + pm.partnerInfo[1] + "» از لیست بلاک خارج شود؟", 17, 15);
        } catch (Exception e) {
            Toast.makeText(pm, "chat_22", Toast.LENGTH_LONG).show();
        }
    }
}
