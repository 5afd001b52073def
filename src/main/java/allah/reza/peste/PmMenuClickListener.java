package allah.reza.peste;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import ir.tapsell.plus.pd;

/**
 * Opens the PM options menu. Each button gets its own listener, and the menu dialog is passed to
 * it along with this listener.
 */
public final class PmMenuClickListener implements View.OnClickListener {
    public final _04_pm pmScreen;

    public PmMenuClickListener(_04_pm pmScreen) {
        this.pmScreen = pmScreen;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pmScreen = this.pmScreen;
        try {
            Dialog dialog = new Dialog(pmScreen);
            dialog.setContentView(R.layout.dialog_menu_pm);
            Button blkButton = dialog.findViewById(R.id.bblk);
            Button bpbton = dialog.findViewById(R.id.bunblk);
            Button bsetiBton = dialog.findViewById(R.id.bblki);
            Button bfindiBton = dialog.findViewById(R.id.bfindi);
            Button bBton5 = dialog.findViewById(R.id.bseti);
            Button bselgBton6 = dialog.findViewById(R.id.bzirabi);
            // The font is loaded from assets once and shared by all six buttons.
            Typeface bast = Typeface.createFromAsset(pmScreen.getAssets(), "Fonts/f5.ttf");
            bselgBton6.setTypeface(bast);
            blkButton.setTypeface(bast);
            bpbton.setTypeface(bast);
            bsetiBton.setTypeface(bast);
            bfindiBton.setTypeface(bast);
            bBton5.setTypeface(bast);
            blkButton.setOnClickListener(new pd(this, dialog, 0));
            bpbton.setOnClickListener(new pd(this, dialog, 1));
            bsetiBton.setOnClickListener(new pd(this, dialog, 2));
            bfindiBton.setOnClickListener(new pd(this, dialog, 3));
            bBton5.setOnClickListener(new pd(this, dialog, 4));
            // The store button goes through StoreAccessClickListener, which checks last_status
            // before opening anything.
            bselgBton6.setOnClickListener(new StoreAccessClickListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
            // Any failure while building the menu shows this short code instead of the dialog.
            Toast.makeText(pmScreen, "chat_84", Toast.LENGTH_LONG).show();
        }
    }
}
