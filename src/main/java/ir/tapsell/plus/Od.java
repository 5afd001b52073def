package ir.tapsell.plus;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of MyEmojiAdapter: the emoji image and its rarity stars.
 */
public final class Od {
    public ImageView a;
    public TextView b;
}
