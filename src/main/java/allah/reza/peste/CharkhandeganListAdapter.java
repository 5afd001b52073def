package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Rows of charkhandegan (the top wheel spinners): place, name (s4), user code (id) and rank (s15,
 * the row of TABLE_DARAJE whose column 1 names it; user "1" is the chat owner). A fresh
 * clv_charkhandegan row is inflated on every call.
 */
public final class CharkhandeganListAdapter extends ArrayAdapter<String> {
    public final charkhandegan activity;

    public CharkhandeganListAdapter(charkhandegan activity) {
        super(activity, R.layout.clv_charkhandegan, activity.userCodes);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View item = activity.getLayoutInflater().inflate(R.layout.clv_charkhandegan, parent, false);
        TextView tvid = item.findViewById(R.id.tvid);
        TextView tvLatife = item.findViewById(R.id.tv_latife);
        TextView tvNum = item.findViewById(R.id.tv_num);
        TextView tvdrj = item.findViewById(R.id.tvdrj);

        tvid.setText(String.valueOf(position + 1));
        tvLatife.setText(String.valueOf(activity.names[position]));
        tvNum.setText("کد کاربری : " + activity.userCodes[position]);
        String rank = String.valueOf(activity.ranks[position]);
        if (String.valueOf(activity.userCodes[position]).equals("1")) {
            tvdrj.setText("مالک\u200cچت (" + rank + ")");
        } else {
            try {
                if (activity.cursor != null) activity.cursor.close();
                activity.cursor = activity.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
                activity.cursor.moveToPosition(Integer.parseInt(rank));
                tvdrj.setText(activity.cursor.getString(1) + " (" + rank + ")");
            } catch (Exception e) {
                tvdrj.setText(" (" + rank + ")");
            }
        }
        return item;
    }
}
