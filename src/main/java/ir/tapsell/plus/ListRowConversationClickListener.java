package ir.tapsell.plus;

import allah.reza.peste.ColorListAdapter;
import allah.reza.peste.KhandanMessageAdapter;
import allah.reza.peste.OwnerListAdapter;
import allah.reza.peste.OwnerListAdapterAlt;
import allah.reza.peste.PlainListAdapter;
import allah.reza.peste.PlainListAdapterAlt;
import allah.reza.peste.UserListAdapter;
import allah.reza.peste.ZirabianAdapter;
import allah.reza.peste._04_pm;
import allah.reza.peste._05_khandan1a;
import allah.reza.peste._05_khandan1b;
import allah.reza.peste._09_karbaran;
import allah.reza.peste._11_coloran;
import allah.reza.peste._12_makhfian;
import allah.reza.peste._13_daemian;
import allah.reza.peste._14_rang_f;
import allah.reza.peste._15_magham_f;
import allah.reza.peste.zirabian;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Click on one row of a list, given the row's adapter and position. Mode 1 (a message of the
 * owner's PM reader) opens that conversation in _05_khandan1b; every other mode is the PM button
 * of a user list and opens _04_pm with the row's user. The adapter's type must match the mode.
 */
public final class ListRowConversationClickListener implements View.OnClickListener {

    public final Object adapter;
    public final int position;
    public final int mode;

    public ListRowConversationClickListener(Object adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        int i = position;
        switch (mode) {
            case 1: {
                // The two users of this message, sender (s1) and receiver (s4), are what
                // _05_khandan1b asks the server for; the sender's name (s5) is its title.
                _05_khandan1a a = ((KhandanMessageAdapter) adapter).activity;
                Intent intent = new Intent(a, _05_khandan1b.class);
                intent.putExtra("key_name", new String[]{a.senderIds[i], a.summaries[i], a.reads[i]});
                a.startActivity(intent);
                return;
            }
            case 2: {
                _09_karbaran a = ((UserListAdapter) adapter).screen;
                openPm(a, a.userCodes[i], a.names[i]);
                return;
            }
            case 3: {
                _11_coloran a = ((ColorListAdapter) adapter).activity;
                openPm(a, a.userCodes[i], a.names[i]);
                return;
            }
            case 4: {
                _12_makhfian a = ((OwnerListAdapter) adapter).activity;
                openPm(a, a.userCodes[i], a.names[i]);
                return;
            }
            case 5: {
                _13_daemian a = ((OwnerListAdapterAlt) adapter).activity;
                openPm(a, a.userCodes[i], a.names[i]);
                return;
            }
            case 6: {
                _14_rang_f a = ((PlainListAdapter) adapter).activity;
                openPm(a, a.userCodes[i], a.names[i]);
                return;
            }
            case 7: {
                _15_magham_f a = ((PlainListAdapterAlt) adapter).activity;
                openPm(a, a.userCodes[i], a.names[i]);
                return;
            }
            default: {
                zirabian a = ((ZirabianAdapter) adapter).activity;
                openPm(a, a.userCodes[i], a.names[i]);
                return;
            }
        }
    }

    /**
     * key_name as _04_pm reads it: [0] the user number the messages go to, [1] the title (the
     * user's name), [3] the number again (a block stores it; "0" would hide the send button).
     * [2] is not read.
     */
    private static void openPm(Activity from, String number, String name) {
        Intent intent = new Intent(from, _04_pm.class);
        intent.putExtra("key_name", new String[]{number, name, "0", number});
        from.startActivity(intent);
    }
}
