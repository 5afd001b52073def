package ir.tapsell.plus;

import allah.reza.peste.ChatAdapter;
import allah.reza.peste._04_pm;
import allah.reza.peste._10_find;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's action key of an input presses the screen's button for it: mode 2 the chat's
 * send button (owner ChatAdapter), mode 3 the PM screen's send button (owner _04_pm), mode 4 the
 * find screen's search button (owner _10_find). A hardware Enter acts once, on key down.
 */
public final class EnterKeyActionListener implements TextView.OnEditorActionListener {
    public final Object owner;
    public final int mode;

    public EnterKeyActionListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_NULL && event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        switch (mode) {
            case 2:
                ((ChatAdapter) owner).activity.sendButton.callOnClick();
                return true;
            case 3:
                ((_04_pm) owner).bsend.callOnClick();
                return true;
            default:
                ((_10_find) owner).findButton.callOnClick();
                return true;
        }
    }
}
