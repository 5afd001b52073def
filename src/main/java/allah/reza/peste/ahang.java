package allah.reza.peste;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.ResultHandler;
import ir.tapsell.plus.ChatRoomRequest;

import java.net.HttpURLConnection;
import java.net.URL;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * The owner's music of the chat room: the address of a music file, played in the room until it is
 * stopped. Before an address is sent, a background check asks for the file (HEAD); a file that
 * does not answer shows "file does not exist" (MissingFileLabelUpdater) and nothing is sent.
 * Stopping needs no file. The request is ChatRoomRequest mode 4 to Malek/Ahang.php, its reply ResultHandler 9
 * ("done").
 */
public class ahang extends Activity {

    public TextView tvFileName;
    public String batValue = "";
    public String psnValue = "";
    /** The owner's password, TABLE_ATAN position 0 column 6, sent as "pass". */
    public String password = "";
    public String musicUrl = "";
    /** "play" or "stop". */
    public String musicState = "stop";

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ahang);
        tvFileName = findViewById(R.id.tvfile);
        EditText urlInput = findViewById(R.id.etahang);
        CheckBox stopBox = findViewById(R.id.cbstop);
        Button save = findViewById(R.id.bsave);

        String baseUrl = "";
        SQLiteDatabase.loadLibs(this);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("database2.db"), "DB_PASSPHRASE_PLACEHOLDER", null);
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(0);
            password = String.valueOf(cursor.getString(6));
            cursor.moveToPosition(5);
            psnValue = String.valueOf(cursor.getString(3));
            batValue = String.valueOf(cursor.getString(4));
            cursor.moveToPosition(7);
            baseUrl = cursor.getString(1);
        } catch (Exception e) {
            Toast.makeText(this, "ahang_01", Toast.LENGTH_LONG).show();
        }
        String url = baseUrl + "Malek/Ahang.php";

        RequestQueue queue = PinnedCert.newRequestQueue(this);

        save.setOnClickListener(v -> {
            musicUrl = String.valueOf(urlInput.getText()).trim();
            musicState = stopBox.isChecked() ? "stop" : "play";
            if (musicState.equals("stop")) {
                queue.add(new ChatRoomRequest(this, url, new ResultHandler(this, 9), new RequestErrorHandler(34), 4));
                return;
            }
            String fileName = musicUrl.isEmpty() ? "" : String.valueOf(Uri.parse(musicUrl).getLastPathSegment());
            new Thread(() -> {
                boolean exists = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(musicUrl).openConnection();
                    connection.setRequestMethod("HEAD");
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    exists = connection.getResponseCode() < 400;
                    connection.disconnect();
                } catch (Exception e) {
                    // An address that cannot be reached counts as a missing file.
                }
                if (!exists) {
                    runOnUiThread(new MissingFileLabelUpdater(this, fileName));
                    return;
                }
                runOnUiThread(() -> {
                    tvFileName.setText(fileName);
                    queue.add(new ChatRoomRequest(this, url, new ResultHandler(this, 9), new RequestErrorHandler(34), 4));
                });
            }).start();
        });
    }
}
