/*
 * Toggles a profile panel on an _01_start activity, using its profileState field as the switch and
 * keeping it in step with the panel's layout size. In state 0, the click collapses the banner,
 * writes banner state 'baner0' to TABLE_ATAN row ID 5, expands the profile panel and sets the
 * state to 1. In any other state, it collapses the panel, sets profileState to 0, writes avatar
 * number "0" and calls _01_start.refreshProfile.
 */
package allah.reza.peste;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import ir.tapsell.plus.ParamsHelper;

public final class ProfileToggleListener implements View.OnClickListener{
    public final _01_start activity;

    @Override
    public void onClick(View v) {
        // resetPanels runs before either branch, so its changes are in place before the profile
        // layout is resized.
        activity.resetPanels();

        if(activity.profileState==0)
        {
            activity.bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            activity.bannerState=0;


            try{
                // The query replaces the activity's shared cursor. If either statement throws,
                // only a toast is shown, and bannerState stays 0 in memory even though the row was
                // not updated.
                activity.cursor=activity.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
                activity.database.execSQL("UPDATE TABLE_ATAN SET s5 = 'baner0' WHERE ID = '5'");
            }
            catch (Exception e)
            {

                Toast.makeText(activity, "profile_a",Toast.LENGTH_LONG).show();
            }


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            // The panel opens with content-wrapping width and parent-matching height, with the
            // values passed through ParamsHelper together with the activity's density.
            params = ParamsHelper.scaledLayoutParams(activity.density,params, LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
            activity.profileLayout.setLayoutParams(params);
            activity.profileState=1;
            activity.profileIcon.setImageResource(R.drawable.profile00);

        }
        else {


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Width and height of 0 collapse the panel; the full-size params built above are only
            // the starting object handed to the helper.
            params = ParamsHelper.scaledLayoutParams(activity.density,params, 0, 0);
            activity.profileLayout.setLayoutParams(params);
            // Closing stores avatarNumber "0" in row ID 9 column s2 before refreshProfile reads the
            // state.
            activity.profileState=0;
            activity.avatarNumber="0";
            try{

                activity.database.execSQL("UPDATE TABLE_ATAN SET "+"s2" +" = '" + activity.avatarNumber + "' WHERE ID = '9'");
            }
            catch (Exception e)
            {

                Toast.makeText(activity, "profile_5",Toast.LENGTH_LONG).show();
            }

            // This runs even when the update threw, in which case the toast has already been
            // shown.
            _01_start.refreshProfile(activity);

        }
    }
    public ProfileToggleListener(_01_start activity) {
        this.activity=activity;
    }
}
