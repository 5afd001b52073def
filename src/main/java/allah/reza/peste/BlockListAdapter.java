package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * titles sets the row count. tit2 and tit3 are indexed by the same position, so they must be at
 * least as long as titles.
 */
public final class BlockListAdapter extends ArrayAdapter {

    public final __03_block activity;

    public BlockListAdapter(__03_block activity) {
        super(activity, R.layout.clv_block, activity.titles);
        this.activity = activity;
    }


    @Override
    public final View getView(int position, View subView, ViewGroup subViewGroup) {

        final __03_block mainTemplate = activity;
        // A new row is inflated on every call; subView is not reused.
        View myView = mainTemplate.getLayoutInflater().inflate(R.layout.clv_block, subViewGroup, false);
        TextView date_str = myView.findViewById(R.id.tvdate);
        TextView main_name = myView.findViewById(R.id.tvname);
        TextView main_code = myView.findViewById(R.id.tvcod);
        Button main_del = myView.findViewById(R.id.bunblock);

        try {
            // The cursor is re-queried and moved to this row, but the shown text comes from the
            // arrays, not from the cursor.
            if (mainTemplate.cursor != null) mainTemplate.cursor.close();
            mainTemplate.cursor = mainTemplate.mydb.rawQuery("SELECT * FROM TABLE_FROSHGAH", null);
            mainTemplate.cursor.moveToPosition(position);
        } catch (Exception e) {
            Toast.makeText(mainTemplate.getApplicationContext(), "try_Clv_Run", Toast.LENGTH_LONG).show();
        }

        // The listener gets this adapter and the row position, so the button acts on this row.
        main_del.setOnClickListener(new BlockClickListener(this ,position));
        mainTemplate.cursor.moveToPosition(position);
        main_name.setText(String.valueOf(mainTemplate.titles[position]));
        main_code.setText("کدکاربری : " + mainTemplate.tit2[position]);
        date_str.setText("تاریخ : " + mainTemplate.tit3[position]);

        return myView;
    }
}
