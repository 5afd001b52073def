/*
 * Shows emojis for purchase in a grid backed by BuyEmojiAdapter. Before that it reads batValue
 * (row 5, column 4) and userName (row 2, column 2) from TABLE_ATAN in the encrypted database2.db.
 * onCreate then shows loadingLayout and starts EmojiFetchTask. showMessageDialog and formatNumber
 * are static helpers that take the activity as an argument.
 */
package allah.reza.peste;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DialogButtonClickListener;
import ir.tapsell.plus.NoOpItemClickListener;
import ir.tapsell.plus.EmojiFetchTask;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class _0_buy_emoji extends Activity {

    public final String databaseName = "database2.db";
    public final ArrayList emojis = new ArrayList<>();
    /**
     * Stays this placeholder only when the table read fails before row 2 is reached.
     */
    public String userName = "Name@";
    public GridView gridView;
    public BuyEmojiAdapter adapter;
    public LinearLayout loadingLayout;
    public TextView walletView;
    public TextView titleView;
    public SQLiteDatabase database;
    public File databaseFile;
    public Cursor cursor;
    public String batValue;

    public final static int DEFAULT_INDEX=0;
    public int wallet = DEFAULT_INDEX;

    public final ArrayList ownedIds = new ArrayList<>();

    @Override
    public final void onBackPressed()
    {
        // Setting RESULT_OK before the normal back handling means a caller that started this
        // screen for a result gets OK whenever the user leaves with Back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._00_buy_emoji);

        gridView = findViewById(R.id.gridEmojis);
        walletView = findViewById(R.id.tvWallet);
        titleView = findViewById(R.id.tvTitle);

        loadingLayout = findViewById(R.id.loadingLayout);

        try
        {
            SQLiteDatabase.loadLibs(this);
            databaseFile = getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();

            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DATABASE_KEY", null);

            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(5);
            // String.valueOf turns a null column into "null", while userName below is taken as is
            // and may be null.
            batValue= String.valueOf(cursor.getString(4));
            cursor.moveToPosition(2);
            userName = cursor.getString(2);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, "خطا در دریافت اطلاعات کاربر", Toast.LENGTH_SHORT).show();
            // finish() does not leave onCreate, so the adapter and the fetch task below are still
            // set up before the activity closes.
            finish();
        }

        adapter = new BuyEmojiAdapter(this);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new NoOpItemClickListener());

        loadingLayout.setVisibility(View.VISIBLE);

        new EmojiFetchTask(this,0).execute();
    }

    public static void showMessageDialog(_0_buy_emoji activity, String message)
    {
        try
        {
            // Uses the dialog_gardoone layout: tv1 is the title, tv2 the message and b1 the only
            // button, and all three get the Fonts/f7.ttf asset font.
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_gardoone);

            TextView tv1 = dialog.findViewById(R.id.tv1);
            TextView tv2 = dialog.findViewById(R.id.tv2);
            Button btn1 = dialog.findViewById(R.id.b1);

            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Fonts/f7.ttf");
            tv1.setTypeface(typeface);
            tv2.setTypeface(typeface);
            btn1.setTypeface(typeface);

            btn1.setBackgroundResource(R.drawable.z_banafsh);
            tv1.setText("توجه");
            tv2.setText(message);
            btn1.setText("فروشگاه");
            btn1.setOnClickListener(new DialogButtonClickListener(activity, dialog,25));
            dialog.show();
        }
        catch (Exception e)
        {
            // If building or showing the dialog throws, for example when the font asset cannot be
            // loaded, the same message appears as a long toast instead.
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }

    }
    public static String formatNumber(_0_buy_emoji activity,int num)
    {
        try {
            // US grouping is applied whatever the device locale is, so 1234567 becomes
            // "1,234,567". If formatting throws, the plain digits are returned.
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            return nf.format(num);
        } catch (Exception e) {
            return String.valueOf(num);
        }
    }


}
