package allah.reza.peste;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.RequestQueue;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.tapsell.plus.ActivityPostParams;
import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.ResultHandler;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * A page of the server's, named by the extra "send_extras" (for example "H_sevom"; without it, the
 * server's default page): the WebView shows Omomi/Html.php for that key, and a form request
 * (ActivityPostParams 13, ResultHandler 13) to the same script makes the server's refusals show
 * as toasts. The chart screen (chart, which extends this one) is the same page for
 * Omomi/Chart.php (ActivityPostParams 12, ResultHandler 10), without a key.
 */
public class html extends Activity {

    public String batValue = "";
    public String psnValue = "";
    /** True for the chart screen. */
    public final boolean isChart;

    public html() {
        this(false);
    }

    html(boolean isChart) {
        this.isChart = isChart;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(isChart ? R.layout.chart : R.layout.html);
        WebView webView = findViewById(R.id.webView);

        String key = isChart ? null : getIntent().getStringExtra("send_extras");
        String baseUrl = "";
        SQLiteDatabase.loadLibs(this);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("database2.db"), "DB_PASSPHRASE_PLACEHOLDER", null);
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(5);
            psnValue = String.valueOf(cursor.getString(3));
            batValue = String.valueOf(cursor.getString(4));
            cursor.moveToPosition(7);
            baseUrl = cursor.getString(1);
        } catch (Exception e) {
            Toast.makeText(this, isChart ? "chart_01" : "html_01", Toast.LENGTH_LONG).show();
        }
        String url = baseUrl + (isChart ? "Omomi/Chart.php" : "Omomi/Html.php");

        RequestQueue queue = PinnedCert.newRequestQueue(this);
        if (isChart) {
            queue.add(new ActivityPostParams(this, url, new ResultHandler(this, 10), new RequestErrorHandler(35), 12));
        } else {
            queue.add(new ActivityPostParams(this, url, new ResultHandler(this, 13), new RequestErrorHandler(33), 13));
        }

        Uri.Builder page = Uri.parse(url).buildUpon()
                .appendQueryParameter("PN", getPackageName())
                .appendQueryParameter("bat", batValue)
                .appendQueryParameter("psn", psnValue);
        if (!isChart) {
            page.appendQueryParameter("key", key == null ? "" : key);
        }
        webView.loadUrl(page.build().toString());
    }
}
