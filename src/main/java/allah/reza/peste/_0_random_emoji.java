/*
 * Reveals a random emoji. onCreate loads an animated box image and a slot sound, and reads
 * batValue (row 5, column 4) and userName (row 2, column 2) from TABLE_ATAN. It wires
 * RandomEmojiClickListener to the box, the emoji image and the spin button with codes 0, 1 and 2,
 * then starts NetworkAsyncTask(this, 2). playRevealEffect animates the box, vibrates and plays the
 * loaded sound. It depends on soundPool, which onDestroy releases and sets to null.
 */
package allah.reza.peste;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import android.os.VibrationEffect;
import ir.tapsell.plus.NetworkAsyncTask;
import ir.tapsell.plus.RandomEmojiClickListener;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class _0_random_emoji extends Activity {

    public final static int DEFAULT_INDEX = 0;
    public final String databaseName = "database2.db";

    public final int rowOffset = 1;

    public SQLiteDatabase database;
    public File databaseFile;
    public Cursor cursor;
    public ImageView boxImage, emojiImage;
    public TextView resultView, titleView;
    public String rarity = "";
    public SoundPool soundPool;
    public int soundId;
    public Button spinButton;
    public String batValue;
    /**
     * Replaced in onCreate by row 2, column 2 of the table.
     */
    public String userName = "NAME";
    public TextView countView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._00_random_emoji);

        spinButton = findViewById(R.id.btnBuyEmoji1);
        boxImage = findViewById(R.id.imgBox);
        emojiImage = findViewById(R.id.imgEmoji);
        resultView = findViewById(R.id.tvResult);
        titleView = findViewById(R.id.tvtitr);
        countView = findViewById(R.id.btnBuyEmoji2);

        Glide.with(getApplicationContext()).asGif().load(R.drawable.gift2).into(boxImage);
        // With at most one stream, only one instance of the sound plays at a time. load is
        // asynchronous, so a play call made before loading finishes produces no sound.
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        soundId = soundPool.load(this, R.raw.slot, 1);
        // Raises the spin button above overlapping siblings in its parent, so it is drawn on top
        // and gets touches first.
        spinButton.bringToFront();

        SQLiteDatabase.loadLibs(this);
        databaseFile = getDatabasePath(databaseName);
        databaseFile.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DATABASE_KEY", null);

        cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
        cursor.moveToPosition(5);
        cursor.getString(3);
        batValue = String.valueOf(cursor.getString(4));

        // 3 - rowOffset is row 2; its column 2 is used as userName.
        cursor.moveToPosition(3 - rowOffset);
        userName = cursor.getString(2);

        boxImage.setOnClickListener(new RandomEmojiClickListener(this,0));
        emojiImage.setOnClickListener(new RandomEmojiClickListener(this,1));
        spinButton.setOnClickListener(new RandomEmojiClickListener(this,2));

        new NetworkAsyncTask(this,2).execute();
    }

    @Override
    public final void onBackPressed() {
        // Returning RESULT_OK lets the caller react when the user comes back with Back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            // Releasing frees the pool's native resources, and setting the field to null records
            // that the pool is gone.
            soundPool.release();
            soundPool = null;
        }
    }

    public static void playRevealEffect(_0_random_emoji instance) {
        // Moves the view horizontally from 10 px left to 10 px right. At 500 ms with REVERSE mode
        // and 3 repeats, that is 4 passes, or 2000 ms back and forth.
        Animation shakeAnimation = new TranslateAnimation(-10f, 10f, 0f, 0f);
        shakeAnimation.setDuration(500);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        shakeAnimation.setRepeatCount(3);

        // Grows the view to 130% and back, pivoting on its center (0.5 of its own width and
        // height), with the same 500 ms, 3-repeat reverse timing.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(3);

        instance.boxImage.startAnimation(shakeAnimation);
        instance.boxImage.startAnimation(scaleAnimation);

        Vibrator vibrator = (Vibrator) instance.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // API 26 and later take a 500 ms one-shot effect; older versions use the plain 500 ms
            // duration call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500);
            }
        }

        // Plays at full volume on both channels, with priority 1, no loop (0) and normal rate.
        // soundPool is null after onDestroy, so this must only run while the activity is alive.
        instance.soundPool.play(instance.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }

}
