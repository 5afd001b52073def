package allah.reza.peste;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.ResultHandler;
import ir.tapsell.plus.ZedcoinRequest;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Zedcoin: BTC and DOGE for wallet money. The screen first asks the server whether the wallet is
 * enough (ResultHandler's default role, which calls show()); the two buttons then ask yes/no
 * and send their request (DialogClickListener 5 / 6).
 */
public class zedcoin extends Activity {
    public final String databaseName = "database2.db";
    public final String folderName = "Omomi";
    public final int rowOffset = 1;
    public File databaseFile;
    public SQLiteDatabase database;
    public Cursor cursor;
    public RequestQueue requestQueue;
    public String baseUrl = "";
    public String checkUrl = "Zedcoin.php";
    public String btcUrl = "Zedcoin_BTC.php";
    public String dogeUrl = "Zedcoin_DOGE.php";
    public String batValue, psnValue;
    public ProgressBar progressBar;
    public LinearLayout actionPanel;
    public Button btcButton, dogeButton;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zedcoin);

        progressBar = (ProgressBar) findViewById(R.id.pb);
        actionPanel = (LinearLayout) findViewById(R.id.lzed);
        btcButton = (Button) findViewById(R.id.bbtc);
        dogeButton = (Button) findViewById(R.id.bdoge);
        // The actions stay folded away until the coin check answers.
        actionPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        SQLiteDatabase.loadLibs(this);
        databaseFile = getDatabasePath(databaseName);
        databaseFile.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "<DB_PASSWORD>", null);
        // Row 5 holds the user's codes (column 3 the secret code, column 4 the token).
        cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
        cursor.moveToPosition(5);
        psnValue = String.valueOf(cursor.getString(3));
        batValue = String.valueOf(cursor.getString(4));

        try {
            // row holding the server base address
            cursor.moveToPosition(8 - rowOffset);
            baseUrl = cursor.getString(1);
            checkUrl = baseUrl + folderName + "/Zedcoin.php";
            btcUrl = baseUrl + folderName + "/Zedcoin_BTC.php";
            dogeUrl = baseUrl + folderName + "/Zedcoin_DOGE.php";
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "try_dialog_taghirat", Toast.LENGTH_LONG).show();
        }

        requestQueue = PinnedCert.newRequestQueue(this);

        try {
            requestQueue.add(new ZedcoinRequest(this, checkUrl, new ResultHandler(this, 12), new RequestErrorHandler(11), 0));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error_Latife", Toast.LENGTH_LONG).show();
        }

        btcButton.setOnClickListener(new BtcConfirmListener(this));
        dogeButton.setOnClickListener(new DogeConfirmListener(this));
    }

    /** The coin check has answered: the progress bar goes, the BTC and DOGE buttons come. */
    public final void show() {
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        actionPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
