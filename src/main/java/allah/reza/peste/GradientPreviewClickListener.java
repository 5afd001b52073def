/*
 * Turns clipboard text of the form "start-end-text", for example "#FF0000-#0000FF-#FFFFFF", into a
 * live preview and then asks for confirmation. The first two parts become a left-to-right gradient
 * with rounded corners behind colorizeText2, and the third part becomes its text colour. The three
 * parts are then stored in pmScreen's gradientStart, gradientEnd and textColour fields, and a
 * yes/no dialog opens with the DialogButtonClickListener (code 19) and DismissClickListener (code
 * 17) handlers.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DialogButtonClickListener;
import ir.tapsell.plus.DismissClickListener;

public final class GradientPreviewClickListener implements View.OnClickListener {
    public final _04_pm pmScreen;

    public GradientPreviewClickListener(_04_pm pmScreen) {
        this.pmScreen = pmScreen;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pmScreen = this.pmScreen;
        try {
            ClipboardManager clipboard = (ClipboardManager) pmScreen.getSystemService(Context.CLIPBOARD_SERVICE);
            // An empty clipboard makes getText return null, which String.valueOf turns into
            // "null". That text then fails in parseColor and lands in the outer catch.
            pmScreen.pastedColours = String.valueOf(clipboard.getText());
            // The hyphen is escaped because split takes a regex. Fewer than three parts throws an
            // index error that the outer catch handles; any parts after the third are ignored.
            pmScreen.pastedColourParts = pmScreen.pastedColours.split("\\-");
            int[] colors = {Color.parseColor(pmScreen.pastedColourParts[0]), Color.parseColor(pmScreen.pastedColourParts[1])};
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradient.setStroke(0, Color.TRANSPARENT);
            gradient.setCornerRadius(30);
            pmScreen.colorizeText2.setBackgroundDrawable(gradient);
            // If only the third part is invalid, the gradient background has already been applied
            // when the exception is thrown.
            pmScreen.colorizeText2.setTextColor(Color.parseColor(pmScreen.pastedColourParts[2]));
            try {
                final Dialog dialog = new Dialog(pmScreen);
                dialog.setContentView(R.layout.dialog_yes_no);
                TextView title = dialog.findViewById(R.id.tv1);
                TextView message = dialog.findViewById(R.id.tv2);
                Button yes = dialog.findViewById(R.id.b1);
                Button no = dialog.findViewById(R.id.b2);
                title.setText("رنگ ساز");
                message.setText("آیا مطمئن هستید؟\n\n" + pmScreen.pastedColourParts[0] + "\n" + pmScreen.pastedColourParts[1] + "\n" + pmScreen.pastedColourParts[2]);
                yes.setText("بله");
                no.setText("انصراف");
                yes.setBackgroundResource(R.drawable.z_green);
                no.setBackgroundResource(R.drawable.z_red);
                // The fields are set before the user answers, so pressing "no" leaves them holding
                // the pasted colours.
                pmScreen.gradientStart = pmScreen.pastedColourParts[0];
                pmScreen.gradientEnd = pmScreen.pastedColourParts[1];
                pmScreen.textColour = pmScreen.pastedColourParts[2];
                yes.setOnClickListener(new DialogButtonClickListener(this, dialog, 19));
                no.setOnClickListener(new DismissClickListener(dialog, 17));
                dialog.show();
            } catch (Exception e) {
                // This catch covers only building and showing the dialog; colour parsing errors
                // are handled by the outer catch.
                Toast.makeText(pmScreen, "chat_22", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(pmScreen, "خطا", Toast.LENGTH_LONG).show();
        }
    }
}
