/*
 * Fills one chat row per position from the activity's parallel arrays, its input2 text, and a rank
 * table queried through the activity's database. getView inflates a fresh clv_khandan1 row on
 * every call, fills the text fields and sizes the read counter. It then aligns and tints the row
 * by comparing the sender with input2, picks a sticker drawable, and finally tries to load an
 * image from TABLE_DARAJE with Glide. The cursor it opens is stored on the activity as inboxCursor
 * and is closed at the start of the next getView call.
 */
package allah.reza.peste;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.tapsell.plus.ListRowConversationClickListener;

/**
 * Builds each chat row from parallel arrays on the activity, all read at the same position.
 * messages sets the row count, so every other array must be at least as long.
 */
public final class KhandanMessageAdapter extends ArrayAdapter {
    /**
     * Source of every array read in getView; it also supplies the inflater, assets, database and
     * the shared cursor.
     */
    public final _05_khandan1a activity;

    public KhandanMessageAdapter(_05_khandan1a activity) {
        // Backing the adapter with messages makes getCount equal messages.length, so position
        // never exceeds messages.length - 1.
        super(activity, R.layout.clv_khandan1, activity.messages);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        _05_khandan1a act = this.activity;
        // convertView is ignored, so every row is inflated new and layout changes made below, such
        // as the 0x0 sticker, can never carry over into another row.
        View rowView = act.getLayoutInflater().inflate(R.layout.clv_khandan1, parent, false);

        TextView readCounter = rowView.findViewById(R.id.tvread);
        TextView messagePreview = rowView.findViewById(R.id.tvpayam);
        TextView sentDate = rowView.findViewById(R.id.tvtarikh);
        TextView sentTime = rowView.findViewById(R.id.tvsaat);
        TextView userNumber = rowView.findViewById(R.id.tvversion);
        TextView senderName = rowView.findViewById(R.id.tvesm);
        ImageView stickerView = rowView.findViewById(R.id.imge);
        TextView inCount = rowView.findViewById(R.id.tvindex_in);
        TextView upCount = rowView.findViewById(R.id.tvindex_up);
        TextView title = rowView.findViewById(R.id.tvpsn1);
        TextView summary = rowView.findViewById(R.id.tvpsn2);
        TextView messageNumber = rowView.findViewById(R.id.tvesm2);
        LinearLayout messageBlock = rowView.findViewById(R.id.lb);
        LinearLayout chatBlock = rowView.findViewById(R.id.lba);

        // The listener receives this adapter, the row position and the constant 1. It is attached
        // to messageBlock only, so taps elsewhere in the row do not reach it.
        messageBlock.setOnClickListener(new ListRowConversationClickListener(this, position, 1));

        // Turns the chat block 180 degrees on every row, whoever the sender is.
        chatBlock.setRotation(180);

        // The font asset is loaded again for each row, and only readCounter uses it.
        Typeface font = Typeface.createFromAsset(act.getAssets(), "Fonts/h2.ttf");
        readCounter.setTypeface(font);
        messagePreview.setText(String.valueOf(act.messages[position]));
        // senderNumbers is compared with input2 further down, so this label shows the same value
        // that decides the row's alignment.
        userNumber.setText("شماره کاربری : " + act.senderNumbers[position]);
        sentTime.setText(String.valueOf(act.times[position]));
        sentDate.setText(String.valueOf(act.dates[position]));
        senderName.setText(String.valueOf(act.senderNames[position]));
        messageNumber.setText(String.valueOf(act.s10Values[position]));
        inCount.setText("⬇" + act.sentCounts[position]);
        upCount.setText("⬆" + act.receivedCounts[position]);
        // Replaces the arrow text set one line earlier with the 1-based row number, so position 0
        // shows 1 and position 4 shows 5.
        inCount.setText(String.valueOf(position + 1));
        title.setText(String.valueOf(act.s3Values[position]));
        summary.setText(String.valueOf(act.recipientIds[position]));
        // The counter starts collapsed at 0x0 and is only given wrap_content size when readFlags is
        // "0".
        readCounter.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        // readFlags[position] must not be null, or equals throws here.
        if (act.readFlags[position].equals("0")) {
            readCounter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            readCounter.setText(String.valueOf(act.unreadCounts[position]));
        }
        // Rows default to RIGHT with the layout's own background. When senderNumbers matches the
        // text now in input2 (for example both "42"), the row gets a fixed light tint and LEFT
        // alignment. senderNumbers[position] must be non-null.
        int gravity = Gravity.RIGHT;
        if (act.senderNumbers[position].equals(String.valueOf(act.input2.getText()))) {
            messageBlock.setBackgroundColor(Color.parseColor("#E0CFE3"));
            gravity = Gravity.LEFT;
        }
        chatBlock.setGravity(gravity);

        // Unknown sticker ids hide the image but still fall through to the rank image lookup below
        stickers:
        {
            // Matching is exact string equality, so "7" selects stk07, but "07", " 7" or "0" fall
            // to the else branch and hide the image. A null entry throws here, outside the try
            // below, and the exception propagates out of getView.
            int stickerRes;
            if (act.stickerIds[position].equals("1")) stickerRes = R.drawable.stk01;
            else if (act.stickerIds[position].equals("2")) stickerRes = R.drawable.stk02;
            else if (act.stickerIds[position].equals("3")) stickerRes = R.drawable.stk03;
            else if (act.stickerIds[position].equals("4")) stickerRes = R.drawable.stk04;
            else if (act.stickerIds[position].equals("5")) stickerRes = R.drawable.stk05;
            else if (act.stickerIds[position].equals("6")) stickerRes = R.drawable.stk06;
            else if (act.stickerIds[position].equals("7")) stickerRes = R.drawable.stk07;
            else if (act.stickerIds[position].equals("8")) stickerRes = R.drawable.stk08;
            else if (act.stickerIds[position].equals("9")) stickerRes = R.drawable.stk09;
            else if (act.stickerIds[position].equals("10")) stickerRes = R.drawable.stk10;
            else if (act.stickerIds[position].equals("11")) stickerRes = R.drawable.stk11;
            else if (act.stickerIds[position].equals("12")) stickerRes = R.drawable.stk12;
            else if (act.stickerIds[position].equals("13")) stickerRes = R.drawable.stk13;
            else if (act.stickerIds[position].equals("14")) stickerRes = R.drawable.stk14;
            else if (act.stickerIds[position].equals("15")) stickerRes = R.drawable.stk15;
            else if (act.stickerIds[position].equals("16")) stickerRes = R.drawable.stk16;
            else if (act.stickerIds[position].equals("17")) stickerRes = R.drawable.stk17;
            else if (act.stickerIds[position].equals("18")) stickerRes = R.drawable.stk18;
            else if (act.stickerIds[position].equals("19")) stickerRes = R.drawable.stk19;
            else if (act.stickerIds[position].equals("20")) stickerRes = R.drawable.stk20;
            else if (act.stickerIds[position].equals("21")) stickerRes = R.drawable.stk21;
            else if (act.stickerIds[position].equals("22")) stickerRes = R.drawable.stk22;
            else if (act.stickerIds[position].equals("23")) stickerRes = R.drawable.stk23;
            else if (act.stickerIds[position].equals("24")) stickerRes = R.drawable.stk24;
            else if (act.stickerIds[position].equals("25")) stickerRes = R.drawable.stk25;
            else if (act.stickerIds[position].equals("26")) stickerRes = R.drawable.stk26;
            else if (act.stickerIds[position].equals("27")) stickerRes = R.drawable.stk27;
            else if (act.stickerIds[position].equals("28")) stickerRes = R.drawable.stk28;
            else if (act.stickerIds[position].equals("29")) stickerRes = R.drawable.stk29;
            else if (act.stickerIds[position].equals("30")) stickerRes = R.drawable.stk30;
            else if (act.stickerIds[position].equals("31")) stickerRes = R.drawable.stk31;
            else if (act.stickerIds[position].equals("32")) stickerRes = R.drawable.stk32;
            else if (act.stickerIds[position].equals("33")) stickerRes = R.drawable.stk33;
            else if (act.stickerIds[position].equals("34")) stickerRes = R.drawable.stk34;
            else if (act.stickerIds[position].equals("35")) stickerRes = R.drawable.stk35;
            else if (act.stickerIds[position].equals("36")) stickerRes = R.drawable.stk36;
            else if (act.stickerIds[position].equals("37")) stickerRes = R.drawable.stk37;
            else if (act.stickerIds[position].equals("38")) stickerRes = R.drawable.stk38;
            else if (act.stickerIds[position].equals("39")) stickerRes = R.drawable.stk39;
            else if (act.stickerIds[position].equals("40")) stickerRes = R.drawable.stk40;
            else if (act.stickerIds[position].equals("41")) stickerRes = R.drawable.stk41;
            else if (act.stickerIds[position].equals("42")) stickerRes = R.drawable.stk42;
            else if (act.stickerIds[position].equals("43")) stickerRes = R.drawable.stk43;
            else if (act.stickerIds[position].equals("44")) stickerRes = R.drawable.stk44;
            else if (act.stickerIds[position].equals("45")) stickerRes = R.drawable.stk45;
            else if (act.stickerIds[position].equals("46")) stickerRes = R.drawable.stk46;
            else if (act.stickerIds[position].equals("47")) stickerRes = R.drawable.stk47;
            else if (act.stickerIds[position].equals("48")) stickerRes = R.drawable.stk48;
            else if (act.stickerIds[position].equals("49")) stickerRes = R.drawable.stk49;
            else if (act.stickerIds[position].equals("50")) stickerRes = R.drawable.stk50;
            else if (act.stickerIds[position].equals("51")) stickerRes = R.drawable.stk51;
            else if (act.stickerIds[position].equals("52")) stickerRes = R.drawable.stk52;
            else if (act.stickerIds[position].equals("53")) stickerRes = R.drawable.stk53;
            else if (act.stickerIds[position].equals("54")) stickerRes = R.drawable.stk54;
            else if (act.stickerIds[position].equals("55")) stickerRes = R.drawable.stk55;
            else if (act.stickerIds[position].equals("56")) stickerRes = R.drawable.stk56;
            else if (act.stickerIds[position].equals("57")) stickerRes = R.drawable.stk57;
            else if (act.stickerIds[position].equals("58")) stickerRes = R.drawable.stk58;
            else if (act.stickerIds[position].equals("59")) stickerRes = R.drawable.stk59;
            else if (act.stickerIds[position].equals("60")) stickerRes = R.drawable.stk60;
            else {
                stickerView.setImageResource(R.drawable.empty);
                stickerView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                break stickers;
            }
            // Reached only for ids "1" to "60"; the view keeps its inflated size because the row
            // is new.
            stickerView.setImageResource(stickerRes);
        }

        // Whatever the sticker branch chose, this block reads row
        // Integer.valueOf(stickerIds[position]) of TABLE_DARAJE (id "3" moves to the fourth row).
        // Glide then loads the value at column index 7 into stickerView, and that load takes over
        // the image set above.
        try {
            // Closing the cursor left by the previous getView call before replacing the field
            // keeps calls from piling up open cursors.
            if (act.inboxCursor != null) act.inboxCursor.close();
            act.inboxCursor = act.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            // A non-numeric id throws NumberFormatException. An index past the table's end makes
            // moveToPosition return false, so getString(7) throws. The catch swallows both,
            // leaving the sticker drawable or the empty 0x0 image in place.
            act.inboxCursor.moveToPosition(Integer.valueOf(act.stickerIds[position]));
            // DiskCacheStrategy.ALL keeps both the original data and the resized result on disk,
            // so rows sharing a rank id reuse the cached image.
            Glide.with(stickerView)
                    .load(act.inboxCursor.getString(7))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(stickerView);
        } catch (Exception ignored) {
        }

        return rowView;
    }
}
