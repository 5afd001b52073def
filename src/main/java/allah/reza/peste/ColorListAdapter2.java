package allah.reza.peste;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Each row previews a two-colour gradient taken from TABLE_DARAJE columns 2 and 3, with text
 * colour from column 4. The values are stored as hex without '#'.
 */
public final class ColorListAdapter2 extends ArrayAdapter {

    public final __13_list_color colorList;

    public ColorListAdapter2(__13_list_color activity) {
        super(activity, R.layout.clv_list_color, activity.titles);
        this.colorList = activity;
    }

    @Override
    public final View getView(final int position, View subView, ViewGroup subViewGroup) {
        final __13_list_color mainTemplate = colorList;
        View myView = mainTemplate.getLayoutInflater().inflate(R.layout.clv_list_color, subViewGroup, false);
        TextView latife = myView.findViewById(R.id.tv_latife);
        TextView mNum = myView.findViewById(R.id.tv_num);

        LinearLayout mLayout = myView.findViewById(R.id.lb);
        // Both colours start at 0 (fully transparent), so a failed read still yields a drawable
        // gradient.
        int[] colors = new int[]{0, 0};
        try {
            if (mainTemplate.cursor != null) mainTemplate.cursor.close();
            mainTemplate.cursor = mainTemplate.mydb.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            mainTemplate.cursor.moveToPosition(mainTemplate.rowIndex[position]);
        } catch (Exception e) {
            Toast.makeText(mainTemplate.getApplicationContext(), "try_Clv_Run", Toast.LENGTH_LONG).show();
        }
        // The number shown is the list position. The colours below are read from row position, not
        // from rowIndex[position].
        mainTemplate.cursor.moveToPosition(position);
        latife.setText("رنگ شماره : " + position);
        try {
            if (mainTemplate.cursor != null) mainTemplate.cursor.close();
            mainTemplate.cursor = mainTemplate.mydb.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            mainTemplate.cursor.moveToPosition(position);
            // A stored value "FF0000" becomes "#FF0000", which is opaque red. A bad value makes
            // parseColor throw IllegalArgumentException, which shows chat_21 and keeps the colours
            // already set.
            colors[0] = Color.parseColor("#" + mainTemplate.cursor.getString(2));
            colors[1] = Color.parseColor("#" + mainTemplate.cursor.getString(3));
            latife.setTextColor(Color.parseColor("#" + mainTemplate.cursor.getString(4)));
            mNum.setTextColor(Color.parseColor("#" + mainTemplate.cursor.getString(4)));
        } catch (Exception e) {
            Toast.makeText(mainTemplate.getApplicationContext(), "chat_21", Toast.LENGTH_LONG).show();
        }

        try {

            //set gradient color
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gd.setStroke(Color.RED,Color.RED);

            // set rounding to gradient.
            gd.setCornerRadius(20f);
            // set gradient to the linearlayout
            mLayout.setBackgroundDrawable(gd);
        } catch (Exception e) {
            Toast.makeText(mainTemplate, "خطا", Toast.LENGTH_LONG).show();
        }
        return myView;
    }
}
