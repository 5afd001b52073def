package allah.reza.peste;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.cd;

public final class ColorListAdapter extends ArrayAdapter<Object> {
    public String textColor;
    public final _11_coloran activity;

    public ColorListAdapter(_11_coloran _11_coloran) {
        super(_11_coloran, R.layout.clv_color, _11_coloran.s1Values);
        this.activity = _11_coloran;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        convertView = this.activity.getLayoutInflater().inflate(R.layout.clv_color, parent, false);
        TextView viewById = convertView.findViewById(R.id.tvmalek);
        View viewById2 = convertView.findViewById(R.id.bpmk);
        TextView viewById3 = convertView.findViewById(R.id.tv_latife);
        TextView viewById4 = convertView.findViewById(R.id.tv_num);
        TextView viewById5 = convertView.findViewById(R.id.tvid);
        View viewById6 = convertView.findViewById(R.id.l5);
        viewById2.setOnClickListener(new cd(this, i, 3));
        if (String.valueOf(this.activity.userCodes[i]).equals("1")) {
            viewById.setText("(\u0645\u0627\u0644\u06a9\u200c\u0686\u062a)");
        }
        viewById3.setText(String.valueOf(this.activity.names[i]));
        viewById4.setText("\u06a9\u062f \u06a9\u0627\u0631\u0628\u0631\u06cc : " + this.activity.userCodes[i] + "\n\u06a9\u062f \u0631\u0646\u06af \u067e\u06cc\u0627\u0645 : " + this.activity.colourCodes[i]);
        if (String.valueOf(this.activity.colourCodes[i]).equals("0")) {
            viewById4.setText("\u06a9\u062f \u06a9\u0627\u0631\u0628\u0631\u06cc : " + this.activity.userCodes[i] + "\n\u0631\u0646\u06af \u067e\u06cc\u0627\u0645 \u0633\u0641\u0627\u0631\u0634\u06cc");
        }
        viewById5.setText(String.valueOf(i + 1));
        viewById2.setBackgroundResource(R.drawable.z_white);
        viewById.setTextColor(Color.parseColor("#ffffff"));
        GradientDrawable gradientDrawable;
        if (this.activity.listType.equals("s")) {
            this.activity.colourIndex = Integer.valueOf(this.activity.colourCodes[i]);
            int[] iArr = new int[]{0, 0};
            try {
                if (this.activity.cursor != null) this.activity.cursor.close();
                this.activity.cursor = this.activity.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
                this.activity.cursor.moveToPosition(this.activity.colourIndex);
                iArr[0] = Color.parseColor("#" + this.activity.cursor.getString(2));
                iArr[1] = Color.parseColor("#" + this.activity.cursor.getString(3));
                this.textColor = "#" + this.activity.cursor.getString(4);
                viewById3.setTextColor(Color.parseColor(this.textColor));
                viewById5.setTextColor(Color.parseColor(this.textColor));
                viewById4.setTextColor(Color.parseColor(this.textColor));
                viewById.setTextColor(Color.parseColor(this.textColor));
            } catch (Exception e) {
                Toast.makeText(this.activity.getApplicationContext(), "chat_21", Toast.LENGTH_LONG).show();
            }
            try {
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, iArr);
                gradientDrawable.setStroke(-65536, Color.RED);
                gradientDrawable.setCornerRadius(20.0f);
                viewById6.setBackgroundDrawable(gradientDrawable);
            } catch (Exception e2) {
                Toast.makeText(this.activity, "\u062e\u0637\u0627", Toast.LENGTH_LONG).show();
            }
        } else {
            try {
                int[] iArr2 = new int[]{0, 0};
                if (this.activity.listType.equals("o")) {
                    iArr2[0] = Color.parseColor(this.activity.gradientStarts[i]);
                    iArr2[1] = Color.parseColor(this.activity.gradientEnds[i]);
                    this.textColor = this.activity.textColors[i];
                    viewById3.setTextColor(Color.parseColor(this.textColor));
                    viewById5.setTextColor(Color.parseColor(this.textColor));
                    viewById4.setTextColor(Color.parseColor(this.textColor));
                    viewById.setTextColor(Color.parseColor(this.textColor));
                }
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, iArr2);
                gradientDrawable.setStroke(-65536, Color.RED);
                gradientDrawable.setCornerRadius(20.0f);
                viewById6.setBackgroundDrawable(gradientDrawable);
            } catch (Exception e3) {
            }
        }
        return convertView;
    }
}
