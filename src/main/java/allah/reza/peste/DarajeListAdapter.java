package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The row count comes from rankNames, but the text comes from TABLE_DARAJE at the same position.
 * Rows past the table's end show a toast and an empty label.
 */
public final class DarajeListAdapter extends ArrayAdapter {
    public final __12_list_drj drajList;

    public DarajeListAdapter(__12_list_drj activity) {
        super(activity, R.layout.clv_list_drj, activity.rankNames);
        this.drajList = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        final __12_list_drj screen = drajList;
        View row = screen.getLayoutInflater().inflate(R.layout.clv_list_drj, parent, false);
        TextView rankView = row.findViewById(R.id.tv_latife);

        try {
            if (screen.cursor != null) screen.cursor.close();
            screen.cursor = screen.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            screen.cursor.moveToPosition(position);
            // The position is shown in parentheses, for example row 3 gives "name (3)".
            rankView.setText(screen.cursor.getString(1) + " (" + position + ")");
        } catch (Exception e) {
            Toast.makeText(screen.getApplicationContext(), "try_Clv_Run", Toast.LENGTH_LONG).show();
        }

        return row;
    }
}
