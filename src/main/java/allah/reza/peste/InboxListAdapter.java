package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows of the inbox, from _03_inbox's parallel arrays (ids sets the row count): sender's name and
 * number, the last message, its date and time, its sticker, the unread count (hidden at 0), and
 * "حذف", which asks to delete the conversation (InboxDeleteHolder). Tapping the row opens it.
 */
public final class InboxListAdapter extends ArrayAdapter {
    public final _03_inbox activity;

    public InboxListAdapter(_03_inbox activity) {
        super(activity, R.layout.clv_inbox, activity.ids);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        _03_inbox act = this.activity;
        View view = act.getLayoutInflater().inflate(R.layout.clv_inbox, parent, false);

        TextView esm = view.findViewById(R.id.tvesm);
        TextView id = view.findViewById(R.id.tvid);
        TextView payam = view.findViewById(R.id.tvpayam);
        TextView tarikh = view.findViewById(R.id.tvtarikh);
        TextView saat = view.findViewById(R.id.tvsaat);
        TextView read = view.findViewById(R.id.tvread);
        TextView delete = view.findViewById(R.id.tvdelete);
        ImageView imge = view.findViewById(R.id.imge);

        esm.setText(act.names[position]);
        id.setText("شماره کاربری : " + act.numbers[position]);
        payam.setText(act.messages[position].replace("\u301c~", " ↲"));
        tarikh.setText(act.dates[position]);
        saat.setText(act.times[position]);
        if (act.unreadCounts[position].equals("0")) {
            read.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        } else {
            read.setText(act.unreadCounts[position]);
        }
        // Stickers "1" to "60" show their drawable; anything else hides the image.
        int sticker = 0;
        try {
            sticker = Integer.parseInt(act.stickers[position]);
        } catch (NumberFormatException ignored) {
        }
        if (sticker >= 1 && sticker <= 60) {
            imge.setImageResource(act.getResources().getIdentifier(String.format("stk%02d", sticker), "drawable", act.getPackageName()));
        } else {
            imge.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
        delete.setOnClickListener(new InboxDeleteHolder(this, position));
        return view;
    }
}
