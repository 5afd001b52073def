package ir.tapsell.plus;

import allah.reza.peste.__01_settings;

import android.widget.SeekBar;

/**
 * The font-size bar of __01_settings: the number shows in tvsize and the sample text tvn takes
 * that size. Save (DialogClickListener 0) stores the bar's progress.
 */
public final class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final __01_settings settings;

    public FontSizeSeekBarListener(__01_settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        settings.tvsize.setText(String.valueOf(progress));
        settings.tvn.setTextSize(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
