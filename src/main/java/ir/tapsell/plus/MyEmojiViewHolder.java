package ir.tapsell.plus;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of MyEmojiAdapter: the emoji image and its rarity stars.
 */
public final class MyEmojiViewHolder {
    public ImageView emojiImage;
    public TextView rarityStars;
}
