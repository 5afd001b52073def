package ir.tapsell.plus;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of BuyEmojiAdapter: the emoji image, its price, the buy button and the owned mark.
 * The adapter fills and reads the fields, which start as null.
 */
public final class ViewHolder {
    public ImageView emojiImage;
    public TextView priceView;
    public Button buyButton;
    public TextView ownedView;
}
