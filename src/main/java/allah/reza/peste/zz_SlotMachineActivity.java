/*
 * Runs a three-column slot machine screen in which each column is a LinearLayout of ImageViews
 * filled with random icons. Tapping the spin button starts a looping spin sound and posts one
 * SlotColumnRunnable per column to the shared Handler, staggered by 600 ms. Each runnable receives
 * the activity, its column, a step size in pixels and the sound to play when that column stops.
 * rotateColumn exposes the private image rotation to the runnable. The SoundPool is built in
 * onCreate before any spin can start and is released in onDestroy.
 */
package allah.reza.peste;

import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class zz_SlotMachineActivity extends AppCompatActivity {

    LinearLayout col1, col2, col3;
    Button btnSpin;

    /**
     * Created together with the activity, so it posts to the UI thread that built it.
     */
    Handler handler = new Handler();
    Random random = new Random();

    SoundPool soundPool;
    int spinSound;    // R.raw.slot
    /**
     * Three loads of the same ding file give three separate sound IDs, one for each column.
     */
    int dingLeft, dingMiddle, dingRight;

    /**
     * fillColumn draws uniformly from this pool of drawable IDs.
     */
    int[] emojis = {
            R.drawable.icon_01,
            R.drawable.icon_02,
            R.drawable.icon_03,
            R.drawable.icon_04,
            R.drawable.icon_05
    };

    // Lets SlotColumnRunnable rotate the images of a column
    public static void rotateColumn(zz_SlotMachineActivity activity, LinearLayout col) {
        activity.rotateImages(col);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_machine);

        col1 = findViewById(R.id.col1);
        col2 = findViewById(R.id.col2);
        col3 = findViewById(R.id.col3);
        btnSpin = findViewById(R.id.btnSpin);

        // Sounds are loaded before the button is wired up, so the IDs are already set when a spin
        // starts.
        initSounds();

        fillColumn(col1);
        fillColumn(col2);
        fillColumn(col3);

        btnSpin.setOnClickListener(v -> startSpin());
    }

    private void initSounds() {
        // Game usage, sonification content
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME) // good for effects
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // up to 4 simultaneous streams
        soundPool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(attrs)
                .build();

        // preload sounds from res/raw
        spinSound    = soundPool.load(this, R.raw.slot, 1);
        dingLeft     = soundPool.load(this, R.raw.ding, 1); // left column ding
        dingMiddle   = soundPool.load(this, R.raw.ding, 1); // middle column ding
        dingRight    = soundPool.load(this, R.raw.ding, 1); // right column ding
    }

    private void fillColumn(LinearLayout col) {
        // Every child of the column must be an ImageView, or the cast throws.
        for (int i = 0; i < col.getChildCount(); i++) {
            ImageView iv = (ImageView) col.getChildAt(i);
            iv.setImageResource(emojis[random.nextInt(emojis.length)]);
        }
    }

    public void startSpin() {
        soundPool.play(spinSound, 1.0f, 1.0f, 0, -1, 1.0f); // loop=-1

        // Stagger the columns
        spinColumn(col1, 0, dingLeft);
        // Column 2 starts 600 ms after column 1, and column 3 starts 1200 ms after it.
        spinColumn(col2, 600, dingMiddle);
        spinColumn(col3, 1200, dingRight);
    }

    private void spinColumn(LinearLayout column, int delayMs, int stopSoundId) {
        // 80 dp is converted for the screen density, so on a density of 2.0 the step is 160 px.
        final int stepPx = dpToPx(80);
        handler.postDelayed(new SlotColumnRunnable(this, column, stepPx, stopSoundId), delayMs);
    }

    private void rotateImages(LinearLayout col) {
        // Shifts every image up one slot and wraps the first to the bottom, so icons A, B, C
        // become B, C, A. The first drawable is saved before the loop overwrites it.
        Drawable first = ((ImageView) col.getChildAt(0)).getDrawable();
        for (int i = 0; i < col.getChildCount() - 1; i++) {
            ImageView current = (ImageView) col.getChildAt(i);
            ImageView next = (ImageView) col.getChildAt(i + 1);
            current.setImageDrawable(next.getDrawable());
        }
        ImageView last = (ImageView) col.getChildAt(col.getChildCount() - 1);
        last.setImageDrawable(first);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel, so 80 dp at a density of 1.5 gives 120 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a teardown that happens before initSounds ran, and release frees
        // the pool's native resources.
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
