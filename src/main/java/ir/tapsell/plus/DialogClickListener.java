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
     * Not final, because mode 0 reuses this field to hold the entered text as a String.
     */
    public Object dialog;
    public final Object target;
    public final int mode;

    public DialogClickListener(__01_settings settings) {
        this.mode = 0;
        this.target = settings;
    }

    public DialogClickListener(Object obj, Dialog dialog, int i) {
        this.mode = i;
        this.target = obj;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (mode) {
            case 0: {
                __01_settings _01_settings = (__01_settings) obj;
                dialog = String.valueOf(_01_settings.etlink.getText());
                try {
                    // Saves the font-size bar progress into s1 of row 3.
                    _01_settings.database.execSQL("UPDATE TABLE_ATAN SET s1 = '" + _01_settings.seekbar2.getProgress() + "' WHERE ID = '3'");
                    // Newlines become three spaces, so "a\nb" is stored as "a   b". The text is
                    // then passed as a bound argument.
                    dialog = ((String) dialog).replace("\n", "   ");
                    _01_settings.database.execSQL("UPDATE TABLE_ATAN SET s2 = ? WHERE ID = '10'", new Object[] {dialog});
                } catch (Exception e) {
                    Toast.makeText(_01_settings.getApplicationContext(), "try_save_emza", 1).show();
                    return;
                }
                Toast.makeText(_01_settings.getApplicationContext(), "ذخیره شد", 0).show();
                _01_settings.finish();
                return;
            }
            case 1: {
                BlockClickListener this_main = (BlockClickListener) obj;
                try {
                    // Deletes the row whose id sits at this listener's position in the activity's
                    // tit2 array, then reloads the list.
                    this_main.parent.activity.mydb.execSQL("DELETE FROM TABLE_FROSHGAH WHERE ID = '" + this_main.parent.activity.tit2[this_main.position] + "' ");
                    this_main.parent.activity.Refresh();
                } catch (Exception e) {
                    Toast.makeText(this_main.parent.activity, "inbox_11", 1).show();
                    return;
                }
                Toast.makeText(this_main.parent.activity, "انجام شد", 1).show();
                ((Dialog) dialog).cancel();
                return;
            }
            case 2:
                ((CopyClickListener) obj).activity.pm_rang();
                ((Dialog) dialog).cancel();
                return;
            case 3: {
                gardoone_b1 gardoone_b1 = (gardoone_b1) obj;
                gardoone_b1.startActivity(new Intent(gardoone_b1, poolaki.class));
                ((Dialog) dialog).cancel();
                return;
            }
            case 4: {
                gardoone_m1 gardoone_m1 = (gardoone_m1) obj;
                gardoone_m1.startActivity(new Intent(gardoone_m1, poolaki.class));
                ((Dialog) dialog).cancel();
                return;
            }
            case 5: {
                BtcConfirmListener BTC = (BtcConfirmListener) obj;
                zedcoin this_zedcoin = BTC.activity;
                BtcResponseListener listener = new BtcResponseListener(this_zedcoin);
                RequestErrorHandler callback = new RequestErrorHandler(12);
                String url = this_zedcoin.btcUrl;
                ZedcoinRequest request = new ZedcoinRequest(this_zedcoin, url, listener, callback, 2);
                this_zedcoin.requestQueue.add(request);
                // Disabled after queuing, so another tap cannot queue a second request. Nothing
                // here enables it again.
                BTC.activity.btcButton.setEnabled(false);
                ((Dialog) dialog).cancel();
                return;
            }
            // Any mode other than 0 to 5 treats target as a DogeConfirmListener. It posts to
            // dogeUrl with request type 3.
            default: {
                DogeConfirmListener doge = (DogeConfirmListener) obj;
                zedcoin this_zedcoin = doge.activity;
                DogeResponseListener listener = new DogeResponseListener(this_zedcoin);
                RequestErrorHandler callback = new RequestErrorHandler(13);
                String url = this_zedcoin.dogeUrl;
                ZedcoinRequest request = new ZedcoinRequest(this_zedcoin, url, listener, callback, 3);
                this_zedcoin.requestQueue.add(request);
                doge.activity.dogeButton.setEnabled(false);
                ((Dialog) dialog).cancel();
                return;
            }
        }
    }
}
