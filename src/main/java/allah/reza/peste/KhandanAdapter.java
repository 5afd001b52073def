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

import ir.tapsell.plus.Hc;

// Adapter for the "_05_khandan2" activity's list. A fresh row is inflated
// on every getView() call. The read counter and the sticker image are
// hidden by giving them 0×0 LayoutParams rather than View.setVisibility().
public final class KhandanAdapter extends ArrayAdapter {

    // The activity is used both as the ArrayAdapter context and as the
    // view-inflater for row layouts.
    public final _05_khandan2 activity;

    /**
     * The list is backed by activity.subjects. Every other array read in getView is indexed by the
     * same position, so each must be at least as long as subjects.
     */
    public KhandanAdapter(_05_khandan2 activity) {
        super(activity, R.layout.clv_khandan2, activity.subjects);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is never reused. Each call inflates a new row, so the 0×0 sizes set below
        // never carry over to another row and never need undoing.
        LayoutInflater inflater=activity.getLayoutInflater();

        // Inflate the layout for each list row
        View view = inflater.inflate(R.layout.clv_khandan2, parent, false);

        TextView tvrd = view.findViewById(R.id.tvread); // hidden behind LayoutParams(0,0),
        // shown as wrap_content below if flags[position]=="0"
        TextView tvpm = view.findViewById(R.id.tvpayam);
        TextView tt = view.findViewById(R.id.tvtarikh);
        TextView ts = view.findViewById(R.id.tvsaat);
        TextView tv = view.findViewById(R.id.tvversion);
        TextView tes = view.findViewById(R.id.tvesm);
        ImageView im = view.findViewById(R.id.imge); //sticker
        TextView ti = view.findViewById(R.id.tvindex_in);//in
        TextView tu = view.findViewById(R.id.tvindex_up);//up
        TextView tp1 = view.findViewById(R.id.tvpsn1);
        TextView tp2 = view.findViewById(R.id.tvpsn2);
        TextView tes2 = view.findViewById(R.id.tvesm2);
        LinearLayout lbox = view.findViewById(R.id.lb);
        LinearLayout la = view.findViewById(R.id.lba);


        // The typeface is loaded from assets on every bind. Both name fields share it.
        Typeface myFont = Typeface.createFromAsset(activity.getAssets(), "Fonts/h2.ttf");
        tes.setTypeface(myFont);
        tes2.setTypeface(myFont);

        // The "lba" container is rotated 180°; its gravity is set per row below.
        la.setRotation(180);
        tvpm.setOnClickListener(new Hc(KhandanAdapter.this, tvpm, 23));

        //set data for views inside the row using position
        tvpm.setText(String.valueOf(activity.subjects[position])); //payam
        tv.setText("شماره کاربری : "+String.valueOf(activity.sources[position]));
        ts.setText(String.valueOf(activity.times[position])); //saat
        tt.setText(String.valueOf(activity.dates[position])); //tarikh
        tes.setText(String.valueOf(activity.statuses[position]));
        tes2.setText(String.valueOf(activity.codes[position]));
        ti.setText("⬇" + String.valueOf(activity.replyCounts[position])); //in
        tu.setText("⬆" + String.valueOf(activity.sentCounts[position])); //up
        tp1.setText(String.valueOf(activity.headers[position]));
        tp2.setText(String.valueOf(activity.contents[position]));

        // Hidden (0×0) unless this row's flag is "0".
        tvrd.setLayoutParams(new LinearLayout.LayoutParams( 0 , 0 ));
        // An exact "0" is the only value that reveals the counter. flags[position] must be
        // non-null, because equals is called on it directly.
        if(activity.flags[position].equals("0")) {

            tvrd.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT ));
            tvrd.setText(String.valueOf(activity.unreadCounts[position]));
        }

        // Rows whose user code matches the current one get a tinted
        // background and left gravity; all others are right-aligned.
        if( activity.sources[position].equals( String.valueOf(activity.editText2.getText()) ))
        {
            // The comparison reads editText2 when the row is bound, so editing the field only
            // affects rows bound afterwards. sources[position] must be non-null.
            lbox.setBackgroundColor(Color.parseColor("#E0CFE3"));
            // Gravity applies in the container's own coordinates, before its 180° rotation is
            // drawn.
            la.setGravity(Gravity.LEFT);
        }
        else
        {
            la.setGravity(Gravity.RIGHT);
        }
        // Sticker image by tag; any other tag hides the image view.
        if (activity.tags[position].equals("1")) {
            // Tags map to stk01..stk60 by exact string match. Forms like "01" or " 1" fall through
            // to the empty branch.
            im.setImageResource(R.drawable.stk01);
        } else if (activity.tags[position].equals("2")) {
            im.setImageResource(R.drawable.stk02);
        } else if (activity.tags[position].equals("3")) {
            im.setImageResource(R.drawable.stk03);
        } else if (activity.tags[position].equals("4")) {
            im.setImageResource(R.drawable.stk04);
        } else if (activity.tags[position].equals("5")) {
            im.setImageResource(R.drawable.stk05);
        } else if (activity.tags[position].equals("6")) {
            im.setImageResource(R.drawable.stk06);
        } else if (activity.tags[position].equals("7")) {
            im.setImageResource(R.drawable.stk07);
        } else if (activity.tags[position].equals("8")) {
            im.setImageResource(R.drawable.stk08);
        } else if (activity.tags[position].equals("9")) {
            im.setImageResource(R.drawable.stk09);
        } else if (activity.tags[position].equals("10")) {
            im.setImageResource(R.drawable.stk10);
        } else if (activity.tags[position].equals("11")) {
            im.setImageResource(R.drawable.stk11);
        } else if (activity.tags[position].equals("12")) {
            im.setImageResource(R.drawable.stk12);
        } else if (activity.tags[position].equals("13")) {
            im.setImageResource(R.drawable.stk13);
        } else if (activity.tags[position].equals("14")) {
            im.setImageResource(R.drawable.stk14);
        } else if (activity.tags[position].equals("15")) {
            im.setImageResource(R.drawable.stk15);
        } else if (activity.tags[position].equals("16")) {
            im.setImageResource(R.drawable.stk16);
        } else if (activity.tags[position].equals("17")) {
            im.setImageResource(R.drawable.stk17);
        } else if (activity.tags[position].equals("18")) {
            im.setImageResource(R.drawable.stk18);
        } else if (activity.tags[position].equals("19")) {
            im.setImageResource(R.drawable.stk19);
        } else if (activity.tags[position].equals("20")) {
            im.setImageResource(R.drawable.stk20);
        } else if (activity.tags[position].equals("21")) {
            im.setImageResource(R.drawable.stk21);
        } else if (activity.tags[position].equals("22")) {
            im.setImageResource(R.drawable.stk22);
        } else if (activity.tags[position].equals("23")) {
            im.setImageResource(R.drawable.stk23);
        } else if (activity.tags[position].equals("24")) {
            im.setImageResource(R.drawable.stk24);
        } else if (activity.tags[position].equals("25")) {
            im.setImageResource(R.drawable.stk25);
        } else if (activity.tags[position].equals("26")) {
            im.setImageResource(R.drawable.stk26);
        } else if (activity.tags[position].equals("27")) {
            im.setImageResource(R.drawable.stk27);
        } else if (activity.tags[position].equals("28")) {
            im.setImageResource(R.drawable.stk28);
        } else if (activity.tags[position].equals("29")) {
            im.setImageResource(R.drawable.stk29);
        } else if (activity.tags[position].equals("30")) {
            im.setImageResource(R.drawable.stk30);
        } else if (activity.tags[position].equals("31")) {
            im.setImageResource(R.drawable.stk31);
        } else if (activity.tags[position].equals("32")) {
            im.setImageResource(R.drawable.stk32);
        } else if (activity.tags[position].equals("33")) {
            im.setImageResource(R.drawable.stk33);
        } else if (activity.tags[position].equals("34")) {
            im.setImageResource(R.drawable.stk34);
        } else if (activity.tags[position].equals("35")) {
            im.setImageResource(R.drawable.stk35);
        } else if (activity.tags[position].equals("36")) {
            im.setImageResource(R.drawable.stk36);
        } else if (activity.tags[position].equals("37")) {
            im.setImageResource(R.drawable.stk37);
        } else if (activity.tags[position].equals("38")) {
            im.setImageResource(R.drawable.stk38);
        } else if (activity.tags[position].equals("39")) {
            im.setImageResource(R.drawable.stk39);
        } else if (activity.tags[position].equals("40")) {
            im.setImageResource(R.drawable.stk40);
        } else if (activity.tags[position].equals("41")) {
            im.setImageResource(R.drawable.stk41);
        } else if (activity.tags[position].equals("42")) {
            im.setImageResource(R.drawable.stk42);
        } else if (activity.tags[position].equals("43")) {
            im.setImageResource(R.drawable.stk43);
        } else if (activity.tags[position].equals("44")) {
            im.setImageResource(R.drawable.stk44);
        } else if (activity.tags[position].equals("45")) {
            im.setImageResource(R.drawable.stk45);
        } else if (activity.tags[position].equals("46")) {
            im.setImageResource(R.drawable.stk46);
        } else if (activity.tags[position].equals("47")) {
            im.setImageResource(R.drawable.stk47);
        } else if (activity.tags[position].equals("48")) {
            im.setImageResource(R.drawable.stk48);
        } else if (activity.tags[position].equals("49")) {
            im.setImageResource(R.drawable.stk49);
        } else if (activity.tags[position].equals("50")) {
            im.setImageResource(R.drawable.stk50);
        } else if (activity.tags[position].equals("51")) {
            im.setImageResource(R.drawable.stk51);
        } else if (activity.tags[position].equals("52")) {
            im.setImageResource(R.drawable.stk52);
        } else if (activity.tags[position].equals("53")) {
            im.setImageResource(R.drawable.stk53);
        } else if (activity.tags[position].equals("54")) {
            im.setImageResource(R.drawable.stk54);
        } else if (activity.tags[position].equals("55")) {
            im.setImageResource(R.drawable.stk55);
        } else if (activity.tags[position].equals("56")) {
            im.setImageResource(R.drawable.stk56);
        } else if (activity.tags[position].equals("57")) {
            im.setImageResource(R.drawable.stk57);
        } else if (activity.tags[position].equals("58")) {
            im.setImageResource(R.drawable.stk58);
        } else if (activity.tags[position].equals("59")) {
            im.setImageResource(R.drawable.stk59);
        } else if (activity.tags[position].equals("60")) {
            im.setImageResource(R.drawable.stk60);
        }
        else{
            // The image view stays 0×0 here even if Glide later loads an image into it. A null tag
            // throws at the first equals and never reaches this branch.
            im.setImageResource(R.drawable.empty);im.setLayoutParams(new LinearLayout.LayoutParams( 0 , 0 ));
        }


        try { //Glide
            // A new cursor over TABLE_DARAJE is queried for every row and stored on the activity,
            // replacing the one left by the previous row.
            if (activity.inboxCursor != null) activity.inboxCursor.close();
            activity.inboxCursor = activity.database.rawQuery( "SELECT * FROM TABLE_DARAJE", null );
            // The tag is used as a zero-based row index. For example, tag "3" selects the fourth
            // row. A non-numeric tag throws NumberFormatException. An index past the end makes
            // moveToPosition return false, and getString then throws.
            activity.inboxCursor.moveToPosition( Integer.valueOf(activity.tags[position]) );
            // Column 7 of that row is the Glide source. On success it supersedes the stk drawable
            // chosen above. Any failure is swallowed, leaving the row as already set.
            Glide.with( im)
                    .load( activity.inboxCursor.getString(  7 ) )
                    .diskCacheStrategy( DiskCacheStrategy.ALL)
                    .into( im );
        }
        catch (Exception e){

        }

        return view;
    }

}
