/*
 * Builds one list row per entry of the activity's parallel arrays: s1Values sets the row count,
 * and names, userCodes, colourCodes and, for list type "o", gradientStarts, gradientEnds and
 * textColors are read at the same position. Each row shows a one-based number, a name, a user code
 * and a colour-code line, with a rounded left-to-right gradient behind it. When the activity's
 * listType is "s", the gradient and text colour come from a TABLE_DARAJE row picked by the row's
 * colour code. That lookup uses the activity's shared database and cursor and writes colourIndex
 * back onto the activity. For "o" lists the colours come straight from the per-row arrays; any
 * other type leaves both gradient colours at 0, which is transparent.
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

import ir.tapsell.plus.ListRowConversationClickListener;

/**
 * The row count comes from activity.s1Values, so every other array read by position must be at
 * least that long.
 */
public final class ColorListAdapter extends ArrayAdapter<Object> {
    /**
     * Holds the text colour string applied to the most recent row, and each rendered row
     * overwrites it.
     */
    public String textColor;
    public final _11_coloran activity;

    public ColorListAdapter(_11_coloran activity) {
        // s1Values is the backing list, so its length is what getCount reports.
        super(activity, R.layout.clv_color, activity.s1Values);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so nothing from an
        // earlier row can carry over.
        convertView = this.activity.getLayoutInflater().inflate(R.layout.clv_color, parent, false);
        TextView ownerLabel = convertView.findViewById(R.id.tvmalek);
        View pmButton = convertView.findViewById(R.id.bpmk);
        TextView nameView = convertView.findViewById(R.id.tv_latife);
        TextView codeView = convertView.findViewById(R.id.tv_num);
        TextView rowNumber = convertView.findViewById(R.id.tvid);
        LinearLayout colorBox = convertView.findViewById(R.id.l5);
        // The listener captures this row's position, so each row's button acts on its own entry; 3
        // is passed to it as-is.
        pmButton.setOnClickListener(new ListRowConversationClickListener(this, position, 3));
        // String.valueOf turns a null entry into "null" instead of throwing; only a user code of
        // exactly "1" gets the extra label.
        if (String.valueOf(this.activity.userCodes[position]).equals("1")) {
            ownerLabel.setText("(\u0645\u0627\u0644\u06a9\u200c\u0686\u062a)");
        }
        nameView.setText(String.valueOf(this.activity.names[position]));
        codeView.setText("\u06a9\u062f \u06a9\u0627\u0631\u0628\u0631\u06cc : " + this.activity.userCodes[position] + "\n\u06a9\u062f \u0631\u0646\u06af \u067e\u06cc\u0627\u0645 : " + this.activity.colourCodes[position]);
        // A colour code of "0" overwrites the text set on the line above with the alternative
        // second line.
        if (String.valueOf(this.activity.colourCodes[position]).equals("0")) {
            codeView.setText("\u06a9\u062f \u06a9\u0627\u0631\u0628\u0631\u06cc : " + this.activity.userCodes[position] + "\n\u0631\u0646\u06af \u067e\u06cc\u0627\u0645 \u0633\u0641\u0627\u0631\u0634\u06cc");
        }
        // Positions are zero-based and the label is one-based, so position 0 shows "1".
        rowNumber.setText(String.valueOf(position + 1));
        // These defaults come before the colour branches, so the label stays white if the colour
        // lookup below fails.
        pmButton.setBackgroundResource(R.drawable.z_white);
        ownerLabel.setTextColor(Color.parseColor("#ffffff"));
        GradientDrawable gradientDrawable;
        if (this.activity.listType.equals("s")) {
            // The colour code is a zero-based row index into TABLE_DARAJE, so code "3" selects the
            // fourth row.
            this.activity.colourIndex = Integer.valueOf(this.activity.colourCodes[position]);
            int[] colors = new int[]{0, 0};
            try {
                // The cursor is shared with the activity, so the previous one is closed before it
                // is replaced; a new query runs for every row rendered.
                if (this.activity.cursor != null) this.activity.cursor.close();
                this.activity.cursor = this.activity.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
                this.activity.cursor.moveToPosition(this.activity.colourIndex);
                // Columns 2 and 3 store hex colours without the '#', so a stored "ff0000" becomes
                // "#ff0000"; column 4 holds the text colour in the same form.
                colors[0] = Color.parseColor("#" + this.activity.cursor.getString(2));
                colors[1] = Color.parseColor("#" + this.activity.cursor.getString(3));
                this.textColor = "#" + this.activity.cursor.getString(4);
                nameView.setTextColor(Color.parseColor(this.textColor));
                rowNumber.setTextColor(Color.parseColor(this.textColor));
                codeView.setTextColor(Color.parseColor(this.textColor));
                ownerLabel.setTextColor(Color.parseColor(this.textColor));
            } catch (Exception e) {
                // If a step fails, such as an index past the last row or bad hex, a toast appears
                // and any gradient slot not yet filled stays 0.
                Toast.makeText(this.activity.getApplicationContext(), "chat_21", Toast.LENGTH_LONG).show();
            }
            try {
                // The two colours run from left to right, with a 20-pixel corner radius.
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                gradientDrawable.setStroke(-65536, Color.RED);
                gradientDrawable.setCornerRadius(20.0f);
                colorBox.setBackgroundDrawable(gradientDrawable);
            } catch (Exception e2) {
                Toast.makeText(this.activity, "\u062e\u0637\u0627", Toast.LENGTH_LONG).show();
            }
        } else {
            try {
                int[] colors = new int[]{0, 0};
                // Only "o" lists fill the colours here, and these strings are parsed as given, so
                // they must already include the '#'.
                if (this.activity.listType.equals("o")) {
                    colors[0] = Color.parseColor(this.activity.gradientStarts[position]);
                    colors[1] = Color.parseColor(this.activity.gradientEnds[position]);
                    this.textColor = this.activity.textColors[position];
                    nameView.setTextColor(Color.parseColor(this.textColor));
                    rowNumber.setTextColor(Color.parseColor(this.textColor));
                    codeView.setTextColor(Color.parseColor(this.textColor));
                    ownerLabel.setTextColor(Color.parseColor(this.textColor));
                }
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                gradientDrawable.setStroke(-65536, Color.RED);
                gradientDrawable.setCornerRadius(20.0f);
                colorBox.setBackgroundDrawable(gradientDrawable);
            } catch (Exception e3) {
            }
        }
        return convertView;
    }
}
