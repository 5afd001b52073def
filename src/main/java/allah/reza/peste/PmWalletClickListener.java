package allah.reza.peste;

import android.view.View;
import android.widget.Toast;

/**
 * Wallet button (bkif, "latife" builds): with an amount in etkif it asks to confirm, and DialogButtonClickListener case
 * 15 adds it to the partner's (partnerInfo[0]) wallet through PM_Set_Kifpool.
 */
public final class PmWalletClickListener implements View.OnClickListener {
    public final _04_pm activity;

    public PmWalletClickListener(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        String amount = String.valueOf(pm.etkif.getText()).trim();
        if (!amount.matches("-?[0-9]+")) {
            Toast.makeText(pm, "لطفا مبلغ مورد نظر را وارد نمایید", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            PmConfirmDialog.show(this, pm, "کیف پول",
                    "مبلغ " + amount + " به کیف پول «" + pm.partnerInfo[1] + "» اضافه شود؟", 15, 13);
        } catch (Exception e) {
            Toast.makeText(pm, "chat_22", Toast.LENGTH_LONG).show();
        }
    }
}
