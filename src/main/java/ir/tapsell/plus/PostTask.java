package ir.tapsell.plus;

import allah.reza.peste._01_start;

/**
 * Work posted to a view's queue, so it runs after the layout change that posted it. The mode
 * picks what target is: 8 is the home screen's banner button (StartScreenClickListener), whose
 * just-opened banner is scrolled into view.
 */
public final class PostTask implements Runnable {
    public final Object target;
    public final int mode;

    public PostTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 8: {
                _01_start activity = ((StartScreenClickListener) target).activity;
                activity.bannerContainer.smoothScrollTo(0, activity.bannerLayout.getTop());
                return;
            }
            default:
                return;
        }
    }
}
