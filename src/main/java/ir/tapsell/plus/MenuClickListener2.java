/*
 * A View.OnClickListener whose int action, fixed at construction, picks one of thirty branches
 * that act on a _04_pm activity. Some branches show toasts, cancel dialogshotm, hide the reply
 * area or open other activities. Actions 6 and 7 first check last_status and send a value of "0"
 * to poolaki. Actions 12 and 13 toggle layout sizes using flag fields and rotate a view. The
 * emoji_id string holds the current selection, with "0" after a deselect. Action 9, actions 14 to
 * 28 and the default each toggle one of t1 to t16, calling resetTilesAndLoadAvatar before a new
 * selection.
 */
package ir.tapsell.plus;

import allah.reza.peste._04_pm;
import allah.reza.peste._0_my_emojis;
import allah.reza.peste.__12_list_drj;
import allah.reza.peste.__13_list_color;
import allah.reza.peste.poolaki.poolaki;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

public final class MenuClickListener2 implements View.OnClickListener {
    /**
     * Values 0 through 28 have their own cases. Any other value, including a negative one, falls
     * to the default, which toggles t16 with emoji_id "16".
     */
    public final int action;
    public final _04_pm activity;

    public MenuClickListener2(_04_pm privateMessageActivity, int action) {
        this.action = action;
        this.activity = privateMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        // arrow and rotation are assigned only in action 13, and one setRotation call after its
        // if/else applies them.
        View arrow;
        float rotation;
        int action = this.action;
        _04_pm privateMessageActivity = this.activity;
        switch (action) {
            // Actions 0 and 2 ask for a number in a long toast.
            case 0:
                Toast.makeText(privateMessageActivity, "لطفا عدد مقام مورد نظر را وارد نمایید", Toast.LENGTH_LONG).show();
                return;
            case 1:
                // dialogshotm must already be set on the activity, or this call fails with a
                // NullPointerException.
                privateMessageActivity.dialogshotm.cancel();
                return;
            case 2:
                Toast.makeText(privateMessageActivity, "لطفا عدد رنگ مورد نظر را وارد نمایید", Toast.LENGTH_LONG).show();
                return;
            // Hides the reply preview by shrinking it to zero size. Both the visible reply text
            // and quotedText are cleared so they stay in step.
            case 3:
                privateMessageActivity.l_rip.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                privateMessageActivity.brep.setText("");
                privateMessageActivity.quotedText = "";
                return;
            case 4:
                // Actions 4 and 5 each open a list screen with a plain explicit Intent and pass no
                // extras.
                privateMessageActivity.startActivity(new Intent(privateMessageActivity, __12_list_drj.class));
                return;
            case 5:
                privateMessageActivity.startActivity(new Intent(privateMessageActivity, __13_list_color.class));
                return;
            case 6:
                // A last_status of "0" opens poolaki. Any other value collapses tv_faal to zero
                // width and height. last_status must not be null, because equals is called on it.
                if (privateMessageActivity.last_status.equals("0")) {
                    privateMessageActivity.startActivity(new Intent(privateMessageActivity, poolaki.class));
                    return;
                } else {
                    privateMessageActivity.tv_faal.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    return;
                }
            case 7:
                // Same last_status gate as action 6, but the other branch sends a network request
                // instead of hiding a view.
                if (privateMessageActivity.last_status.equals("0")) {
                    privateMessageActivity.startActivity(new Intent(privateMessageActivity, poolaki.class));
                    return;
                } else {
                    // Builds a ServerRequest for onlineCheckUrl with a RequestResponseHandler
                    // tagged 1, a RequestErrorHandler tagged 1 and a request tag of 5, then adds
                    // it to the activity's requestQueue. Nothing waits here for the reply.
                    RequestResponseHandler responseHandler = new RequestResponseHandler(privateMessageActivity, 1);
                    RequestErrorHandler errorHandler = new RequestErrorHandler(1);
                    String url = privateMessageActivity.onlineCheckUrl;
                    ServerRequest request = new ServerRequest(privateMessageActivity, url, responseHandler, errorHandler, 5);
                    privateMessageActivity.requestQueue.add(request);
                    return;
                }
            case 8:
                privateMessageActivity.getClass();
                // String.valueOf(0) is the text "0", so this toast shows 0 on every click.
                Toast.makeText(privateMessageActivity, String.valueOf(0), Toast.LENGTH_LONG).show();
                return;
            case 9:
                // Action 9 compares emoji_id with "1", as action 14 does, so either action can
                // deselect a selection made by the other. Deselecting here only whitens t1 and
                // does not call resetTilesAndLoadAvatar.
                if (privateMessageActivity.emoji_id.equals("1")) {
                    // Deselecting turns the tile white again.
                    privateMessageActivity.t1.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                    privateMessageActivity.getClass();
                    return;
                }
                // This path clears the other tiles, as action 14
                // does, and marks tile 1 in red, unlike the blue used by action 14.
                _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                // After the reset, t1 turns red and t2 to t10 turn white. t11 to t16 are left as
                // the reset made them.
                privateMessageActivity.t1.setBackgroundColor(Color.RED);
                privateMessageActivity.t2.setBackgroundColor(Color.WHITE);
                privateMessageActivity.t3.setBackgroundColor(Color.WHITE);
                privateMessageActivity.t4.setBackgroundColor(Color.WHITE);
                privateMessageActivity.t5.setBackgroundColor(Color.WHITE);
                privateMessageActivity.t6.setBackgroundColor(Color.WHITE);
                privateMessageActivity.t7.setBackgroundColor(Color.WHITE);
                privateMessageActivity.t8.setBackgroundColor(Color.WHITE);
                privateMessageActivity.t9.setBackgroundColor(Color.WHITE);
                privateMessageActivity.t10.setBackgroundColor(Color.WHITE);
                privateMessageActivity.getClass();
                // emoji_id is set last, after all background colours are applied.
                privateMessageActivity.emoji_id = "1";
                return;
            case 10:
                // Runs whatever click listener t0 has, so the effect of this action follows
                // that listener.
                privateMessageActivity.t0.callOnClick();
                return;
            case 11:
                _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                // Clears the current selection, then opens _0_my_emojis. Request code 1001 marks
                // this launch when its result returns through onActivityResult.
                privateMessageActivity.startActivityForResult(new Intent(privateMessageActivity, _0_my_emojis.class), 1001);
                return;
            case 12:
                // A flag_layout_hint2 of 1 means lman is shown: this branch collapses it to zero
                // size, stores 0 and turns ivup by 180 degrees. Any other value takes the restore
                // path below and stores 1.
                if (privateMessageActivity.flag_layout_hint2 == 1) {
                    privateMessageActivity.lman.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    privateMessageActivity.flag_layout_hint2 = 0;
                    privateMessageActivity.ivup.setRotation(180.0f);
                    return;
                }
                // Restored: content width, full height.
                privateMessageActivity.lman.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                privateMessageActivity.flag_layout_hint2 = 1;
                privateMessageActivity.ivup.setRotation(0.0f);
                return;
            case 13:
                // flag_layout_hint is 0 while the hint is collapsed. Expanding lets the hint wrap
                // its content and turns t0 by 180 degrees. Collapsing leaves one row visible.
                if (privateMessageActivity.flag_layout_hint == 0) {
                    privateMessageActivity.pagea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    privateMessageActivity.flag_layout_hint = 1;
                    arrow = privateMessageActivity.t0;
                    rotation = 180.0f;
                } else {
                    // The collapsed height is screenWidth / 11 in integer pixels, e.g. a width of
                    // 1080 gives 98, since 98.18 is truncated.
                    int collapsedHeight = privateMessageActivity.screenWidth / 11;
                    privateMessageActivity.pagea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, collapsedHeight));
                    privateMessageActivity.flag_layout_hint = 0;
                    arrow = privateMessageActivity.t0;
                    rotation = 0.0f;
                }
                arrow.setRotation(rotation);
                return;
            case 14:
                // Clicking the selected t1 again deselects it and resets emoji_id to "0".
                // Otherwise resetTilesAndLoadAvatar clears the earlier selection before t1 takes
                // the opaque colour #00A2FF and emoji_id becomes "1".
                if (privateMessageActivity.emoji_id.equals("1")) {
                    privateMessageActivity.t1.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t1.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "1";
                }
                return;
            case 15:
                // Actions 15 to 28 repeat action 14's toggle. Action n works on t(n minus 13) with
                // that number as emoji_id, e.g. action 20 toggles t7 and ID "7", and action 28
                // toggles t15 and ID "15".
                if (privateMessageActivity.emoji_id.equals("2")) {
                    privateMessageActivity.t2.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    // resetTilesAndLoadAvatar runs before the colour is set, so the new highlight
                    // is applied after the reset.
                    privateMessageActivity.t2.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "2";
                }
                return;
            case 16:
                if (privateMessageActivity.emoji_id.equals("3")) {
                    privateMessageActivity.t3.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t3.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "3";
                }
                return;
            case 17:
                if (privateMessageActivity.emoji_id.equals("4")) {
                    privateMessageActivity.t4.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t4.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "4";
                }
                return;
            case 18:
                if (privateMessageActivity.emoji_id.equals("5")) {
                    privateMessageActivity.t5.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t5.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "5";
                }
                return;
            case 19:
                if (privateMessageActivity.emoji_id.equals("6")) {
                    privateMessageActivity.t6.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t6.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "6";
                }
                return;
            case 20:
                if (privateMessageActivity.emoji_id.equals("7")) {
                    privateMessageActivity.t7.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t7.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "7";
                }
                return;
            case 21:
                if (privateMessageActivity.emoji_id.equals("8")) {
                    privateMessageActivity.t8.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t8.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "8";
                }
                return;
            case 22:
                if (privateMessageActivity.emoji_id.equals("9")) {
                    privateMessageActivity.t9.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t9.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "9";
                }
                return;
            case 23:
                // From "10" upward the IDs have two digits. equals compares whole strings, so "1"
                // and "10" never match each other.
                if (privateMessageActivity.emoji_id.equals("10")) {
                    privateMessageActivity.t10.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t10.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "10";
                }
                return;
            case 24:
                if (privateMessageActivity.emoji_id.equals("11")) {
                    privateMessageActivity.t11.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t11.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "11";
                }
                return;
            case 25:
                if (privateMessageActivity.emoji_id.equals("12")) {
                    privateMessageActivity.t12.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t12.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "12";
                }
                return;
            case 26:
                if (privateMessageActivity.emoji_id.equals("13")) {
                    privateMessageActivity.t13.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t13.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "13";
                }
                return;
            case 27:
                if (privateMessageActivity.emoji_id.equals("14")) {
                    privateMessageActivity.t14.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t14.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "14";
                }
                return;
            case 28:
                if (privateMessageActivity.emoji_id.equals("15")) {
                    privateMessageActivity.t15.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    privateMessageActivity.t15.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "15";
                }
                return;
            default:
                // The default holds the last ID, "16", and is reached by every action value
                // outside 0 to 28.
                if (privateMessageActivity.emoji_id.equals("16")) {
                    privateMessageActivity.t16.setBackgroundColor(Color.WHITE);
                    privateMessageActivity.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(privateMessageActivity);
                    // Only one of t1 to t16 carries the #00A2FF highlight after this path, because
                    // the reset runs first.
                    privateMessageActivity.t16.setBackgroundColor(Color.parseColor("#00A2FF"));
                    privateMessageActivity.emoji_id = "16";
                }
                return;
        }
    }
}
