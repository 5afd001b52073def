package allah.reza.peste;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.tapsell.plus.MahromRowClickListener;
import ir.tapsell.plus.ListItemActionClickListener;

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
        View row = inflater.inflate( R.layout.clv_mahrom , parent , false );

        TextView managerName = row.findViewById( R.id.tv_name_modir );
        TextView managerCode = row.findViewById( R.id.tv_cod_modir );
        TextView managerRank = row.findViewById( R.id.tv_magham_modir );

        TextView userName = row.findViewById( R.id.tv_name_user );
        TextView userCode = row.findViewById( R.id.tv_cod_user );
        TextView userRank = row.findViewById( R.id.tv_magham_user );

        TextView reason = row.findViewById( R.id.tvelat );
        TextView date = row.findViewById( R.id.tv_tarikh );
        Button unshotButton = row.findViewById( R.id.bunshot );
        TextView rowNumber = row.findViewById( R.id.tvid );
        LinearLayout userBlock = row.findViewById( R.id.l_user );
        LinearLayout managerBlock = row.findViewById( R.id.l_modir );
        LinearLayout bottomBlock = row.findViewById( R.id.l9 );
        TextView evidence = row.findViewById( R.id.tv_madrak );

        userName.setOnClickListener(new MahromRowClickListener( MahromAdapter.this , position, 0));
        // userCode must be non-null. For non-owners tv_madrak keeps the layout's text, but it
        // still gets its click listener below.
        if (activity.userCode.equals(activity.ownerCode)) {
            String evidenceText = activity.evidence[position];
            if (evidenceText != null) {
                evidenceText = evidenceText.replace("\u301c~", " ↲ ");
            }
            evidence.setText(String.valueOf(evidenceText));
        }
        evidence.setOnClickListener(new ListItemActionClickListener( MahromAdapter.this , position , evidence , 1));
        managerCode.setOnClickListener(new MahromRowClickListener( MahromAdapter.this , position, 1));
        userCode.setOnClickListener(new MahromRowClickListener( MahromAdapter.this , position, 2));
        unshotButton.setOnClickListener(new MahromRowClickListener( MahromAdapter.this , position, 3));

        //set data for views inside the row using position
        date.setText(activity.dates[position] + "     " + activity.times[position]);
        // The row number is shown 1-based.
        rowNumber.setText(String.valueOf(position+1));
        reason.setText("علت : " + String.valueOf(activity.reasons[position]));
        userName.setText(String.valueOf(activity.userNames[position]));
        userCode.setText("کدکاربری : " + String.valueOf(activity.userCodes[position]));
        userRank.setText("مقام : "+ String.valueOf(activity.userRanks[position]));
        managerName.setText(String.valueOf(activity.managerNames[position]));
        managerCode.setText("کدکاربری : " + String.valueOf(activity.managerCodes[position]));
        managerRank.setText("مقام : "+ String.valueOf(activity.managerRanks[position]));
        userBlock.setBackgroundResource( R.drawable.z_orange );
        managerBlock.setBackgroundResource( R.drawable.z_green );

        return row;
    }
}
