package allah.reza.peste;

import android.widget.Button;
import android.widget.EditText;

import java.util.Locale;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The colour picked in one of __14_Rang_Saz's three pickers. Role 2 is picker 1 (gradient start,
 * editText1), 0 picker 2 (gradient end, editText2), 1 picker 3 (text colour, editText3): the
 * colour is kept, written into its field as #RRGGBB (what the purchase sends) and shown on the
 * picker's button and the preview, then applied to the sample through set_color_button.
 */
public final class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final __14_Rang_Saz screen;
    public final int role;

    public ColorPickedListener(__14_Rang_Saz screen, int role) {
        this.screen = screen;
        this.role = role;
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        __14_Rang_Saz screen = this.screen;
        EditText field;
        Button button;
        switch (this.role) {
            case 2:
                __14_Rang_Saz.setColor0(screen, color);
                field = __14_Rang_Saz.getEditText1(screen);
                button = __14_Rang_Saz.getButton1(screen);
                break;
            case 0:
                __14_Rang_Saz.setColor1(screen, color);
                field = __14_Rang_Saz.getEditText2(screen);
                button = __14_Rang_Saz.getButton2(screen);
                break;
            default:
                __14_Rang_Saz.setColor2(screen, color);
                __14_Rang_Saz.setEndColor(screen, color);
                field = __14_Rang_Saz.getEditText3(screen);
                button = __14_Rang_Saz.getButton3(screen);
                break;
        }
        field.setText(String.format(Locale.US, "#%06X", 0xFFFFFF & color));
        button.setBackgroundColor(color);
        __14_Rang_Saz.getColorPreview(screen).setBackgroundColor(color);
        __14_Rang_Saz.getSetColorButton(screen).callOnClick();
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }
}
