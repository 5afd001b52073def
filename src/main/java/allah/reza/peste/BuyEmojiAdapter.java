/*
 * Supplies a list view with the shop's emoji rows. Count and items are read from the emojis list
 * of the owning _0_buy_emoji screen on each call, so they follow that list's current contents.
 * getView reuses a recycled row through a ViewHolder kept in the view's tag, loads the picture
 * with Glide, writes the formatted price, and shows either a buy button or an owned label.
 * Pressing buy hands this adapter, the item and its position to ListItemActionClickListener.
 */
package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import ir.tapsell.plus.ViewHolder;
import ir.tapsell.plus.EmojiItem;
import ir.tapsell.plus.ListItemActionClickListener;

public final class BuyEmojiAdapter extends BaseAdapter {
    public final _0_buy_emoji screen;

    public BuyEmojiAdapter(_0_buy_emoji screen) {
        this.screen = screen;
    }

    @Override
    public final int getCount() {
        return this.screen.emojis.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.screen.emojis.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position; no field of the item is used.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final _0_buy_emoji screen = this.screen;
        ViewHolder holder;
        // Only a new row pays for inflation and the four findViewById lookups; the holder stored
        // in the tag lets a recycled row skip them.
        if (convertView == null) {
            convertView = screen.getLayoutInflater().inflate(R.layout._00_emoji_shop_item, parent, false);
            holder = new ViewHolder();
            holder.emojiImage = convertView.findViewById(R.id.imgEmoji);
            holder.priceView = convertView.findViewById(R.id.tvPrice);
            holder.buyButton = convertView.findViewById(R.id.btnBuy);
            holder.ownedView = convertView.findViewById(R.id.tvOwned);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        EmojiItem item = (EmojiItem)screen.emojis.get(position);
        String imageUrl;
        // An item with a null or empty URL takes the clear branch instead of starting a load.
        if ((imageUrl = item.imageUrl) != null && !imageUrl.isEmpty()) {
            RequestBuilder requestBuilder = Glide.with(screen.getApplicationContext()).load(item.imageUrl);
            BaseRequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(android.R.drawable.ic_menu_gallery).error(android.R.drawable.ic_menu_report_image);
            // The image is fitted inside 120 by 120 pixels without cropping and cached on disk.
            // The gallery icon shows until it loads, and a failed load shows the report-image
            // icon.
            requestBuilder.apply(options.centerInside().override(120, 120)).into(holder.emojiImage);
        } else {
            // A recycled row drops the picture of the emoji it showed before.
            Glide.with(screen.getApplicationContext()).clear(holder.emojiImage);
        }

        StringBuilder priceText = new StringBuilder();
        // The screen's static helper formats the number before the currency word is appended.
        priceText.append(_0_buy_emoji.formatNumber(screen, item.price));
        priceText.append(" تومان");
        holder.priceView.setText(priceText.toString());
        // Both views are set in each branch because a recycled row may still carry the other
        // state.
        if (item.owned) {
            holder.buyButton.setVisibility(View.GONE);
            holder.ownedView.setVisibility(View.VISIBLE);
        } else {
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.ownedView.setVisibility(View.GONE);
            // A new listener is attached on each bind, so a recycled button acts on this row's
            // item and position. Owned rows get none, and their button is hidden.
            holder.buyButton.setOnClickListener((new ListItemActionClickListener(this, item, position)));
        }

        return convertView;
    }
}
