/*
 * Answers a click on the home screen's wallet with a two-button dialog built from the shared
 * yes/no layout. Its first button is wired to DialogButtonClickListener with this object and code
 * 0, so the step that follows can reach the home activity through the field below. The second
 * button gets a DismissClickListener with the same dialog.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DismissClickListener;
import ir.tapsell.plus.DialogButtonClickListener;

/**
 * The wallet on the home screen: offers the store, where the wallet is topped up, in a yes/no
 * dialog whose "store" button is DialogButtonClickListener 0.
 */
public final class HomeWalletClickListener implements View.OnClickListener {
    /**
     * The home screen. It is the dialog's context and the only state this listener carries.
     */
    public final _01_start activity;

    public HomeWalletClickListener(_01_start activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // An exception while finding the views or showing the dialog falls to the toast below.
        try {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_yes_no);
            ((TextView) dialog.findViewById(R.id.tv1)).setText("\u06a9\u0627\u0631\u0628\u0631 \u06af\u0631\u0627\u0645\u06cc!");
            ((TextView) dialog.findViewById(R.id.tv2)).setText("\u0628\u0631\u0627\u06cc \u0634\u0627\u0631\u0698 \u06a9\u06cc\u0641 \u067e\u0648\u0644 \u062e\u0648\u062f \u0628\u0647 \u00ab\u0641\u0631\u0648\u0634\u06af\u0627\u0647\u00bb \u0628\u0631\u0648\u06cc\u062f.");
            Button b1 = dialog.findViewById(R.id.b1);
            Button b2 = dialog.findViewById(R.id.b2);
            b1.setText("\u0641\u0631\u0648\u0634\u06af\u0627\u0647");
            b2.setText("\u0641\u0639\u0644\u0627 \u0646\u0647");
            b1.setBackgroundResource(R.drawable.z_green);
            b2.setBackgroundResource(R.drawable.z_red);
            // Code 0 selects this screen's case in the shared listener. Passing this gives that
            // case access to activity.
            b1.setOnClickListener(new DialogButtonClickListener(this, dialog, 0));
            b2.setOnClickListener(new DismissClickListener(dialog, 0));
            dialog.show();
        } catch (Exception e) {
            // On failure, the fixed key start_22 appears in a toast and no dialog is shown.
            Toast.makeText(activity, "start_22", Toast.LENGTH_LONG).show();
        }
    }
}
