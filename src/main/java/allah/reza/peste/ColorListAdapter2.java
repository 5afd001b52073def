/*
 * An adapter that builds one row per rankNames entry; each row shows its position as a colour
 * number and a rounded left-to-right gradient box. The two gradient colours and the text colour
 * come from columns 2, 3 and 4 of TABLE_DARAJE at the row's position, stored as hex digits without
 * the leading "#". Every call reuses the activity's shared cursor field.
 */
package allah.reza.peste;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class ColorListAdapter2 extends ArrayAdapter {

    public final __13_list_color colorList;

    public ColorListAdapter2(__13_list_color activity) {
        super(activity, R.layout.clv_list_color, activity.rankNames);
        this.colorList = activity;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final __13_list_color screen = colorList;
        // A new row is inflated on every call, and convertView is ignored.
        View row = screen.getLayoutInflater().inflate(R.layout.clv_list_color, parent, false);
        TextView colorNumberView = row.findViewById(R.id.tv_latife);
        TextView codeView = row.findViewById(R.id.tv_num);

        LinearLayout colorBox = row.findViewById(R.id.lb);
        // If reading the colours fails, both entries stay 0 (fully transparent) and the box shows
        // no visible gradient.
        int[] colors = new int[]{0, 0};
        try {
            // rowIndex must have an entry for every position, or the exception ends in the
            // "try_Clv_Run" toast.
            if (screen.cursor != null) screen.cursor.close();
            screen.cursor = screen.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            screen.cursor.moveToPosition(screen.rowIndex[position]);
        } catch (Exception e) {
            Toast.makeText(screen.getApplicationContext(), "try_Clv_Run", Toast.LENGTH_LONG).show();
        }
        // The number shown is the list position. The colours below are read from row position, not
        // from rowIndex[position].
        screen.cursor.moveToPosition(position);
        colorNumberView.setText("رنگ شماره : " + position);
        try {
            if (screen.cursor != null) screen.cursor.close();
            screen.cursor = screen.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            screen.cursor.moveToPosition(position);
            // Each value needs six or eight hex digits, for example "FF0000" gives red. A bad
            // value throws IllegalArgumentException and leads to the "chat_21" toast, and colours
            // parsed before it are kept.
            colors[0] = Color.parseColor("#" + screen.cursor.getString(2));
            colors[1] = Color.parseColor("#" + screen.cursor.getString(3));
            colorNumberView.setTextColor(Color.parseColor("#" + screen.cursor.getString(4)));
            codeView.setTextColor(Color.parseColor("#" + screen.cursor.getString(4)));
        } catch (Exception e) {
            Toast.makeText(screen.getApplicationContext(), "chat_21", Toast.LENGTH_LONG).show();
        }

        try {

            //set gradient color
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradient.setStroke(Color.RED,Color.RED);

            // set rounding to gradient.
            gradient.setCornerRadius(20f);
            // set gradient to the linearlayout
            colorBox.setBackgroundDrawable(gradient);
        } catch (Exception e) {
            Toast.makeText(screen, "خطا", Toast.LENGTH_LONG).show();
        }
        return row;
    }
}
