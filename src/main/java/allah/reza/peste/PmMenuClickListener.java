/*
 * Opens the PM menu dialog and wires its six buttons, all given the same f5 font. Five of them get
 * a PmMenuItemClickListener with indexes 0 to 4, and the online-list button gets a
 * StoreAccessClickListener. Each listener receives this object and the dialog, so it reaches the
 * screen through pmScreen and can close the menu. Any failure while building the dialog shows a
 * toast instead.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import ir.tapsell.plus.PmMenuItemClickListener;

public final class PmMenuClickListener implements View.OnClickListener {
    /**
     * Public so that the item listeners, which hold this object, can reach the screen as
     * owner.pmScreen.
     */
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
            Button blockButton = dialog.findViewById(R.id.bblk);
            Button unblockButton = dialog.findViewById(R.id.bunblk);
            Button blockListButton = dialog.findViewById(R.id.bblki);
            Button findButton = dialog.findViewById(R.id.bfindi);
            Button settingsButton = dialog.findViewById(R.id.bseti);
            Button onlineListButton = dialog.findViewById(R.id.bzirabi);
            // The font is created once and shared by all six buttons rather than loaded for each
            // one.
            Typeface font = Typeface.createFromAsset(pmScreen.getAssets(), "Fonts/f5.ttf");
            onlineListButton.setTypeface(font);
            blockButton.setTypeface(font);
            unblockButton.setTypeface(font);
            blockListButton.setTypeface(font);
            findButton.setTypeface(font);
            settingsButton.setTypeface(font);
            // The integer is the only thing that tells the five item handlers apart, so swapping
            // the arguments would swap what those buttons do.
            blockButton.setOnClickListener(new PmMenuItemClickListener(this, dialog, 0));
            unblockButton.setOnClickListener(new PmMenuItemClickListener(this, dialog, 1));
            blockListButton.setOnClickListener(new PmMenuItemClickListener(this, dialog, 2));
            findButton.setOnClickListener(new PmMenuItemClickListener(this, dialog, 3));
            settingsButton.setOnClickListener(new PmMenuItemClickListener(this, dialog, 4));
            // The store button goes through StoreAccessClickListener, which checks last_status
            // before opening anything.
            onlineListButton.setOnClickListener(new StoreAccessClickListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(pmScreen, "chat_84", Toast.LENGTH_LONG).show();
        }
    }
}
