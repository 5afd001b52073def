package allah.reza.peste;

import android.view.View;

/**
 * Owner's hidden-shoot button (bmakhfi): gives the partner the hidden shoot through
 * sendHiddenModeRequest (PM_Set_Makhfi).
 */
public final class MakhfiClickListener implements View.OnClickListener {
    public final _04_pm activity;

    public MakhfiClickListener(_04_pm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.sendHiddenModeRequest();
    }
}
