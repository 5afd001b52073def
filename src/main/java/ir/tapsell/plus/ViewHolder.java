package ir.tapsell.plus;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds four row views. Callers fill and read the fields, which start as null.
 */
public final class ViewHolder {
    public ImageView icon;
    public TextView title;
    public Button button;
    public TextView subtitle;
}
