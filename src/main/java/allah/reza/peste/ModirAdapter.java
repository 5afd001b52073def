package allah.reza.peste;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.tapsell.plus.ManagerNameCopyClickListener;
import ir.tapsell.plus.ManagerRowClickListener;

/**
 * Adapter over activity.userCodes. A fresh clv_modir row is inflated on every call, and
 * convertView is ignored.
 */
public final class ModirAdapter extends ArrayAdapter {

    public final _08_modiran activity;

    public ModirAdapter(_08_modiran activity) {
        super( activity , R.layout.clv_modir , activity.userCodes);
        this.activity = activity;
    }

    @Override
    public View getView(final int position , View convertView , ViewGroup parent) {

        LayoutInflater inflater=activity.getLayoutInflater();
        View row = inflater.inflate( R.layout.clv_modir , parent , false );

        TextView nameView = row.findViewById(R.id.tv_latife);
        TextView codeView = row.findViewById(R.id.tv_num);
        Button pmButton = row.findViewById(R.id.bpm);
        TextView rowNumber = row.findViewById(R.id.tvid);
        TextView rankView = row.findViewById(R.id.tvdrj);
        ImageView crownView = row.findViewById(R.id.ivtaj);


        // These listeners receive the name view, not the row position.
        crownView.setOnClickListener( new ManagerNameCopyClickListener( nameView , 0) );
        rankView.setOnClickListener( new ManagerNameCopyClickListener( nameView , 1) );

        codeView.setOnClickListener(new ManagerRowClickListener( ModirAdapter.this , position , 0));
        pmButton.setOnClickListener( new ManagerRowClickListener( ModirAdapter.this , position , 1));

        nameView.setText(String.valueOf(activity.names[position]));
        codeView.setText("شماره کاربری : " + String.valueOf(activity.userCodes[position]));
        rowNumber.setText(String.valueOf(position+1));

        try{

            // ranks[position] is a zero-based row index into TABLE_DARAJE, and column 1 of that
            // row is the rank label. For example, "4" reads the fifth row and shows "<label> (4)".
            int rank = Integer.valueOf(activity.ranks[position]);
            if (activity.cursor != null) activity.cursor.close();
            activity.cursor = activity.database.rawQuery( "SELECT * FROM TABLE_DARAJE", null );
            activity.cursor.moveToPosition( rank );

            rankView.setText( activity.cursor.getString(1) + " (" + String.valueOf(rank) + ")");
        }
        catch (Exception e){
            rankView.setText(" (" + activity.ranks[position] + ")");
        }


        // User code "1" is the chat owner; the second row gets the taj2 icon.
        if( activity.userCodes[position].equals("1") ){
            // The owner row overrides whatever text the lookup above produced.
            crownView.setImageResource( R.drawable.taj3 );
            rankView.setText("مالک\u200cچت (" + activity.ranks[position] + ")");
        }
        else if (position==1){
            // Position 1 is the second row. It gets taj2 only when that row is not the owner.
            crownView.setImageResource(R.drawable.taj2);
        }


        return row;
    }


}
