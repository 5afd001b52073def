package ir.tapsell.plus;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

/**
 * Mode 0: a tap on a chat row's sticker shows it large in a dialog; a tap on the large one closes
 * it.
 */
public final class StickerZoomClickListener implements View.OnClickListener {
    public final int mode;

    public StickerZoomClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        ImageView small = (ImageView) view;
        if (small.getDrawable() == null) {
            return;
        }
        Dialog dialog = new Dialog(view.getContext());
        ImageView large = new ImageView(view.getContext());
        large.setAdjustViewBounds(true);
        large.setImageDrawable(small.getDrawable().getConstantState() == null
                ? small.getDrawable() : small.getDrawable().getConstantState().newDrawable());
        int side = view.getResources().getDisplayMetrics().widthPixels / 2;
        large.setMinimumWidth(side);
        large.setMinimumHeight(side);
        large.setOnClickListener(new DismissClickListener(dialog, mode));
        dialog.setContentView(large);
        dialog.show();
    }
}
