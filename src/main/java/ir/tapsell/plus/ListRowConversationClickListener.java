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
 * Click on one row of screen list, given the row's adapter and position. Mode 1 (screen message of the
 * owner's PM reader) opens that conversation in _05_khandan1b; every other mode is the PM button
 * of screen user list and opens _04_pm with the row's user. The adapter's type must match the mode.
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
                _05_khandan1a screen = ((KhandanMessageAdapter) adapter).activity;
                Intent intent = new Intent(screen, _05_khandan1b.class);
                intent.putExtra("key_name", new String[]{screen.senderIds[i], screen.recipientIds[i], screen.senderNames[i]});
                screen.startActivity(intent);
                return;
            }
            case 2: {
                _09_karbaran screen = ((UserListAdapter) adapter).screen;
                openPm(screen, screen.userCodes[i], screen.names[i]);
                return;
            }
            case 3: {
                _11_coloran screen = ((ColorListAdapter) adapter).activity;
                openPm(screen, screen.userCodes[i], screen.names[i]);
                return;
            }
            case 4: {
                _12_makhfian screen = ((OwnerListAdapter) adapter).activity;
                openPm(screen, screen.userCodes[i], screen.names[i]);
                return;
            }
            case 5: {
                _13_daemian screen = ((OwnerListAdapterAlt) adapter).activity;
                openPm(screen, screen.userCodes[i], screen.names[i]);
                return;
            }
            case 6: {
                _14_rang_f screen = ((PlainListAdapter) adapter).activity;
                openPm(screen, screen.userCodes[i], screen.names[i]);
                return;
            }
            case 7: {
                _15_magham_f screen = ((PlainListAdapterAlt) adapter).activity;
                openPm(screen, screen.userCodes[i], screen.names[i]);
                return;
            }
            default: {
                zirabian screen = ((ZirabianAdapter) adapter).activity;
                openPm(screen, screen.userCodes[i], screen.names[i]);
                return;
            }
        }
    }

    /**
     * key_name as _04_pm reads it: [0] the user number the messages go to, [1] the title (the
     * user's name), [3] the number again (screen block stores it; "0" would hide the send button).
     * [2] is not read.
     */
    private static void openPm(Activity from, String number, String name) {
        Intent intent = new Intent(from, _04_pm.class);
        intent.putExtra("key_name", new String[]{number, name, "0", number});
        from.startActivity(intent);
    }
}
