/*
 * Lists the users of the _09_karbaran screen, one row per entry in its userCodes array, with name,
 * code, row number, rank and a message button. The screen's parallel arrays names, userCodes and
 * ranks are read at the same position. Rank text comes from the table TABLE_DARAJE in the screen's
 * database, except for code "1", which gets a fixed owner label.
 */
package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.tapsell.plus.ListRowConversationClickListener;

public final class UserListAdapter extends ArrayAdapter {
    public final _09_karbaran screen;

    public UserListAdapter(_09_karbaran screen) {
        // userCodes is the backing array, so the row count equals its length.
        super(screen, R.layout.clv_karbaran, screen.userCodes);
        this.screen = screen;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final _09_karbaran screen = this.screen;
        // Each call inflates a new row and ignores convertView.
        View view = screen.getLayoutInflater().inflate(R.layout.clv_karbaran, parent, false);
        TextView nameView = view.findViewById(R.id.tv_latife);
        TextView codeView = view.findViewById(R.id.tv_num);
        Button pmButton = view.findViewById(R.id.bpm);
        TextView rowNumber = view.findViewById(R.id.tvid);
        TextView rankView = view.findViewById(R.id.tvdrj);
        ImageView crownView = view.findViewById(R.id.ivtaj);
        // The listener gets the adapter, the row position and the number 2.
        pmButton.setOnClickListener((new ListRowConversationClickListener(this, position, 2)));
        nameView.setText(String.valueOf(screen.names[position]));
        codeView.setText("شماره کاربری : " + screen.userCodes[position]);
        // Displayed numbers start at 1, while position starts at 0.
        rowNumber.setText(String.valueOf(position + 1));
        String rankText;
        if (screen.userCodes[position].equals("1")) {
            rankText = "مالک\u200cچت (" + screen.ranks[position] + ")";
            rankView.setText(rankText);
        } else {
            try {
                // the stored value is the row index of the rank in TABLE_DARAJE
                int rank = Integer.valueOf(screen.ranks[position]);
                // The screen's single cursor is closed before it is replaced, so only one stays
                // open. For example, a rank of 3 moves to the fourth row and shows its second
                // column as "name (3)". A non-numeric rank or a missing row lands in the catch and
                // shows only the raw value in parentheses.
                if (screen.cursor != null) screen.cursor.close();
                screen.cursor = screen.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
                screen.cursor.moveToPosition(rank);
                rankText = String.valueOf(screen.cursor.getString(1));
                rankView.setText(rankText + " (" + rank + ')');
            } catch (Exception e) {
                rankText = " (" + screen.ranks[position] + ')';
                rankView.setText(rankText);
            }
        }

        return view;
    }
}
