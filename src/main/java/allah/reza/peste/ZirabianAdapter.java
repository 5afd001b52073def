package allah.reza.peste;

import android.graphics.Typeface;
import android.net.ParseException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.tapsell.plus.ListRowConversationClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Adapter over activity.s1Values. A fresh clv_zirabian row is inflated on every call, and
 * convertView is ignored.
 */
public final class ZirabianAdapter extends ArrayAdapter {

    public final zirabian activity;

    public ZirabianAdapter(zirabian activity) {
        super( activity , R.layout.clv_zirabian , activity.s1Values );
        this.activity = activity;
    }

    @Override
    public View getView(final int position , View convertView , ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate( R.layout.clv_zirabian , parent , false );

        TextView pmButton = view.findViewById( R.id.bpmk );
        TextView ownerLabel = view.findViewById( R.id.tvmalek );
        TextView nameView = view.findViewById( R.id.tv_latife );
        TextView codeView = view.findViewById( R.id.tv_num );
        TextView rowNumber = view.findViewById( R.id.tvid );
        LinearLayout buttonBox = view.findViewById( R.id.l5 );

        Typeface nameFont = Typeface.createFromAsset(activity.getAssets(), "Fonts/h2.ttf");
        nameView.setTypeface(nameFont);
        Typeface numberFont = Typeface.createFromAsset(activity.getAssets(), "Fonts/f5.ttf");
        codeView.setTypeface(numberFont);
        rowNumber.setTypeface(numberFont);
        pmButton.setOnClickListener(new ListRowConversationClickListener( ZirabianAdapter.this , position, 10 ));

        // Only a userCodes value of exactly "1" labels the row as chat owner. Other rows keep the
        // layout's own text in tvmalek.
        if ( String.valueOf(activity.userCodes[position]).equals("1") ) {
            ownerLabel.setText("(مالک\u200cچت)");
        }
        nameView.setText(String.valueOf(activity.names[position]));
        codeView.setText("کد کاربری : " + String.valueOf(activity.userCodes[position]));
        // The row index is shown 1-based.
        rowNumber.setText(String.valueOf(position+1));
        //timer
        String lastSeen = String.valueOf(activity.lastSeenTimes[position]);
        // lastSeenTimes must match "yyyy-MM-dd HH:mm:ss" and is read in the device's default zone. A
        // null entry becomes "null", fails to parse, and shows the fallback text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date past = format.parse(lastSeen);
            Date now = new Date();
            // A timestamp in the future gives a negative elapsed value.
            long elapsed = now.getTime() - past.getTime();// in milisecond
            pmButton.setText( activity.getTimeAgo(elapsed) );
        } catch (ParseException |java.text.ParseException e) {
            pmButton.setText("خیلی وقت پیش...");
        }

        return view;
    }


}
