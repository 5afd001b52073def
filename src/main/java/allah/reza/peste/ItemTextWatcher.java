package allah.reza.peste;

import android.text.Editable;
import android.text.TextWatcher;

import com.bumptech.glide.Glide;

/**
 * Row field of sheklakha: each edit is kept in the row's item (so a recycled row shows it again)
 * and the address is previewed in the row's image as ItemAdapter.loadImage does.
 */
public final class ItemTextWatcher implements TextWatcher {
    public final sheklakha.ItemAdapter adapter;
    public final sheklakha.ItemAdapter.ViewHolder holder;

    public ItemTextWatcher(sheklakha.ItemAdapter adapter, sheklakha.ItemAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String value = s.toString();
        adapter.updateItemValue(holder.getAdapterPosition(), value);
        if (value.startsWith("http")) {
            Glide.with(holder.imageView.getContext()).load(value).placeholder(android.R.drawable.ic_menu_gallery).error(android.R.drawable.ic_delete).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(android.R.drawable.ic_menu_gallery);
        }
    }
}
