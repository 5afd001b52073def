package ir.tapsell.plus;

import allah.reza.peste.__14_Rang_Saz;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Taps on __14_Rang_Saz outside its inputs. 0 (layout l7): closes the keyboard left open by the
 * colour fields. 1 (the explanation text): copies the colours as "#c1-#c2-#c3", the text the
 * chat owner pastes into the PM colour builder.
 */
public final class RangSazClickListener implements View.OnClickListener {
    public final __14_Rang_Saz screen;
    public final int mode;

    public RangSazClickListener(__14_Rang_Saz screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        __14_Rang_Saz screen = this.screen;
        switch (this.mode) {
            case 0:
                View focus = screen.getCurrentFocus();
                if (focus != null) {
                    ((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    focus.clearFocus();
                }
                return;
            default:
                String colours = __14_Rang_Saz.getEditText1(screen).getText().toString().trim() + "-"
                        + __14_Rang_Saz.getEditText2(screen).getText().toString().trim() + "-"
                        + __14_Rang_Saz.getEditText3(screen).getText().toString().trim();
                ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).setText(colours);
                Toast.makeText(screen, "کپی شد" + "   " + colours, Toast.LENGTH_SHORT).show();
        }
    }
}
