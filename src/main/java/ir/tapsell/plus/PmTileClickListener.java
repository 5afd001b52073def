package ir.tapsell.plus;

import allah.reza.peste._04_pm;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Click listener of the private-message screen's middle sticker tiles and two text buttons.
 * Mode 2 (tv_elsagh) pastes the clipboard text into the message input, mode 13 (tv_upload) opens
 * the image host so a picture can be uploaded and its link pasted. Every other mode toggles one
 * tile: modes 0, 1 are tiles 17, 18, modes 3 to 12 tiles 19 to 28 and modes 14 to 29 tiles 29 to
 * 44, with emoji_id the tile's number, as MenuClickListener2 does for tiles 1 to 16.
 */
public final class PmTileClickListener implements View.OnClickListener {
    public final int mode;
    public final _04_pm activity;

    public PmTileClickListener(_04_pm activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        _04_pm pm = this.activity;
        switch (mode) {
            case 2: {
                ClipboardManager clipboard = (ClipboardManager) pm.getSystemService(Context.CLIPBOARD_SERVICE);
                // Blank clipboard text leaves the input as it is, as DialogButtonClickListener case 1 does on the home
                // screen.
                if (clipboard == null || clipboard.getText() == null) return;
                String text = clipboard.getText().toString().trim();
                if (!text.isEmpty()) {
                    pm.etp.setText(text);
                }
                return;
            }
            case 13:
                try {
                    pm.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://uupload.ir/")));
                } catch (Exception e) {
                    Toast.makeText(pm, "مرورگری پیدا نشد!", Toast.LENGTH_LONG).show();
                }
                return;
            default: {
                int number = mode < 2 ? mode + 17 : mode < 13 ? mode + 16 : mode + 15;
                ImageView[] tiles = {pm.t17, pm.t18, pm.t19, pm.t20, pm.t21, pm.t22, pm.t23, pm.t24,
                        pm.t25, pm.t26, pm.t27, pm.t28, pm.t29, pm.t30, pm.t31, pm.t32, pm.t33, pm.t34,
                        pm.t35, pm.t36, pm.t37, pm.t38, pm.t39, pm.t40, pm.t41, pm.t42, pm.t43, pm.t44};
                ImageView tile = tiles[number - 17];
                String id = String.valueOf(number);
                // Tapping the selected tile deselects it; any other tile is selected after the
                // others are reset.
                if (pm.emoji_id.equals(id)) {
                    tile.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    tile.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = id;
                }
                return;
            }
        }
    }
}
