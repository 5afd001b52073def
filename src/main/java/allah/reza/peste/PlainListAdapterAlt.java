/*
 * Supplies rows for a _15_magham_f screen from that activity's names and userCodes arrays, sized
 * by s1Values. getView inflates a new clv_color row each time and fills in the name, the user code
 * and a 1-based number. It gives bpmk a click handler built from this adapter, the position and
 * the code 7. Unlike the owner adapters, it sets no tvmalek label.
 */
package allah.reza.peste;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.tapsell.plus.ListRowConversationClickListener;

public final class PlainListAdapterAlt extends ArrayAdapter { // So that our listview can fill each list item separately
    public final _15_magham_f activity;
    public PlainListAdapterAlt(_15_magham_f context) { // constructor
        // The count comes from s1Values while getView indexes names and userCodes by position.
        // Both arrays need at least as many entries as s1Values, or a row throws
        // ArrayIndexOutOfBoundsException.
        super(context, R.layout.clv_color, context.s1Values);
        activity= context;
    }

//----------------------------------------------------------------------------------------------------------------------

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) { // getView method is called for each item of ListView
        LayoutInflater inflater = activity.getLayoutInflater();

        // convertView is never reused, so each visible row costs one inflation.
        View item= inflater.inflate(R.layout.clv_color, parent, false); // inflate the layout for each list row

//----------------------------------------------------------------------------------------------------------------------
        TextView bpmk= item.findViewById(R.id.bpmk);
        TextView tv_latife= item.findViewById(R.id.tv_latife);
        TextView tv_num= item.findViewById(R.id.tv_num);
        TextView tvid= item.findViewById(R.id.tvid);
        LinearLayout l_dastoor= item.findViewById(R.id.l5);

//----------------------------------------------------------------------------------------------------------------------

        bpmk.setOnClickListener(new ListRowConversationClickListener(this, position,7));


//----------------------------------------------------------------------------------------------------------------------

        tv_latife.setText(String.valueOf(activity.names[position]));
        // String concatenation turns a null code into the text "null" instead of throwing.
        tv_num.setText("کد کاربری : "+ activity.userCodes[position]);
        // The position is shifted by one for display, so position 0 shows "1".
        tvid.setText((position+1) +"");

//----------------------------------------------------------------------------------------------------------------------

        return item;
    }

}
