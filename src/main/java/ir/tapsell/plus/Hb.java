package ir.tapsell.plus;

import androidx.appcompat.widget.Toolbar;

public final class Hb implements Runnable {

    public final int a;
    public final Toolbar b;

    /**
     * Mode 0 collapses the toolbar's expanded action view; any other mode invalidates its menu.
     */
    public Hb(Toolbar toolbar, int mode) {
        this.a = mode;
        this.b = toolbar;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                this.b.collapseActionView();
                break;
            default:
                this.b.invalidateMenu();
                break;
        }
    }
}
