/*
 * Shows the emojis of the owning _0_my_emojis screen as grid cells, each with its picture and
 * rarity stars. Count and items are read from the screen's list on each call. getView recycles
 * cells through a MyEmojiViewHolder kept in the view's tag, so only new cells inflate the layout
 * and look up their two views.
 */
package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import ir.tapsell.plus.MyEmojiViewHolder;
import ir.tapsell.plus.EmojiItem;

public final class MyEmojiAdapter extends BaseAdapter {
    public final _0_my_emojis screen;

    public MyEmojiAdapter(_0_my_emojis screen) {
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
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final _0_my_emojis screen = this.screen;
        MyEmojiViewHolder holder;
        if (convertView == null) {
            convertView = screen.getLayoutInflater().inflate(R.layout._00_emoji_grid_item, parent, false);
            holder = new MyEmojiViewHolder();
            holder.emojiImage = convertView.findViewById(R.id.imgEmoji);
            holder.rarityStars = convertView.findViewById(R.id.tvRarity);
            convertView.setTag(holder);
        } else {
            holder = (MyEmojiViewHolder)convertView.getTag();
        }

        EmojiItem item = (EmojiItem)screen.emojis.get(position);
        String imageUrl;
        if ((imageUrl = item.imageUrl) != null && !imageUrl.isEmpty()) {
            // This is the same load as in the shop list, but boxed to 150 by 150 pixels. The image
            // is centered inside without cropping and cached on disk, with placeholder and error
            // icons.
            Glide.with(screen.getApplicationContext()).load(item.imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(android.R.drawable.ic_menu_gallery).error(android.R.drawable.ic_menu_report_image).centerInside().override(150, 150)).into(holder.emojiImage);
        } else {
            // A recycled row drops the picture of the emoji it showed before.
            Glide.with(screen.getApplicationContext()).clear(holder.emojiImage);
        }

        // one star per rarity level, one star for anything unknown
        String stars;
        String rarity = item.rarity;
        // The comparison is on exact text: "3" gives three stars, but " 3" or "03" gets one. The
        // rarity field must be non-null for every item, since equals is called on it.
        if (rarity.equals("2")) {
            stars = "⭐⭐";
        } else if (rarity.equals("3")) {
            stars = "⭐⭐⭐";
        } else {
            stars = "⭐";
        }

        holder.rarityStars.setText(stars);
        return convertView;
    }
}
