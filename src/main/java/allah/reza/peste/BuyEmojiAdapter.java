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

import ir.tapsell.plus.Kd;
import ir.tapsell.plus.Ld;
import ir.tapsell.plus.td;

public final class BuyEmojiAdapter extends BaseAdapter {
    public final _0_buy_emoji screen;

    public BuyEmojiAdapter(_0_buy_emoji screen) {
        this.screen = screen;
    }

    @Override
    public final int getCount() {
        return this.screen.itemsA.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.screen.itemsA.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final _0_buy_emoji screen = this.screen;
        Kd holder;
        if (convertView == null) {
            convertView = screen.getLayoutInflater().inflate(R.layout._00_emoji_shop_item, parent, false);
            holder = new Kd();
            holder.a = (ImageView)convertView.findViewById(R.id.imgEmoji);
            holder.b = (TextView)convertView.findViewById(R.id.tvPrice);
            holder.c = (Button)convertView.findViewById(R.id.btnBuy);
            holder.d = (TextView)convertView.findViewById(R.id.tvOwned);
            convertView.setTag(holder);
        } else {
            holder = (Kd)convertView.getTag();
        }

        Ld item = (Ld)screen.itemsA.get(position);
        String imageUrl;
        if ((imageUrl = item.b) != null && !imageUrl.isEmpty()) {
            RequestBuilder requestBuilder = Glide.with(screen.getApplicationContext()).load(item.b);
            BaseRequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(android.R.drawable.ic_menu_gallery).error(android.R.drawable.ic_menu_report_image);
            requestBuilder.apply(options.centerInside().override(120, 120)).into(holder.a);
        }

        StringBuilder priceText = new StringBuilder();
        priceText.append(_0_buy_emoji.formatNumber(screen, item.c));
        priceText.append(" تومان");
        holder.b.setText(priceText.toString());
        if (item.d) {
            holder.c.setVisibility(8);
            holder.d.setVisibility(0);
        } else {
            holder.c.setVisibility(0);
            holder.d.setVisibility(8);
            holder.c.setOnClickListener((new td(this, item, position)));
        }

        return convertView;
    }
}
