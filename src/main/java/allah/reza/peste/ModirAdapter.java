package allah.reza.peste;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.tapsell.plus.ManagerNameCopyClickListener;
import ir.tapsell.plus.Fd;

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
        View vchild = inflater.inflate( R.layout.clv_modir , parent , false );

        TextView tl = vchild.findViewById(R.id.tv_latife);
        TextView tn = vchild.findViewById(R.id.tv_num);
        Button bpm = vchild.findViewById(R.id.bpm);
        TextView ti = vchild.findViewById(R.id.tvid);
        TextView tdrj = vchild.findViewById(R.id.tvdrj);
        ImageView iv = vchild.findViewById(R.id.ivtaj);


        // These listeners receive the name view tl, not the row position.
        iv.setOnClickListener( new ManagerNameCopyClickListener( tl , 0) );
        tdrj.setOnClickListener( new ManagerNameCopyClickListener( tl , 1) );

        tn.setOnClickListener(new Fd( ModirAdapter.this , position , 0));
        bpm.setOnClickListener( new Fd( ModirAdapter.this , position , 1));

        tl.setText(String.valueOf(activity.names[position]));
        tn.setText("شماره کاربری : " + String.valueOf(activity.userCodes[position]));
        ti.setText(String.valueOf(position+1));

        try{

            // ranks[position] is a zero-based row index into TABLE_DARAJE, and column 1 of that
            // row is the rank label. For example, "4" reads the fifth row and shows "<label> (4)".
            int grids = Integer.valueOf(activity.ranks[position]);
            if (activity.cursor != null) activity.cursor.close();
            activity.cursor = activity.database.rawQuery( "SELECT * FROM TABLE_DARAJE", null );
            activity.cursor.moveToPosition( grids );

            tdrj.setText( activity.cursor.getString(1) + " (" + String.valueOf(grids) + ")");
        }
        catch (Exception e){
            tdrj.setText(" (" + activity.ranks[position] + ")");
        }


        // User code "1" is the chat owner; the second row gets the taj2 icon.
        if( activity.userCodes[position].equals("1") ){
            // The owner row overrides whatever text the lookup above produced.
            iv.setImageResource( R.drawable.taj3 );
            tdrj.setText("مالک\u200cچت (" + activity.ranks[position] + ")");
        }
        else if (position==1){
            // Position 1 is the second row. It gets taj2 only when that row is not the owner.
            iv.setImageResource(R.drawable.taj2);
        }


        return vchild;
    }


}
