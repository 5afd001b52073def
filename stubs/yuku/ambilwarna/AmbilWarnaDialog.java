/*
 * Stand-in for the colour-picker dialog of the ambilwarna library (yuku.ambilwarna), which the
 * app calls but which is not served from Maven Central: a small working dialog of its own, with
 * a preview of the colour and its hex code over one SeekBar per channel (red, green, blue, and
 * alpha when asked for). OK hands the colour to the listener, Cancel and back call onCancel, as
 * the library does. Only the members the app calls are here.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class AmbilWarnaDialog {
    /** The library's listener: the colour on OK, or the cancel. */
    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private final AlertDialog dialog;
    private final boolean supportsAlpha;
    private final View preview;
    private final TextView hex;
    /** Alpha, red, green, blue, 0..255 each. */
    private final int[] channels;

    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, OnAmbilWarnaListener listener) {
        this.supportsAlpha = supportsAlpha;
        if (!supportsAlpha) color |= 0xff000000;
        channels = new int[] {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};

        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * pad));
        hex = new TextView(context);
        hex.setPadding(0, pad / 2, 0, pad / 2);
        layout.addView(hex);
        for (int i = supportsAlpha ? 0 : 1; i < 4; i++) {
            final int channel = i;
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgress(channels[i]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    channels[channel] = progress;
                    showColor();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        showColor();

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, getColor()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
    }

    private int getColor() {
        return Color.argb(channels[0], channels[1], channels[2], channels[3]);
    }

    private void showColor() {
        int color = getColor();
        preview.setBackgroundColor(color);
        hex.setText(supportsAlpha
                ? String.format(Locale.US, "#%08X", color)
                : String.format(Locale.US, "#%06X", 0xffffff & color));
    }

    public void show() {
        dialog.show();
    }
}
