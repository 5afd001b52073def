/*
 * Handles taps on a row of the managers list, reading that row's entries from the activity's
 * parallel arrays at the adapter position. The position is fixed when the listener is built, so
 * the arrays must still line up with the rows when the tap comes.
 */
package ir.tapsell.plus;

import allah.reza.peste.ModirAdapter;
import allah.reza.peste._04_pm;
import allah.reza.peste._08_modiran;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Managers list rows. mode 0 (the user-number line) copies the manager's number; mode 1 (bpm)
 * opens a private conversation with the manager: key_name = {number, name, rank, number}.
 */
public final class ManagerRowClickListener implements View.OnClickListener {
    public final ModirAdapter adapter;
    public final int position;
    public final int mode;

    public ManagerRowClickListener(ModirAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        _08_modiran activity = adapter.activity;
        String number = String.valueOf(activity.userCodes[position]);
        switch (mode) {
            case 0: {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(number);
                Toast.makeText(activity.getBaseContext(), "کپی شد", Toast.LENGTH_SHORT).show();
                return;
            }
            // Any mode other than 0 opens the conversation.
            default: {
                Intent intent = new Intent(activity, _04_pm.class);
                // The number fills both the first and the last slot, so key_name always holds four
                // entries, e.g. {"123", name, rank, "123"}.
                intent.putExtra("key_name", new String[]{number, String.valueOf(activity.names[position]),
                        String.valueOf(activity.ranks[position]), number});
                activity.startActivity(intent);
                return;
            }
        }
    }
}
