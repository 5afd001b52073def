/*
 * Handles clicks on the colour designer screen __14_Rang_Saz, and the action code fixed at
 * construction chooses the behaviour. Code 0 parses colours typed into three fields and applies
 * them to the preview. Codes 1 to 3 record in the screen's pickerIndex which picker is opening,
 * then open it, and any other code applies the picker's result. The applying click therefore
 * relies on the pickerIndex left by the last opening click.
 */
package allah.reza.peste;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Toast;

public final class ColorClickListener implements View.OnClickListener {
    /**
     * 0 applies the typed colours, 1 to 3 open pickers, and any other value applies a picked
     * colour.
     */
    public final int action;
    public final __14_Rang_Saz screen;

    public ColorClickListener(__14_Rang_Saz screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Apply the colours typed into the three fields to the preview
                int[] colors = new int[2];
                try {
                    // The third field gives the text colour for six preview views, and the first
                    // and second fields give the gradient's start and end. Color.parseColor throws
                    // on text it cannot parse, so views already updated keep their new colour. For
                    // example, a valid text colour with a bad start colour changes the text but
                    // not the background.
                    this.screen.tvmatn.setTextColor(Color.parseColor(String.valueOf(__14_Rang_Saz.getEditText3(this.screen).getText())));
                    this.screen.tvgozaresh.setTextColor(Color.parseColor(String.valueOf(__14_Rang_Saz.getEditText3(this.screen).getText())));
                    this.screen.tvesm.setTextColor(Color.parseColor(String.valueOf(__14_Rang_Saz.getEditText3(this.screen).getText())));
                    this.screen.tvsaat.setTextColor(Color.parseColor(String.valueOf(__14_Rang_Saz.getEditText3(this.screen).getText())));
                    this.screen.tvbio.setTextColor(Color.parseColor(String.valueOf(__14_Rang_Saz.getEditText3(this.screen).getText())));
                    this.screen.tvdrj.setTextColor(Color.parseColor(String.valueOf(__14_Rang_Saz.getEditText3(this.screen).getText())));
                    colors[0] = Color.parseColor(String.valueOf(__14_Rang_Saz.getEditText1(this.screen).getText()));
                    colors[1] = Color.parseColor(String.valueOf(__14_Rang_Saz.getEditText2(this.screen).getText()));
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                    gradientDrawable.setStroke(-65536, Color.RED);
                    gradientDrawable.setCornerRadius(20.0f);
                    this.screen.previewLayout.setBackgroundDrawable(gradientDrawable);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this.screen, "خطا", Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                // pickerIndex must be set before the picker opens, because the default branch reads it to
                // decide what the picked colour changes.
                this.screen.pickerIndex = 0;
                this.screen.openColorPickerDialogue1();
                return;
            case 2:
                this.screen.pickerIndex = 1;
                this.screen.openColorPickerDialogue2();
                return;
            case 3:
                this.screen.pickerIndex = 2;
                this.screen.openColorPickerDialogue3();
                return;
            default:
                // Apply the colour chosen in the picker: text colour or background gradient
                if (this.screen.pickerIndex == 2) {
                    this.screen.tvmatn.setTextColor(__14_Rang_Saz.getColor2(this.screen));
                    this.screen.tvgozaresh.setTextColor(__14_Rang_Saz.getColor2(this.screen));
                    this.screen.tvesm.setTextColor(__14_Rang_Saz.getColor2(this.screen));
                    this.screen.tvsaat.setTextColor(__14_Rang_Saz.getColor2(this.screen));
                    this.screen.tvbio.setTextColor(__14_Rang_Saz.getColor2(this.screen));
                    this.screen.tvdrj.setTextColor(__14_Rang_Saz.getColor2(this.screen));
                } else {
                    int[] pickedColors = {__14_Rang_Saz.getColor0(this.screen), __14_Rang_Saz.getColor1(this.screen)};
                    try {
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, pickedColors);
                        gradientDrawable.setStroke(-65536, Color.RED);
                        gradientDrawable.setCornerRadius(20.0f);
                        this.screen.previewLayout.setBackgroundDrawable(gradientDrawable);
                    } catch (Exception e2) {
                        Toast.makeText(this.screen, "خطا", Toast.LENGTH_LONG).show();
                    }
                }
        }
    }
}
