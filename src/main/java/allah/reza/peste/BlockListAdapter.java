package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * names sets the row count. userCodes and dates are indexed by the same position, so they must be at
 * least as long as names.
 */
public final class BlockListAdapter extends ArrayAdapter {

    public final __03_block activity;

    public BlockListAdapter(__03_block activity) {
        super(activity, R.layout.clv_block, activity.names);
        this.activity = activity;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        final __03_block screen = activity;
        // A new row is inflated on every call; convertView is not reused.
        View row = screen.getLayoutInflater().inflate(R.layout.clv_block, parent, false);
        TextView dateView = row.findViewById(R.id.tvdate);
        TextView nameView = row.findViewById(R.id.tvname);
        TextView codeView = row.findViewById(R.id.tvcod);
        Button unblockButton = row.findViewById(R.id.bunblock);

        try {
            // The cursor is re-queried and moved to this row, but the shown text comes from the
            // arrays, not from the cursor.
            if (screen.cursor != null) screen.cursor.close();
            screen.cursor = screen.database.rawQuery("SELECT * FROM TABLE_FROSHGAH", null);
            screen.cursor.moveToPosition(position);
        } catch (Exception e) {
            Toast.makeText(screen.getApplicationContext(), "try_Clv_Run", Toast.LENGTH_LONG).show();
        }

        // The listener gets this adapter and the row position, so the button acts on this row.
        unblockButton.setOnClickListener(new BlockClickListener(this ,position));
        screen.cursor.moveToPosition(position);
        nameView.setText(String.valueOf(screen.names[position]));
        codeView.setText("کدکاربری : " + screen.userCodes[position]);
        dateView.setText("تاریخ : " + screen.dates[position]);

        return row;
    }
}
