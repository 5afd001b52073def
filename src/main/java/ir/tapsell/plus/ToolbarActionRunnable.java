/*
 * Runs one of two toolbar actions, chosen by a mode fixed at construction: mode 0 collapses the
 * expanded action view, and any other mode calls invalidateMenu.
 */
package ir.tapsell.plus;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarActionRunnable implements Runnable {

    public final int a;
    public final Toolbar toolbar;

    public ToolbarActionRunnable(Toolbar toolbar, int mode) {
        this.a = mode;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                this.toolbar.collapseActionView();
                break;
            default:
                this.toolbar.invalidateMenu();
                break;
        }
    }
}
