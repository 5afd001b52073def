package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Reason spinner of the private-message shot dialog, over the nine reasons of reas2 (shown to user
 * 3524093145276 only), whose last, "سایر", opens the free-text field detelat. The chosen reason
 * goes to shotReason, which DialogButtonClickListener case 12 reads when the shot is sent.
 */
public final class DialogSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final _04_pm activity;

    public DialogSpinnerListener(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        EditText otherReason = activity.dialogshotm.findViewById(R.id.detelat);
        activity.shotReason = activity.reas2[position];
        // Only "سایر" gives the free-text field its normal height; other reasons shrink it to 0.
        otherReason.setLayoutParams(activity.shotReason.equals("سایر") ?
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) :
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
