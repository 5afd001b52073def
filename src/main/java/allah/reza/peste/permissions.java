package allah.reza.peste;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.tapsell.plus.PermissionClickListener;

/**
 * Asks the user for the phone-state permission in a yes/no dialog. "Allow" hands the request to
 * TFragment, which asks the system for READ_PHONE_STATE; "Not now" closes the screen.
 */
public class permissions extends AppCompatActivity {
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_yes_no);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv1)).setText("کاربر گرامی!");
        ((TextView) dialog.findViewById(R.id.tv2)).setText("برای استفاده از چت، اجازه دسترسی به وضعیت گوشی را بدهید.");
        Button b1 = dialog.findViewById(R.id.b1);
        Button b2 = dialog.findViewById(R.id.b2);
        b1.setText("اجازه می دهم");
        b2.setText("فعلا نه");
        b1.setBackgroundResource(R.drawable.z_green);
        b2.setBackgroundResource(R.drawable.z_red);
        b1.setOnClickListener(new PermissionClickListener(this, dialog, 0));
        b2.setOnClickListener(new PermissionClickListener(this, dialog, 1));
        dialog.show();
    }

    /** "Allow": the dialog closes and TFragment asks the system for the permission. */
    public static void onFirstDialogButtonClick(permissions activity, Dialog dialog, View view) {
        dialog.dismiss();
        activity.getSupportFragmentManager().beginTransaction().add(new TFragment(), "permission").commitNow();
    }

    /** "Not now": the dialog and the screen close. */
    public static void onSecondDialogButtonClick(permissions activity, Dialog dialog, View view) {
        dialog.dismiss();
        activity.finish();
    }
}
