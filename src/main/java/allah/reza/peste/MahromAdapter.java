package allah.reza.peste;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.tapsell.plus.Dd;
import ir.tapsell.plus.td;

// Adapter for the mahrom activity. Each row shows the banned user and the
// manager who banned them; the tv_madrak text is only filled in when the
// current user is the chat owner. A fresh row layout is inflated per call;
// the user block is tinted z_orange and the manager block z_green.
public final class MahromAdapter extends ArrayAdapter {

    public final _06_mahrom activity;

    public MahromAdapter(_06_mahrom activity) {
        // The list is backed by userNames. Every other array read in getView is indexed by
        // position and must be at least as long.
        super( activity , R.layout.clv_mahrom , activity.userNames );
        this.activity = activity;
    }

    @Override
    public View getView(final int position , View convertView , ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View vchild = inflater.inflate( R.layout.clv_mahrom , parent , false );

        TextView tm = vchild.findViewById( R.id.tv_name_modir );
        TextView tc = vchild.findViewById( R.id.tv_cod_modir );
        TextView tmm = vchild.findViewById( R.id.tv_magham_modir );

        TextView tu = vchild.findViewById( R.id.tv_name_user );
        TextView to = vchild.findViewById( R.id.tv_cod_user );
        TextView tu2 = vchild.findViewById( R.id.tv_magham_user );

        TextView te = vchild.findViewById( R.id.tvelat );
        TextView tt = vchild.findViewById( R.id.tv_tarikh );
        Button bn = vchild.findViewById( R.id.bunshot );
        TextView tv = vchild.findViewById( R.id.tvid );
        LinearLayout ll = vchild.findViewById( R.id.l_user );
        LinearLayout l2 = vchild.findViewById( R.id.l_modir );
        LinearLayout ll2 = vchild.findViewById( R.id.l9 );
        TextView tu3 = vchild.findViewById( R.id.tv_madrak );

        tu.setOnClickListener(new Dd( MahromAdapter.this , position, 0));
        // userCode must be non-null. For non-owners tv_madrak keeps the layout's text, but it
        // still gets its click listener below.
        if (activity.userCode.equals(activity.ownerCode)) {
            String sContent = activity.evidence[position];
            if (sContent != null) {
                sContent = sContent.replace("\u301c~", " ↲ ");
            }
            tu3.setText(String.valueOf(sContent));
        }
        tu3.setOnClickListener(new td( MahromAdapter.this , position , tu3 , 1));
        tc.setOnClickListener(new Dd( MahromAdapter.this , position, 1));
        to.setOnClickListener(new Dd( MahromAdapter.this , position, 2));
        bn.setOnClickListener(new Dd( MahromAdapter.this , position, 3));

        //set data for views inside the row using position
        tt.setText(activity.dates[position] + "     " + activity.times[position]);
        // The row number is shown 1-based.
        tv.setText(String.valueOf(position+1));
        te.setText("علت : " + String.valueOf(activity.reasons[position]));
        tu.setText(String.valueOf(activity.userNames[position]));
        to.setText("کدکاربری : " + String.valueOf(activity.userCodes[position]));
        tu2.setText("مقام : "+ String.valueOf(activity.userRanks[position]));
        tm.setText(String.valueOf(activity.managerNames[position]));
        tc.setText("کدکاربری : " + String.valueOf(activity.managerCodes[position]));
        tmm.setText("مقام : "+ String.valueOf(activity.managerRanks[position]));
        ll.setBackgroundResource( R.drawable.z_orange );
        l2.setBackgroundResource( R.drawable.z_green );

        return vchild;
    }
}
