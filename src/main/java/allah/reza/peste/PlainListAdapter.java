package allah.reza.peste;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.tapsell.plus.ListRowConversationClickListener;

public final class PlainListAdapter extends ArrayAdapter { // So that our listview can fill each list item separately
    public final _14_rang_f activity;
    public PlainListAdapter(_14_rang_f context) { // constructor
        // Row count is taken from s1Values, while rows read names and userCodes at the same
        // index. Those arrays need at least as many entries as s1Values.
        super(context, R.layout.clv_color, context.s1Values);
        activity= context;
    }

//----------------------------------------------------------------------------------------------------------------------

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) { // getView method is called for each item of ListView
        LayoutInflater inflater = activity.getLayoutInflater();

        View item= inflater.inflate(R.layout.clv_color, parent, false); // inflate the layout for each list row

//----------------------------------------------------------------------------------------------------------------------
        TextView bpmk= item.findViewById(R.id.bpmk);
        TextView tv_latife= item.findViewById(R.id.tv_latife);
        TextView tv_num= item.findViewById(R.id.tv_num);
        TextView tvid= item.findViewById(R.id.tvid);
        LinearLayout l_dastoor= item.findViewById(R.id.l5);

//----------------------------------------------------------------------------------------------------------------------

        bpmk.setOnClickListener(new ListRowConversationClickListener(this, position,6));


//----------------------------------------------------------------------------------------------------------------------

        tv_latife.setText(String.valueOf(activity.names[position]));
        tv_num.setText("کد کاربری : "+ activity.userCodes[position]);
        // Displayed numbers are 1-based: position 4 shows "5".
        tvid.setText((position+1) +"");

//----------------------------------------------------------------------------------------------------------------------

        return item;
    }

}
