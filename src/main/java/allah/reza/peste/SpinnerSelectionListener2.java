/*
 * Reacts to a choice in the dialog's reason spinner: it stores reasons[position] in kickReason and
 * gives the detelat field wrap-content height only for the entry "سایر", and zero height for every
 * other entry.
 */
package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {

    public final _02_chat activity;

    public SpinnerSelectionListener2(_02_chat activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        EditText otherReason = activity.dialogView.findViewById(R.id.detelat);
        // reasons must be indexed in the same order as the spinner's items.
        activity.kickReason = activity.reasons[position];
        otherReason.setLayoutParams(activity.kickReason.equals("سایر") ?
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) :
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
