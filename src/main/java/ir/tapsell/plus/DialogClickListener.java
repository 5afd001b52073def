/*
 * Handles dialog button clicks, with mode deciding both the type of target and the action: mode 0
 * saves settings and closes the settings screen, mode 1 deletes a stored row, modes 2 to 4 forward
 * to an activity, and mode 5 or any other mode queues a network request from the zedcoin screen. A
 * target whose type does not match its mode's cast throws ClassCastException in onClick.
 */
package ir.tapsell.plus;

import allah.reza.peste.BlockClickListener;
import allah.reza.peste.BtcConfirmListener;
import allah.reza.peste.BtcResponseListener;
import allah.reza.peste.CopyClickListener;
import allah.reza.peste.DogeConfirmListener;
import allah.reza.peste.DogeResponseListener;
import allah.reza.peste.__01_settings;
import allah.reza.peste.gardoone_b1;
import allah.reza.peste.gardoone_m1;
import allah.reza.peste.poolaki.poolaki;
import allah.reza.peste.zedcoin;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Every mode except 0 casts dialog to Dialog and cancels it, mode 1 only once its delete and
 * reload succeeded. Those modes must come from the three-argument constructor, since the settings
 * constructor leaves dialog null.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Not final: the three-argument constructor stores a Dialog here, and mode 0 overwrites it
     * with the link text it saves.
     */
    public Object dialog;
    public final Object target;
    public final int mode;

    /**
     * Always mode 0 with the settings activity as target; dialog stays null until onClick fills
     * it.
     */
    public DialogClickListener(__01_settings settings) {
        this.mode = 0;
        this.target = settings;
    }

    public DialogClickListener(Object target, Dialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        // Any mode above 5 or below 0 falls to the default doge branch.
        switch (mode) {
            case 0: {
                __01_settings settings = (__01_settings) target;
                dialog = String.valueOf(settings.etlink.getText());
                try {
                    // Row ID 3 gets the seekbar position in s1, written into the SQL text as a
                    // number; if this or the next update throws, a toast appears and the screen
                    // stays open.
                    settings.database.execSQL("UPDATE TABLE_ATAN SET s1 = '" + settings.seekbar2.getProgress() + "' WHERE ID = '3'");
                    // Each newline becomes three spaces, so a\nb is stored as a, three spaces,
                    // then b.
                    dialog = ((String) dialog).replace("\n", "   ");
                    // The link text goes into s2 of row ID 10 as a bound parameter.
                    settings.database.execSQL("UPDATE TABLE_ATAN SET s2 = ? WHERE ID = '10'", new Object[] {dialog});
                } catch (Exception e) {
                    Toast.makeText(settings.getApplicationContext(), "try_save_emza", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(settings.getApplicationContext(), "ذخیره شد", Toast.LENGTH_SHORT).show();
                // The activity finishes only when both updates succeeded.
                settings.finish();
                return;
            }
            case 1: {
                BlockClickListener blockListener = (BlockClickListener) target;
                try {
                    // Deletes the row whose id sits at this listener's position in the activity's
                    // userCodes array, then reloads the list.
                    blockListener.parent.activity.database.execSQL("DELETE FROM TABLE_FROSHGAH WHERE ID = '" + blockListener.parent.activity.userCodes[blockListener.position] + "' ");
                    // refresh runs only if the delete did not throw; a failure in either shows the
                    // error toast and leaves the dialog open.
                    blockListener.parent.activity.refresh();
                } catch (Exception e) {
                    Toast.makeText(blockListener.parent.activity, "inbox_11", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(blockListener.parent.activity, "انجام شد", Toast.LENGTH_LONG).show();
                ((Dialog) dialog).cancel();
                return;
            }
            case 2:
                ((CopyClickListener) target).activity.sendColour();
                ((Dialog) dialog).cancel();
                return;
            case 3: {
                gardoone_b1 wheel = (gardoone_b1) target;
                wheel.startActivity(new Intent(wheel, poolaki.class));
                ((Dialog) dialog).cancel();
                return;
            }
            case 4: {
                gardoone_m1 wheel = (gardoone_m1) target;
                wheel.startActivity(new Intent(wheel, poolaki.class));
                ((Dialog) dialog).cancel();
                return;
            }
            case 5: {
                BtcConfirmListener btcConfirm = (BtcConfirmListener) target;
                zedcoin screen = btcConfirm.activity;
                BtcResponseListener listener = new BtcResponseListener(screen);
                RequestErrorHandler errorListener = new RequestErrorHandler(12);
                String url = screen.btcUrl;
                // The request targets the screen's btcUrl, sends replies to a BtcResponseListener
                // and failures to a RequestErrorHandler, and runs once added to the screen's
                // requestQueue.
                ZedcoinRequest request = new ZedcoinRequest(screen, url, listener, errorListener, 2);
                screen.requestQueue.add(request);
                // The BTC button is disabled once the request is queued; this class never
                // re-enables it.
                btcConfirm.activity.btcButton.setEnabled(false);
                ((Dialog) dialog).cancel();
                return;
            }
            default: {
                DogeConfirmListener dogeConfirm = (DogeConfirmListener) target;
                zedcoin screen = dogeConfirm.activity;
                DogeResponseListener listener = new DogeResponseListener(screen);
                RequestErrorHandler errorListener = new RequestErrorHandler(13);
                String url = screen.dogeUrl;
                // Mirrors mode 5 with dogeUrl, a DogeResponseListener and the dogeButton.
                ZedcoinRequest request = new ZedcoinRequest(screen, url, listener, errorListener, 3);
                screen.requestQueue.add(request);
                dogeConfirm.activity.dogeButton.setEnabled(false);
                ((Dialog) dialog).cancel();
                return;
            }
        }
    }
}
