/*
 * Turns a tap on one entry of the features screen into the start of another activity. The mode
 * fixed at construction picks the activity, so each listener instance serves one entry and always
 * launches from the screen it was built with.
 */
package ir.tapsell.plus;

import allah.reza.peste._14_rang_f;
import allah.reza.peste.__08_emkanat;
import allah.reza.peste.__12_list_drj;
import allah.reza.peste.__13_list_color;
import allah.reza.peste.__14_Rang_Saz;

import android.content.Intent;
import android.view.View;

/**
 * The four entries of the features screen: 0 the colour builder (brangsaz), 1 the colour sellers
 * (brang2), 2 the numbered message colours (brang), 3 the ranks (tvert).
 */
public final class EmkanatClickListener implements View.OnClickListener {
    public final __08_emkanat activity;
    public final int mode;

    public EmkanatClickListener(__08_emkanat activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        __08_emkanat screen = this.activity;
        // Only modes 0, 1 and 2 have their own case, so mode 3 and any unexpected value fall to
        // the default and open __12_list_drj.
        switch (mode) {
            case 0:
                screen.startActivity(new Intent(screen, __14_Rang_Saz.class));
                return;
            case 1:
                screen.startActivity(new Intent(screen, _14_rang_f.class));
                return;
            case 2:
                screen.startActivity(new Intent(screen, __13_list_color.class));
                return;
            default:
                screen.startActivity(new Intent(screen, __12_list_drj.class));
                return;
        }
    }
}
