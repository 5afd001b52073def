package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import ir.tapsell.plus.ScreenResponseHandler;
import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.MasdodanRequest;

/**
 * Rows of _16_masdodan (users blocked from the server): number, name (s4), user code (id) and a
 * release button. The button puts the row's user code in targetCode and sends Masdood_2.php
 * (MasdodanRequest mode 1); ScreenResponseHandler 12 shows "آزاد شد" and reloads the list.
 */
public final class MasdodanListAdapter extends ArrayAdapter<String> implements View.OnClickListener {
    public final _16_masdodan activity;

    public MasdodanListAdapter(_16_masdodan activity) {
        super(activity, R.layout.clv_masdodan, activity.userCodes);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View item = activity.getLayoutInflater().inflate(R.layout.clv_masdodan, parent, false);
        TextView tvid = item.findViewById(R.id.tvid);
        TextView tvLatife = item.findViewById(R.id.tv_latife);
        TextView tvNum = item.findViewById(R.id.tv_num);
        Button bunblock = item.findViewById(R.id.bunblock);

        tvid.setText(String.valueOf(position + 1));
        tvLatife.setText(String.valueOf(activity.names[position]));
        tvNum.setText("کد کاربری : " + activity.userCodes[position]);
        bunblock.setTag(position);
        bunblock.setOnClickListener(this);
        return item;
    }

    /** Release button of the row whose position is the button's tag. */
    @Override
    public final void onClick(View view) {
        activity.targetCode = activity.userCodes[(Integer) view.getTag()];
        activity.requestQueue.add(new MasdodanRequest(activity, activity.releaseUrl, new ScreenResponseHandler(activity, 12), new RequestErrorHandler(27), 1));
    }
}
