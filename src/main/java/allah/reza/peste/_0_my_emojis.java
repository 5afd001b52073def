/*
 * Shows the user's emojis in a grid through MyEmojiAdapter and runs NetworkAsyncTask(this, 1) to
 * load them. onCreate reads batValue from TABLE_ATAN and shows an animated gift image. It wires
 * MyEmojisShopClickListener to five views with codes 0 to 4, one code per view, and the bslot view
 * opens zz_SlotMachineActivity. When a result for request code 100 returns RESULT_OK, the same
 * task runs again to refresh the grid.
 */
package allah.reza.peste;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ir.tapsell.plus.MyEmojisShopClickListener;
import ir.tapsell.plus.MyEmojisItemClickListener;
import ir.tapsell.plus.NetworkAsyncTask;

import java.io.File;
import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class _0_my_emojis extends Activity {

    public final String databaseName = "database2.db";
    /**
     * Subtracted from hard-coded row numbers, so 3 - rowOffset is row 2.
     */
    public final int rowOffset=1;

    public final ArrayList emojis = new ArrayList<>();
    public SQLiteDatabase database;
    public File databaseFile;
    public Cursor cursor;
    public GridView gridView;
    public TextView totalCountView;
    public TextView buyButton;
    public TextView buyButton2;
    public TextView titleView;
    public String batValue;
    public MyEmojiAdapter emojiAdapter;
    public LinearLayout buttonLayout;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or request 100 finishing without RESULT_OK, leaves the grid
        // unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK)
        {
            new NetworkAsyncTask(this,1).execute();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._00_my_emojis);

        gridView = findViewById(R.id.gridEmojis);
        totalCountView = findViewById(R.id.tvTotalCount);
        buyButton = findViewById(R.id.bbuy);
        buyButton2 = findViewById(R.id.bbuy2);
        buttonLayout = findViewById(R.id.l2);
        titleView = findViewById(R.id.tvtitr);
        SQLiteDatabase.loadLibs(this);
        databaseFile = getDatabasePath(databaseName);
        databaseFile.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DATABASE_KEY", null);
        cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
        // Row 5, column 4 gives batValue. String.valueOf turns a null column into "null".
        cursor.moveToPosition(5);
        cursor.getString(3);
        batValue = String.valueOf(cursor.getString(4));
        // Leaves the cursor on row 2; this method reads nothing further from it.
        cursor.moveToPosition(3 - rowOffset);
        ImageView imageView = findViewById(R.id.iv1);
        // The same GIF serves as the placeholder and the error image, so the view shows it while
        // loading and also if loading fails. Using the application context ties the Glide request
        // to the application lifecycle rather than to this activity.
        Glide.with(getApplicationContext()).asGif().load(R.drawable.gift2).placeholder(R.drawable.gift2).error(R.drawable.gift2).into(imageView);
        imageView.setOnClickListener(new MyEmojisShopClickListener(this,0));
        buyButton.setOnClickListener(new MyEmojisShopClickListener(this,1));
        buyButton2.setOnClickListener(new MyEmojisShopClickListener(this,2));
        titleView.setOnClickListener(new MyEmojisShopClickListener(this,3));
        buttonLayout.setOnClickListener(new MyEmojisShopClickListener(this,4));
        // This button is handled inline rather than by MyEmojisShopClickListener, and it only
        // starts the slot machine screen.
        findViewById(R.id.bslot).setOnClickListener(v -> startActivity(new Intent(this, zz_SlotMachineActivity.class)));

        emojiAdapter = new MyEmojiAdapter(this);
        gridView.setAdapter(emojiAdapter);
        gridView.setOnItemClickListener(new MyEmojisItemClickListener(this));
        new NetworkAsyncTask(this,1).execute();
    }

}
