/*
 * Shows one confirmation dialog for both coin buttons of the zedcoin screen. The doge flag chooses
 * the title, the action code handed to DialogClickListener and the failure toast.
 * DogeConfirmListener only fixes the flag to true, so both buttons run this same code.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DialogClickListener;
import ir.tapsell.plus.DismissClickListener;

/**
 * BTC button of the zedcoin screen: asks yes/no; yes (DialogClickListener 5) sends the BTC
 * request and disables the button. DogeConfirmListener is the same for DOGE (DialogClickListener 6).
 */
public class BtcConfirmListener implements View.OnClickListener {
    public final zedcoin activity;
    /** True for the DOGE button. */
    public final boolean doge;

    /**
     * The public constructor is the BTC variant, with doge set to false.
     */
    public BtcConfirmListener(zedcoin activity) {
        this(activity, false);
    }

    /**
     * Package-private, so a caller outside the package cannot choose the coin. DogeConfirmListener
     * reaches it with true.
     */
    BtcConfirmListener(zedcoin activity, boolean doge) {
        this.activity = activity;
        this.doge = doge;
    }

    @Override
    public final void onClick(View view) {
        try {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_yes_no);
            ((TextView) dialog.findViewById(R.id.tv1)).setText(doge ? "DOGE" : "BTC");
            ((TextView) dialog.findViewById(R.id.tv2)).setText("آیا مطمئن هستید؟");
            Button b1 = dialog.findViewById(R.id.b1);
            Button b2 = dialog.findViewById(R.id.b2);
            b1.setText("بله");
            b2.setText("خیر");
            b1.setBackgroundResource(R.drawable.z_green);
            b2.setBackgroundResource(R.drawable.z_red);
            // Code 5 for BTC, 6 for DOGE. Passing this gives the shared listener the activity and
            // the flag.
            b1.setOnClickListener(new DialogClickListener(this, dialog, doge ? 6 : 5));
            b2.setOnClickListener(new DismissClickListener(dialog, 0));
            dialog.show();
        } catch (Exception e) {
            // The toast key differs per coin, so the message shows which button failed to open its
            // dialog.
            Toast.makeText(activity, doge ? "zedcoin_doge" : "zedcoin_btc", Toast.LENGTH_LONG).show();
        }
    }
}
