/*
 * Fills one row of the second message list from _05_khandan1b's parallel arrays. Each row's
 * recipient is compared with selectedItems[1] to decide alignment and a yellow background. getView
 * inflates a fresh clv_khandan3 row on each call, fills the text and sizes the read counter. It
 * then picks a sticker drawable and tries to load a rank image from TABLE_DARAJE through the
 * activity's database. The query cursor lives on the activity as pmCursor and is closed at the
 * start of the next getView call.
 */
package allah.reza.peste;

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

import ir.tapsell.plus.DialogButtonClickListener;

/**
 * Row builder for the second message list. It reads parallel arrays on the activity at the same
 * position, and messages sets the row count.
 */
public final class KhandanSecondMessageAdapter extends ArrayAdapter {
    /**
     * Owner of the arrays, selectedItems, database and pmCursor that getView reads and replaces.
     */
    public final _05_khandan1b activity;

    public KhandanSecondMessageAdapter(_05_khandan1b act) {
        // Backing the adapter with messages makes getCount equal messages.length; the other arrays
        // are only indexed, never counted.
        super(act, R.layout.clv_khandan3, act.messages);
        this.activity = act;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        _05_khandan1b act = this.activity;
        // convertView is never reused, so each call inflates a fresh row. Per-row layout changes,
        // such as the 0x0 sticker or the collapsed counter, cannot carry over to later rows.
        View view = act.getLayoutInflater().inflate(R.layout.clv_khandan3, parent, false);

        TextView read = view.findViewById(R.id.tvread);
        TextView payam = view.findViewById(R.id.tvpayam);
        TextView tarikh = view.findViewById(R.id.tvtarikh);
        TextView saat = view.findViewById(R.id.tvsaat);
        TextView version = view.findViewById(R.id.tvversion);
        TextView esm = view.findViewById(R.id.tvesm);
        ImageView imge = view.findViewById(R.id.imge);
        TextView indexIn = view.findViewById(R.id.tvindex_in);
        TextView indexUp = view.findViewById(R.id.tvindex_up);
        TextView psn1 = view.findViewById(R.id.tvpsn1);
        TextView psn2 = view.findViewById(R.id.tvpsn2);
        LinearLayout lb = view.findViewById(R.id.lb);
        LinearLayout lba = view.findViewById(R.id.lba);

        // The listener receives this adapter, the payam view itself and the constant 22; only taps
        // on the message text reach it.
        payam.setOnClickListener(new DialogButtonClickListener(this, payam, 22));

        // The font is loaded from assets again on each call and applied to the read counter only.
        Typeface tf = Typeface.createFromAsset(act.getAssets(), "Fonts/h2.ttf");
        read.setTypeface(tf);
        // Rotates the whole chat block 180 degrees on every row before any content is filled in.
        lba.setRotation(180);

        payam.setText(String.valueOf(act.messages[position]));
        // A fixed label prefix is joined to the sender number. A null entry prints as "null" here
        // instead of throwing, unlike the readFlags check below.
        version.setText("شماره کاربری : " + act.senderNumbers[position]);
        saat.setText(String.valueOf(act.times[position]));
        tarikh.setText(String.valueOf(act.dates[position]));
        esm.setText(String.valueOf(act.senderNames[position]));
        // indexIn keeps a down arrow plus the sentCounts value, and indexUp an up arrow plus
        // receivedCounts, so a count of 5 shows as ⬇5.
        indexIn.setText("⬇" + act.sentCounts[position]);
        indexUp.setText("⬆" + act.receivedCounts[position]);
        psn1.setText(String.valueOf(act.s3Values[position]));
        psn2.setText(String.valueOf(act.recipientIds[position]));
        // The counter starts collapsed at 0x0 and is only given wrap_content size when readFlags is
        // "0".
        read.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        // readFlags[position] must not be null, or equals throws here.
        if (act.readFlags[position].equals("0")) {
            read.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            read.setText(String.valueOf(act.unreadCounts[position]));
        }

        // Every other row keeps RIGHT alignment and the layout's own background; with
        // selectedItems[1] of "42", a row whose recipient is "17" stays right-aligned.
        // recipientIds[position] must also be non-null.
        int gravity2 = Gravity.RIGHT;
        // selectedItems needs at least two elements. Rows whose recipient equals its second entry
        // get the yellow background and LEFT gravity.
        if (act.recipientIds[position].equals(act.selectedItems[1])) {
            lb.setBackgroundResource(R.drawable.z_yellow);
            gravity2 = Gravity.LEFT;
        }
        lba.setGravity(gravity2);

        // Unknown sticker ids hide the image but still fall through to the rank image lookup below
        stickers:
        {
            int stickerRes;
            // Ids are compared as exact strings, so "12" picks stk12 while "012" or "12 " hides
            // the image. A null entry throws outside any try and propagates out of getView.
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
                imge.setImageResource(R.drawable.empty);
                imge.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                break stickers;
            }
            // Only ids "1" to "60" reach here, and the view keeps its inflated size because the
            // row is new.
            imge.setImageResource(stickerRes);
        }

        // Whatever the branch above chose, the block reads row
        // Integer.valueOf(stickerIds[position]) of TABLE_DARAJE (id "2" is the third row). It
        // hands the value at column index 7 to Glide, which then takes over imge's image.
        try {
            // Closing the cursor from the previous call before replacing pmCursor stops each row
            // from leaving its own cursor open.
            if (act.pmCursor != null) act.pmCursor.close();
            act.pmCursor = act.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            // Non-numeric ids throw NumberFormatException. Out-of-range ids leave the cursor
            // unpositioned, so getString throws. The empty catch hides both, and the drawable
            // chosen above stays.
            act.pmCursor.moveToPosition(Integer.valueOf(act.stickerIds[position]));
            // Glide is tied to the lifecycle of imge. DiskCacheStrategy.ALL keeps both source and
            // transformed images on disk for rows with the same rank id.
            Glide.with(imge)
                    .load(act.pmCursor.getString(7))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imge);
        } catch (Exception ignored) {
        }

        return view;
    }
}
