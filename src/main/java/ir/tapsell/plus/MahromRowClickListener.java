package ir.tapsell.plus;

import allah.reza.peste.MahromAdapter;
import allah.reza.peste._06_mahrom;
import allah.reza.peste._10_find;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Clicks on one row of the kicked-users list. mode 0 (user name) copies the name; 1 (manager's
 * code) and 2 (user's code) open _10_find on that number; 3 (bunshot) asks the server to release
 * this user, which only the manager who kicked them or the chat owner may do.
 */
public final class MahromRowClickListener implements View.OnClickListener {
    public final MahromAdapter adapter;
    public final int position;
    public final int mode;

    public MahromRowClickListener(MahromAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        _06_mahrom activity = adapter.activity;
        switch (mode) {
            case 0: {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(String.valueOf(activity.userNames[position]));
                Toast.makeText(activity.getBaseContext(), "کپی شد", Toast.LENGTH_SHORT).show();
                return;
            }
            case 1:
            case 2: {
                String number = mode == 1 ? activity.managerCodes[position] : activity.userCodes[position];
                Intent intent = new Intent(activity, _10_find.class);
                intent.putExtra("key_name", new String[]{String.valueOf(number)});
                activity.startActivity(intent);
                return;
            }
            default: {
                activity.targetCode = String.valueOf(activity.userCodes[position]);
                ResponseHandler2 listener = new ResponseHandler2(activity, 9);
                RequestErrorHandler errorListener = new RequestErrorHandler(13);
                activity.client.add(new MahromRequest(activity, activity.unShootUrl, listener, errorListener, 2));
                return;
            }
        }
    }
}
