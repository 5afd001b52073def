/*
 * Binds one message row of the _05_khandan2 list from parallel arrays held on the activity, all
 * indexed by the same position. getView inflates a new clv_khandan2 row and fills its text views.
 * It shows the unread counter only when the row's flag is "0", and tints and aligns the row by
 * comparing its sender number with the text of editText2. It then picks a sticker drawable from
 * the tags "1" to "60". Finally it queries TABLE_DARAJE through the activity's shared inboxCursor
 * and hands column 7 of the selected row to Glide for the same image view. Each call closes and
 * replaces that cursor, so only the last bound row's cursor stays open.
 */
package allah.reza.peste;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.tapsell.plus.DialogButtonClickListener;

// Adapter for the "_05_khandan2" activity's list. A fresh row is inflated
// on every getView() call. The read counter and the sticker image are
// hidden by giving them 0×0 LayoutParams rather than View.setVisibility().
public final class KhandanAdapter extends ArrayAdapter {

    // The activity is used both as the ArrayAdapter context and as the
    // view-inflater for row layouts.
    public final _05_khandan2 activity;

    /**
     * The list is backed by activity.messages. Every other array read in getView is indexed by the
     * same position, so each must be at least as long as messages.
     */
    public KhandanAdapter(_05_khandan2 activity) {
        super(activity, R.layout.clv_khandan2, activity.messages);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The inflater comes from the activity, so rows are inflated with the activity's theme;
        // the parent is passed only for layout params, with attachToParent false.
        LayoutInflater inflater=activity.getLayoutInflater();

        // Inflate the layout for each list row
        View view = inflater.inflate(R.layout.clv_khandan2, parent, false);

        TextView readCounter = view.findViewById(R.id.tvread); // hidden behind LayoutParams(0,0),
        // shown as wrap_content below if flags[position]=="0"
        TextView messageView = view.findViewById(R.id.tvpayam);
        TextView dateView = view.findViewById(R.id.tvtarikh);
        TextView timeView = view.findViewById(R.id.tvsaat);
        TextView userNumber = view.findViewById(R.id.tvversion);
        TextView nameView = view.findViewById(R.id.tvesm);
        ImageView stickerView = view.findViewById(R.id.imge); //sticker
        TextView inCount = view.findViewById(R.id.tvindex_in);//in
        TextView upCount = view.findViewById(R.id.tvindex_up);//up
        TextView psn1 = view.findViewById(R.id.tvpsn1);
        TextView psn2 = view.findViewById(R.id.tvpsn2);
        TextView messageNumber = view.findViewById(R.id.tvesm2);
        LinearLayout messageBox = view.findViewById(R.id.lb);
        LinearLayout rowBox = view.findViewById(R.id.lba);


        // The font is created from assets on every getView call and then shared by the name and
        // the message-number views of this row only.
        Typeface nameFont = Typeface.createFromAsset(activity.getAssets(), "Fonts/h2.ttf");
        nameView.setTypeface(nameFont);
        messageNumber.setTypeface(nameFont);

        // The "lba" container is rotated 180°; its gravity is set per row below.
        rowBox.setRotation(180);
        // No position is passed here; the listener receives the message view itself and the code
        // 23. The same listener class is built with code 24 elsewhere, so this integer separates
        // the two uses.
        messageView.setOnClickListener(new DialogButtonClickListener(KhandanAdapter.this, messageView, 23));

        //set data for views inside the row using position
        messageView.setText(String.valueOf(activity.messages[position])); //payam
        // The same senderNumbers entry shown here is later compared with editText2, so what the
        // user sees and the alignment test always read the same value.
        userNumber.setText("شماره کاربری : "+String.valueOf(activity.senderNumbers[position]));
        timeView.setText(String.valueOf(activity.times[position])); //saat
        dateView.setText(String.valueOf(activity.dates[position])); //tarikh
        nameView.setText(String.valueOf(activity.senderNames[position]));
        messageNumber.setText(String.valueOf(activity.s10Values[position]));
        // String.valueOf turns a null count into the text "null", so a missing entry shows as
        // "⬇null" rather than throwing.
        inCount.setText("⬇" + String.valueOf(activity.receivedCounts[position])); //in
        upCount.setText("⬆" + String.valueOf(activity.sentCounts[position])); //up
        psn1.setText(String.valueOf(activity.s3Values[position]));
        psn2.setText(String.valueOf(activity.recipientIds[position]));

        // Hidden (0×0) unless this row's flag is "0".
        readCounter.setLayoutParams(new LinearLayout.LayoutParams( 0 , 0 ));
        // readFlags[position] must be non-null, because equals is called on it and nothing here
        // catches the exception. For example, flag "0" with an unread count of 3 shows "3"; flag
        // "1" leaves the view at 0×0.
        if(activity.readFlags[position].equals("0")) {

            // These are LinearLayout params, so tvread's parent in the row layout has to be a
            // LinearLayout for them to take effect.
            readCounter.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT ));
            readCounter.setText(String.valueOf(activity.unreadCounts[position]));
        }

        // Rows whose user code matches the current one get a tinted
        // background and left gravity; all others are right-aligned.
        if( activity.senderNumbers[position].equals( String.valueOf(activity.editText2.getText()) ))
        {
            // The comparison reads editText2 when the row is bound, so editing the field only
            // affects rows bound afterwards. senderNumbers[position] must be non-null.
            messageBox.setBackgroundColor(Color.parseColor("#E0CFE3"));
            // rowBox is drawn rotated by 180°, so LEFT gravity places its content on the right of
            // the screen, and RIGHT on the left.
            rowBox.setGravity(Gravity.LEFT);
        }
        else
        {
            rowBox.setGravity(Gravity.RIGHT);
        }
        // Sticker image by tag; any other tag hides the image view.
        if (activity.stickerIds[position].equals("1")) {
            stickerView.setImageResource(R.drawable.stk01);
        } else if (activity.stickerIds[position].equals("2")) {
            stickerView.setImageResource(R.drawable.stk02);
        } else if (activity.stickerIds[position].equals("3")) {
            stickerView.setImageResource(R.drawable.stk03);
        } else if (activity.stickerIds[position].equals("4")) {
            stickerView.setImageResource(R.drawable.stk04);
        } else if (activity.stickerIds[position].equals("5")) {
            stickerView.setImageResource(R.drawable.stk05);
        } else if (activity.stickerIds[position].equals("6")) {
            stickerView.setImageResource(R.drawable.stk06);
        } else if (activity.stickerIds[position].equals("7")) {
            stickerView.setImageResource(R.drawable.stk07);
        } else if (activity.stickerIds[position].equals("8")) {
            stickerView.setImageResource(R.drawable.stk08);
        } else if (activity.stickerIds[position].equals("9")) {
            stickerView.setImageResource(R.drawable.stk09);
        } else if (activity.stickerIds[position].equals("10")) {
            stickerView.setImageResource(R.drawable.stk10);
        } else if (activity.stickerIds[position].equals("11")) {
            stickerView.setImageResource(R.drawable.stk11);
        } else if (activity.stickerIds[position].equals("12")) {
            stickerView.setImageResource(R.drawable.stk12);
        } else if (activity.stickerIds[position].equals("13")) {
            stickerView.setImageResource(R.drawable.stk13);
        } else if (activity.stickerIds[position].equals("14")) {
            stickerView.setImageResource(R.drawable.stk14);
        } else if (activity.stickerIds[position].equals("15")) {
            stickerView.setImageResource(R.drawable.stk15);
        } else if (activity.stickerIds[position].equals("16")) {
            stickerView.setImageResource(R.drawable.stk16);
        } else if (activity.stickerIds[position].equals("17")) {
            stickerView.setImageResource(R.drawable.stk17);
        } else if (activity.stickerIds[position].equals("18")) {
            stickerView.setImageResource(R.drawable.stk18);
        } else if (activity.stickerIds[position].equals("19")) {
            stickerView.setImageResource(R.drawable.stk19);
        } else if (activity.stickerIds[position].equals("20")) {
            stickerView.setImageResource(R.drawable.stk20);
        } else if (activity.stickerIds[position].equals("21")) {
            stickerView.setImageResource(R.drawable.stk21);
        } else if (activity.stickerIds[position].equals("22")) {
            stickerView.setImageResource(R.drawable.stk22);
        } else if (activity.stickerIds[position].equals("23")) {
            stickerView.setImageResource(R.drawable.stk23);
        } else if (activity.stickerIds[position].equals("24")) {
            stickerView.setImageResource(R.drawable.stk24);
        } else if (activity.stickerIds[position].equals("25")) {
            stickerView.setImageResource(R.drawable.stk25);
        } else if (activity.stickerIds[position].equals("26")) {
            stickerView.setImageResource(R.drawable.stk26);
        } else if (activity.stickerIds[position].equals("27")) {
            stickerView.setImageResource(R.drawable.stk27);
        } else if (activity.stickerIds[position].equals("28")) {
            stickerView.setImageResource(R.drawable.stk28);
        } else if (activity.stickerIds[position].equals("29")) {
            stickerView.setImageResource(R.drawable.stk29);
        } else if (activity.stickerIds[position].equals("30")) {
            stickerView.setImageResource(R.drawable.stk30);
        } else if (activity.stickerIds[position].equals("31")) {
            stickerView.setImageResource(R.drawable.stk31);
        } else if (activity.stickerIds[position].equals("32")) {
            stickerView.setImageResource(R.drawable.stk32);
        } else if (activity.stickerIds[position].equals("33")) {
            stickerView.setImageResource(R.drawable.stk33);
        } else if (activity.stickerIds[position].equals("34")) {
            stickerView.setImageResource(R.drawable.stk34);
        } else if (activity.stickerIds[position].equals("35")) {
            stickerView.setImageResource(R.drawable.stk35);
        } else if (activity.stickerIds[position].equals("36")) {
            stickerView.setImageResource(R.drawable.stk36);
        } else if (activity.stickerIds[position].equals("37")) {
            stickerView.setImageResource(R.drawable.stk37);
        } else if (activity.stickerIds[position].equals("38")) {
            stickerView.setImageResource(R.drawable.stk38);
        } else if (activity.stickerIds[position].equals("39")) {
            stickerView.setImageResource(R.drawable.stk39);
        } else if (activity.stickerIds[position].equals("40")) {
            stickerView.setImageResource(R.drawable.stk40);
        } else if (activity.stickerIds[position].equals("41")) {
            stickerView.setImageResource(R.drawable.stk41);
        } else if (activity.stickerIds[position].equals("42")) {
            stickerView.setImageResource(R.drawable.stk42);
        } else if (activity.stickerIds[position].equals("43")) {
            stickerView.setImageResource(R.drawable.stk43);
        } else if (activity.stickerIds[position].equals("44")) {
            stickerView.setImageResource(R.drawable.stk44);
        } else if (activity.stickerIds[position].equals("45")) {
            stickerView.setImageResource(R.drawable.stk45);
        } else if (activity.stickerIds[position].equals("46")) {
            stickerView.setImageResource(R.drawable.stk46);
        } else if (activity.stickerIds[position].equals("47")) {
            stickerView.setImageResource(R.drawable.stk47);
        } else if (activity.stickerIds[position].equals("48")) {
            stickerView.setImageResource(R.drawable.stk48);
        } else if (activity.stickerIds[position].equals("49")) {
            stickerView.setImageResource(R.drawable.stk49);
        } else if (activity.stickerIds[position].equals("50")) {
            stickerView.setImageResource(R.drawable.stk50);
        } else if (activity.stickerIds[position].equals("51")) {
            stickerView.setImageResource(R.drawable.stk51);
        } else if (activity.stickerIds[position].equals("52")) {
            stickerView.setImageResource(R.drawable.stk52);
        } else if (activity.stickerIds[position].equals("53")) {
            stickerView.setImageResource(R.drawable.stk53);
        } else if (activity.stickerIds[position].equals("54")) {
            stickerView.setImageResource(R.drawable.stk54);
        } else if (activity.stickerIds[position].equals("55")) {
            stickerView.setImageResource(R.drawable.stk55);
        } else if (activity.stickerIds[position].equals("56")) {
            stickerView.setImageResource(R.drawable.stk56);
        } else if (activity.stickerIds[position].equals("57")) {
            stickerView.setImageResource(R.drawable.stk57);
        } else if (activity.stickerIds[position].equals("58")) {
            stickerView.setImageResource(R.drawable.stk58);
        } else if (activity.stickerIds[position].equals("59")) {
            stickerView.setImageResource(R.drawable.stk59);
        } else if (activity.stickerIds[position].equals("60")) {
            stickerView.setImageResource(R.drawable.stk60);
        }
        else{
            // This branch is the only place the sticker view is collapsed. Every matched tag keeps
            // the layout's own size for the image.
            stickerView.setImageResource(R.drawable.empty);stickerView.setLayoutParams(new LinearLayout.LayoutParams( 0 , 0 ));
        }


        // Any exception in this block is swallowed. The row then keeps whatever drawable the tag
        // chain above set.
        try { //Glide
            // inboxCursor is a field on the activity shared by every getView call. Closing the
            // previous cursor before the new query keeps just one open at a time.
            if (activity.inboxCursor != null) activity.inboxCursor.close();
            // The whole TABLE_DARAJE table is queried again for each row that is bound.
            activity.inboxCursor = activity.database.rawQuery( "SELECT * FROM TABLE_DARAJE", null );
            // The numeric tag is used as a zero-based row index; tag "3" moves to the fourth row.
            // A non-numeric tag throws NumberFormatException. An index past the end makes
            // moveToPosition return false, and getString then throws. Both cases land in the catch
            // below.
            activity.inboxCursor.moveToPosition( Integer.valueOf(activity.stickerIds[position]) );
            // Glide loads the string in column 7 asynchronously, tied to the view's lifecycle.
            // When the load finishes, it replaces the drawable chosen above. DiskCacheStrategy.ALL
            // caches both the source data and the transformed result.
            Glide.with( stickerView)
                    .load( activity.inboxCursor.getString(  7 ) )
                    .diskCacheStrategy( DiskCacheStrategy.ALL)
                    .into( stickerView );
        }
        catch (Exception e){

        }

        // The returned row is always newly inflated, because convertView is never reused.
        return view;
    }

}
