package ir.tapsell.plus;

import allah.reza.peste._11_coloran;

import android.view.View;

/**
 * The two refresh buttons of _11_coloran. Mode 0 (bref) reloads the public colour holders, mode 1
 * (bref2) loads the box colour holders. listType tells ColorListAdapter which kind of row it
 * draws: "o" takes the row's own gradient, "s" the message colour from TABLE_DARAJE.
 */
public final class ColoranRefreshClickListener implements View.OnClickListener {
    public final _11_coloran activity;
    public final int mode;

    public ColoranRefreshClickListener(_11_coloran activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        _11_coloran screen = this.activity;
        switch (mode) {
            case 0:
                screen.listType = "o";
                screen.requestQueue.add(new ColoranListRequest(screen, screen.rangOUrl, new ResultHandler(screen, 6), new RequestErrorHandler(21), 0));
                return;
            default:
                screen.listType = "s";
                screen.requestQueue.add(new ColoranListRequest(screen, screen.rangSUrl, new ScreenResponseHandler(screen, 10), new RequestErrorHandler(22), 1));
                return;
        }
    }
}
