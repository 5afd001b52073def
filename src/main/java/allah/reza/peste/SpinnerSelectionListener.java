/*
 * Tracks the chosen reason in the report dialog of the _10_find screen. Each selection stores the
 * matching entry of reasonListFull as shotReason and resizes the detail text field.
 */
package allah.reza.peste;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final _10_find screen;

    public SpinnerSelectionListener(_10_find screen) {
        this.screen = screen;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        _10_find screen = this.screen;
        EditText editText = screen.dialog.findViewById(R.id.detelat);
        // position indexes reasonListFull directly, so that array must line up with the spinner's
        // entries.
        screen.shotReason = screen.reasonListFull[position];
        // the free-text field is shown only for the "other" reason
        LinearLayout.LayoutParams layoutParams;
        if (screen.shotReason.equals("\u0633\u0627\u06cc\u0631")) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // Any other reason collapses the field to zero height rather than changing its
            // visibility.
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        }

        editText.setLayoutParams(layoutParams);
    }
}
