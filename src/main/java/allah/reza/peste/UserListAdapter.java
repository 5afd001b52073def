package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.tapsell.plus.cd;

public final class UserListAdapter extends ArrayAdapter {
    public final _09_karbaran screen;

    public UserListAdapter(_09_karbaran screen) {
        super(screen, R.layout.clv_karbaran, screen.userCodes);
        this.screen = screen;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final _09_karbaran screen = this.screen;
        View view = screen.getLayoutInflater().inflate(R.layout.clv_karbaran, parent, false);
        TextView tv_latife = view.findViewById(R.id.tv_latife);
        TextView tv_num = view.findViewById(R.id.tv_num);
        Button b = view.findViewById(R.id.bpm);
        TextView saat = view.findViewById(R.id.tvid);
        TextView notif = view.findViewById(R.id.tvdrj);
        ImageView taj = view.findViewById(R.id.ivtaj);
        b.setOnClickListener((new cd(this, position, 2)));
        tv_latife.setText(String.valueOf(screen.names[position]));
        tv_num.setText("شماره کاربری : " + screen.userCodes[position]);
        saat.setText(String.valueOf(position + 1));
        String rankText;
        if (screen.userCodes[position].equals("1")) {
            rankText = "مالک\u200cچت (" + screen.ranks[position] + ")";
            notif.setText(rankText);
        } else {
            try {
                // the stored value is the row index of the rank in TABLE_DARAJE
                int Z_ID = Integer.valueOf(screen.ranks[position]);
                if (screen.cursor != null) screen.cursor.close();
                screen.cursor = screen.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
                screen.cursor.moveToPosition(Z_ID);
                rankText = String.valueOf(screen.cursor.getString(1));
                notif.setText(rankText + " (" + Z_ID + ')');
            } catch (Exception e) {
                rankText = " (" + screen.ranks[position] + ')';
                notif.setText(rankText);
            }
        }

        return view;
    }
}
