/*
 * Switches a mode screen into user-check mode when clicked: it unchecks the radio button, shows
 * the status text and turns the action button purple with the user-check label.
 * DeactivateModeClickListener undoes this.
 */
package allah.reza.peste;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

public final class UserCheckModeClickListener implements View.OnClickListener {
    public final RadioButton radioButton;
    public final TextView statusText;
    public final Button actionButton;

    public UserCheckModeClickListener(RadioButton radioButton, TextView textView, Button button) {
        this.radioButton = radioButton;
        this.statusText = textView;
        this.actionButton = button;
    }

    @Override
    public final void onClick(View view) {
        this.radioButton.setChecked(false);
        // VISIBLE, the counterpart of the INVISIBLE set by DeactivateModeClickListener.
        this.statusText.setVisibility(View.VISIBLE);
        Button button = this.actionButton;
        // Unlike the deactivate listener, this one leaves the status text's content as it is and
        // only makes it visible.
        button.setText("بررسی کدکاربری");
        button.setBackgroundResource(R.drawable.z_banafsh);
    }
}
