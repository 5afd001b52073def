/*
 * Fills each ListView row of a _12_makhfian screen from that activity's parallel arrays. The row
 * count comes from s1Values. getView builds a new clv_color row on every call and writes the name,
 * the user code and a 1-based row number into it. It also gives bpmk a click handler that holds
 * this adapter and the row position.
 */
package allah.reza.peste;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.tapsell.plus.ListRowConversationClickListener;

public final class OwnerListAdapter extends ArrayAdapter {
    public final _12_makhfian activity;
    public OwnerListAdapter(_12_makhfian context) { // constructor
        // The list length comes from s1Values, but each row reads userCodes and names at the
        // same position, so both arrays must be at least as long as s1Values.
        super(context, R.layout.clv_color, context.s1Values);
        activity= context;
    }

//----------------------------------------------------------------------------------------------------------------------
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) { // getView method is called for each item of ListView
        LayoutInflater inflater = activity.getLayoutInflater();
        // convertView is ignored, so every call inflates a new row. Because of that, a row never
        // keeps tvmalek text from another position.
        View item= inflater.inflate(R.layout.clv_color, parent, false);
//----------------------------------------------------------------------------------------------------------------------
        TextView bpmk= item.findViewById(R.id.bpmk);
        TextView tvmalek= item.findViewById(R.id.tvmalek);
        TextView tv_latife= item.findViewById(R.id.tv_latife);
        TextView tv_num= item.findViewById(R.id.tv_num);
        TextView tvid= item.findViewById(R.id.tvid);
        LinearLayout l_dastoor= item.findViewById(R.id.l5);

//----------------------------------------------------------------------------------------------------------------------
        bpmk.setOnClickListener(new ListRowConversationClickListener(this, position,4));

        // Only a user code whose string form is exactly "1" gets the label. A null entry becomes
        // "null" through String.valueOf and stays unlabeled.
        if(String.valueOf(activity.userCodes[position]).equals("1")){tvmalek.setText("(مالک‌چت)");}
        tv_latife.setText(String.valueOf(activity.names[position]));
        tv_num.setText("کد کاربری : "+ activity.userCodes[position]);
        // Numbering starts at 1, so position 0 shows "1" and position 9 shows "10".
        tvid.setText((position+1) +"");

//----------------------------------------------------------------------------------------------------------------------

        return item;
    }
}
