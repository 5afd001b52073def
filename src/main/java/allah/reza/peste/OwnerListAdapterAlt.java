/*
 * Binds rows for a _13_daemian screen. It reads the row count from s1Values and the text from the
 * activity's names and userCodes arrays at the same index. Each getView call inflates its own
 * clv_color row, fills it, and hooks bpmk to a click handler that holds this adapter and the
 * position.
 */
package allah.reza.peste;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.tapsell.plus.ListRowConversationClickListener;

public final class OwnerListAdapterAlt extends ArrayAdapter {
    public final _13_daemian activity;
    public OwnerListAdapterAlt(_13_daemian context) { // constructor
        // The row count follows s1Values, while getView indexes userCodes and names by position.
        // Both must be at least as long as s1Values.
        super(context, R.layout.clv_color, context.s1Values);
        activity= context;
    }

//----------------------------------------------------------------------------------------------------------------------
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) { // getView method is called for each item of ListView
        LayoutInflater inflater = activity.getLayoutInflater();
        // Reusing convertView is skipped. Each row starts from the layout's defaults, so the
        // conditional tvmalek text cannot carry over between positions.
        View item= inflater.inflate(R.layout.clv_color, parent, false);
//----------------------------------------------------------------------------------------------------------------------
        TextView tvmalek= item.findViewById(R.id.tvmalek);
        TextView bpmk= item.findViewById(R.id.bpmk);
        TextView tv_latife= item.findViewById(R.id.tv_latife);
        TextView tv_num= item.findViewById(R.id.tv_num);
        TextView tvid= item.findViewById(R.id.tvid);
        LinearLayout l_dastoor= item.findViewById(R.id.l5);

//----------------------------------------------------------------------------------------------------------------------

        bpmk.setOnClickListener(new ListRowConversationClickListener(this, position,5));


        // The label is set only for a code equal to "1" as a string. Any other code, including
        // null turned into "null", leaves the layout's text.
        if(String.valueOf(activity.userCodes[position]).equals("1")){tvmalek.setText("(مالک‌چت)");}
        tv_latife.setText(String.valueOf(activity.names[position]));
        tv_num.setText("کد کاربری : "+ activity.userCodes[position]);
        // The shown index is position plus one, so position 2 reads "3".
        tvid.setText((position+1) +"");

//----------------------------------------------------------------------------------------------------------------------

        return item;
    }
}
