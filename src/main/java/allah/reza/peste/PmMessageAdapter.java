package allah.reza.peste;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.tapsell.plus.DialogButtonClickListener;

/**
 * Rows of the private-message conversation, from the parallel arrays loadMessages fills (index 0
 * the newest). A row the user sent (s4 is the partner) sits on the right, a received one on the
 * left. Tapping the text goes to DialogButtonClickListener case 21 (copy, rating, colour preview); "پاسخ" quotes the
 * message into the reply strip; "شوت" reports a received message through the shot dialog, for
 * users with the shoot right (position 15, column 2 is "shot_m1", as _10_find checks).
 */
public final class PmMessageAdapter extends ArrayAdapter implements View.OnClickListener {
    public final _04_pm activity;

    public PmMessageAdapter(_04_pm activity) {
        super(activity, R.layout.clv_pm, activity.messageArray);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        _04_pm act = this.activity;
        View view = act.getLayoutInflater().inflate(R.layout.clv_pm, parent, false);

        TextView esm = view.findViewById(R.id.tvesm);
        TextView payam = view.findViewById(R.id.tvpayam);
        TextView tarikh = view.findViewById(R.id.tvtarikh);
        TextView saat = view.findViewById(R.id.tvsaat);
        TextView reply = view.findViewById(R.id.tvreply);
        TextView bshot = view.findViewById(R.id.bshot);
        ImageView imge = view.findViewById(R.id.imge);
        LinearLayout lb = view.findViewById(R.id.lb);
        LinearLayout lba = view.findViewById(R.id.lba);

        payam.setOnClickListener(new DialogButtonClickListener(this, payam, 21));
        reply.setTag(position);
        reply.setOnClickListener(this);
        bshot.setTag(position);
        bshot.setOnClickListener(this);

        String message = String.valueOf(act.messageArray[position]);
        esm.setText(String.valueOf(act.senderNameArray[position]));
        payam.setText(message);
        // A quoted reply is stored as "<quote>〜~ <reply>" and shown as in the chat rows.
        String[] parts = message.split("\u301c~");
        if (parts.length > 1) {
            String res = "&#32;<i>" + TextUtils.htmlEncode(parts[0]) + "</i><br><br>\u21b2"
                    + TextUtils.htmlEncode(parts[1]);
            payam.setText(Html.fromHtml(res.replace("\n", "<br>")));
        }
        tarikh.setText(String.valueOf(act.dateArray[position]));
        saat.setText(String.valueOf(act.timeArray[position]));

        boolean mine = String.valueOf(act.sentforArray[position]).equals(String.valueOf(act.partnerInfo[0]));
        if (mine) {
            lb.setBackgroundResource(R.drawable.z_green);
            lba.setGravity(Gravity.RIGHT);
        } else {
            lb.setBackgroundResource(R.drawable.z_white);
            lba.setGravity(Gravity.LEFT);
        }
        if (mine || !"shot_m1".equals(act.ertbaz1a)) {
            bshot.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }

        // Tiles "1" to "60" are the sticker images of TABLE_DARAJE rows 1 to 60, column 7, as on
        // the screen's tiles; "0" or anything else shows no sticker.
        String sticker = String.valueOf(act.stickerArray[position]);
        int number = 0;
        try {
            number = Integer.parseInt(sticker);
        } catch (NumberFormatException ignored) {
        }
        if (number < 1 || number > 60) {
            imge.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        } else {
            imge.setImageResource(act.getResources().getIdentifier(String.format("stk%02d", number), "drawable", act.getPackageName()));
            try {
                android.database.Cursor daraje = act.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
                if (daraje.moveToPosition(number)) {
                    Glide.with(imge).load(daraje.getString(7)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imge);
                }
                daraje.close();
            } catch (Exception ignored) {
            }
        }
        return view;
    }

    /** "پاسخ" and "شوت" of a row; the row's position is the view's tag. */
    @Override
    public final void onClick(View view) {
        _04_pm act = this.activity;
        int position = (Integer) view.getTag();
        String message = String.valueOf(act.messageArray[position]);
        if (view.getId() == R.id.bshot) {
            act.shotname = String.valueOf(act.senderNameArray[position]);
            act.shotMessage = message;
            act.shotEvidence = message;
            act.shotReason = act.reas[0];
            _04_pm.showShotDialog(act);
            return;
        }
        // Only the answer part of a message that itself quotes another is quoted.
        String[] parts = message.split("\u301c~");
        act.quotedText = parts[parts.length - 1].trim();
        act.brep.setText(act.quotedText);
        act.l_rip.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        act.etp.requestFocus();
    }
}
