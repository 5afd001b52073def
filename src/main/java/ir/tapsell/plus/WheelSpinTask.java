package ir.tapsell.plus;

import allah.reza.peste.gardoone_b1;
import allah.reza.peste.gardoone_b2;
import allah.reza.peste.gardoone_m1;
import allah.reza.peste.gardoone_m2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Spins a lucky wheel on its own thread until the slice of the won prize stops under the
 * pointer, then shows the prize and the new rank on the main thread. Mode 0 is wheel B
 * (gardoone_b2 in gardoone_b1), mode 1 wheel M (gardoone_m2 in gardoone_m1). The result text
 * holds "تبریک", which sends the user to the chat on back.
 */
public final class WheelSpinTask implements Runnable {
    /** Whole turns before the wheel settles, and the spin's length in frames of 16 ms. */
    private static final int TURNS = 5, FRAMES = 180;

    public final Object wheel;
    public final String prize;
    public final ImageView winImage;
    public final TextView resultText;
    public final String rank;
    public final LinearLayout layout;
    public final int mode;

    public WheelSpinTask(Object wheel, String prize, ImageView winImage, TextView resultText, String rank, LinearLayout layout, int mode) {
        this.wheel = wheel;
        this.prize = prize;
        this.winImage = winImage;
        this.resultText = resultText;
        this.rank = rank;
        this.layout = layout;
        this.mode = mode;
    }

    @Override
    public final void run() {
        View view = (View) this.wheel;
        String[] labels = mode == 0 ? ((gardoone_b2) wheel).labels : ((gardoone_m2) wheel).labels;
        // Slice i is drawn from i*slice to (i+1)*slice degrees, clockwise from the pointer at
        // 3 o'clock, so turning the wheel by -(i+0.5)*slice brings its middle to the pointer.
        int slice = 360 / labels.length;
        int index = 0;
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].split(" ")[0].equals(prize)) index = i;
        }
        float target = TURNS * 360f + 360f - (index * slice + slice / 2f);
        for (int frame = 1; frame <= FRAMES; frame++) {
            float t = frame / (float) FRAMES;
            // Ease-out: fast at the start, slowing to a stop on the prize.
            setRotation(target * (1 - (1 - t) * (1 - t) * (1 - t)));
            view.postInvalidate();
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                break;
            }
        }
        setRotation(target % 360f);
        view.postInvalidate();
        new Handler(Looper.getMainLooper()).post(this::finish);
    }

    private void setRotation(float degrees) {
        if (mode == 0) {
            ((gardoone_b2) wheel).rotation = degrees;
        } else {
            ((gardoone_m2) wheel).rotation = degrees;
        }
    }

    /** Main thread: result text, win picture, sound stopped, wheel and spin button ready again. */
    private void finish() {
        MediaPlayer sound;
        Button spinButton;
        if (mode == 0) {
            gardoone_b2 b2 = (gardoone_b2) wheel;
            b2.isSpinning = false;
            sound = b2.spinSound;
            spinButton = ((gardoone_b1) b2.getContext()).spinButton;
        } else {
            gardoone_m2 m2 = (gardoone_m2) wheel;
            m2.spinning = false;
            sound = m2.spinSound;
            spinButton = ((gardoone_m1) m2.getContext()).spinButton;
        }
        try {
            if (sound != null && sound.isPlaying()) {
                sound.pause();
                sound.seekTo(0);
            }
        } catch (IllegalStateException e) {
            // A player that failed to prepare has nothing to stop.
        }
        resultText.setText("تبریک! 🎉\nشما " + prize + " مقام برنده شدید\nمقام شما : " + rank);
        layout.setVisibility(View.VISIBLE);
        winImage.setVisibility(View.VISIBLE);
        spinButton.setEnabled(true);
        spinButton.setVisibility(View.VISIBLE);
    }
}
