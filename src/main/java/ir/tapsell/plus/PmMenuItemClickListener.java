package ir.tapsell.plus;

import allah.reza.peste.PmMenuClickListener;
import allah.reza.peste._04_pm;
import allah.reza.peste._10_find;
import allah.reza.peste.__01_settings;
import allah.reza.peste.__03_block;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Buttons of the private-message menu (dialog_menu_pm). Mode 0 (bblk) blocks this user and 1
 * (bunblk) unblocks them, through the same confirm dialogs as the screen's bblock and bblock2;
 * 2 (bblki) opens the block list, 3 (bfindi) looks this user up in _10_find and 4 (bseti) opens
 * the settings. The menu closes in every case.
 */
public final class PmMenuItemClickListener implements View.OnClickListener {
    public final int mode;
    public final PmMenuClickListener owner;
    public final Dialog dialog;

    public PmMenuItemClickListener(PmMenuClickListener owner, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.owner.pmScreen;
        switch (mode) {
            case 0:
                pm.bblock.performClick();
                break;
            case 1:
                pm.bblock2.performClick();
                break;
            case 2:
                pm.startActivity(new Intent(pm, __03_block.class));
                break;
            case 3: {
                Intent intent = new Intent(pm, _10_find.class);
                intent.putExtra("key_name", new String[]{String.valueOf(pm.partnerInfo[0])});
                pm.startActivity(intent);
                break;
            }
            default:
                pm.startActivity(new Intent(pm, __01_settings.class));
                break;
        }
        this.dialog.cancel();
    }
}
