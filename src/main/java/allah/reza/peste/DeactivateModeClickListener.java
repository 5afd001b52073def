/*
 * Puts a mode screen back into its inactive state when clicked: it unchecks the radio button,
 * hides and empties the status text, and turns the action button into the green activation button.
 * It is the opposite of UserCheckModeClickListener, which shows the same status text again.
 */
package allah.reza.peste;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

public final class DeactivateModeClickListener implements View.OnClickListener {
    public final RadioButton radioButton;
    public final TextView statusText;
    public final Button actionButton;

    public DeactivateModeClickListener(RadioButton radioButton, TextView statusText, Button actionButton) {
        this.radioButton = radioButton;
        this.statusText = statusText;
        this.actionButton = actionButton;
    }

    @Override
    public final void onClick(View view) {
        this.radioButton.setChecked(false);
        TextView textView = this.statusText;
        // INVISIBLE, not GONE, so the hidden text keeps its space in the layout.
        textView.setVisibility(View.INVISIBLE);
        // Clearing the text as well as hiding it means that stale text never comes back when
        // another listener makes the view VISIBLE again.
        textView.setText("");
        Button button = this.actionButton;
        // The label and the green background are set together, so the button always shows the
        // activation look as one unit.
        button.setText("فعال کن!");
        button.setBackgroundResource(R.drawable.z_green);
    }
}
