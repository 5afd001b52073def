package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of akhbar: number, headline (s3, titles), text (s5, bodies) and how long ago it was posted
 * (s8, dates, "yyyy-MM-dd HH:mm:ss"; shown as sent when it does not parse). A fresh clv_news row
 * is inflated on every call.
 */
public final class NewsAdapter extends ArrayAdapter<String> {
    public final akhbar activity;

    public NewsAdapter(akhbar activity) {
        super(activity, R.layout.clv_news, activity.ids);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View item = activity.getLayoutInflater().inflate(R.layout.clv_news, parent, false);
        TextView tvid = item.findViewById(R.id.tvid);
        TextView tvtitr = item.findViewById(R.id.tvtitr);
        TextView tvmatn = item.findViewById(R.id.tvmatn);
        TextView tvsaat = item.findViewById(R.id.tvsaat);

        tvid.setText(String.valueOf(position + 1));
        tvtitr.setText(String.valueOf(activity.titles[position]));
        tvmatn.setText(String.valueOf(activity.bodies[position]));
        String date = String.valueOf(activity.dates[position]);
        try {
            Date posted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
            tvsaat.setText(akhbar.formatRelativeTime(activity, new Date().getTime() - posted.getTime()));
        } catch (ParseException e) {
            tvsaat.setText(date);
        }
        return item;
    }
}
