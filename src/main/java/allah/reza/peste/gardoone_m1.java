/*
 * Activity around the gardoone_m2 wheel, with a spin button and result and hint text views.
 * onCreate first builds an SSL socket factory that trusts a certificate bundled as a raw resource,
 * and gives it to the Volley queue. It then opens an SQLCipher database and reads the server base
 * URL and several values from fixed rows of TABLE_ATAN. From that URL it builds two PHP endpoints
 * and queues a check request. The spin button and that request are handled by outside listener
 * classes that receive this activity, so they can reach its public fields.
 */
package allah.reza.peste;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.DialogClickListener;
import ir.tapsell.plus.MenuClickListener;
import ir.tapsell.plus.ScreenResponseHandler;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.GardooneM1Request;
import ir.tapsell.plus.RequestErrorHandler;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class gardoone_m1 extends Activity {
    public gardoone_m2 wheel;
    public Button spinButton;
    public TextView resultText,hintText;
    public LinearLayout rootLayout;
    public ImageView backgroundImage;

    /**
     * Created in onCreate with the pinned-certificate socket factory, so every request added to it
     * uses that trust setup.
     */
    public RequestQueue requestQueue;
    public SQLiteDatabase database;
    public File databaseFile;
    public Cursor cursor;
    public String baseUrl = "";
    public String phpUrl = "";
    public String batValue;
    public String psnValue;
    public String batValueCopy = "";
    public String userName = "N";
    public String idValue = "id";

    public static final int ZERO = 0;
    /**
     * Turns 1-based row numbers into 0-based cursor positions: 8 - rowOffset gives position 7.
     */
    public final int rowOffset = 1;
    public final String databaseName = "database2.db";
    public final String serverFolder = "Omomi";

    /**
     * Any exception while building the dialog, such as a missing view or font asset, is replaced
     * by a toast.
     */
    public final void showErrorDialog() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_gardoone);
            TextView title = dialog.findViewById(R.id.tv1);
            TextView message = dialog.findViewById(R.id.tv2);
            Button button = dialog.findViewById(R.id.b1);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/f7.ttf");
            title.setTypeface(typeface);
            message.setTypeface(typeface);
            button.setTypeface(typeface);
            title.setText("خطا");
            message.setText("ابتدا باید از فروشگاه\nبلیت گردونه شانس تهیه نمایید!");
            button.setText("فروشگاه");
            button.setBackgroundResource(R.drawable.z_banafsh);
            button.setOnClickListener(new DialogClickListener(this, dialog, 4));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(this, "chat_22", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView( R.layout.gardoone_m);
        rootLayout = findViewById(R.id.l1);

        backgroundImage = findViewById(R.id.gifBackground);
        Glide.with(getApplicationContext()).asGif().load(R.drawable.win).into(backgroundImage);

        wheel = findViewById(R.id.lucky_wheel);
        spinButton = findViewById(R.id.spin_button);
        resultText = findViewById(R.id.tv7);
        hintText = findViewById(R.id.tv9);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/f7.ttf");
        spinButton.setTypeface(typeface);
        resultText.setTypeface(typeface);
        hintText.setTypeface(typeface);

        SSLSocketFactory sslSocketFactory = null;
        try {
            // API 23 and below ask the "BC" provider for the X.509 factory; newer devices use the
            // default provider.
            CertificateFactory certificateFactory = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                    ? CertificateFactory.getInstance("X.509", "BC")
                    : CertificateFactory.getInstance("X.509");

            // The BKS store starts empty through load(null, null) and then holds only the bundled
            // certificate under the alias "ca". The trust manager built from it accepts only
            // server chains anchored at that certificate.
            KeyStore keyStore = KeyStore.getInstance("BKS");
            InputStream inputStream = getApplicationContext().getResources().openRawResource(R.raw.cert);
            Certificate certificate = certificateFactory.generateCertificate(inputStream);

            try {
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", certificate);
            } finally {
                // The finally block closes the resource stream even if loading or storing the
                // entry throws.
                inputStream.close();
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure here propagates out of onCreate, so the activity never runs without the
            // socket factory.
            throw new AssertionError(e);
        }

        requestQueue = Volley.newRequestQueue(this, new ResponseHandler2(sslSocketFactory, 4));
        spinButton.setOnClickListener(new MenuClickListener(this, 1));

        // Setup encrypted database
        try {
            // If opening fails, the catch block deletes the file and creates a fresh database. A
            // new database has no TABLE_ATAN, so the query below then throws and the defaults are
            // kept.
            SQLiteDatabase.loadLibs(this);
            databaseFile = getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
        } catch (Exception e) {
            databaseFile.delete();
            SQLiteDatabase.loadLibs(this);
            databaseFile = getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
        }

        // Load data from cursor
        try {
            // The cursor is opened before the UPDATE and is then read by absolute position, so it
            // depends on row order and row count. If the table is too short, moveToPosition fails
            // and getString throws, which lands in the catch.
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            database.execSQL("UPDATE TABLE_ATAN SET s2 = 'new_edits_on' WHERE ID = '1'");
            cursor.moveToPosition(8 - rowOffset);
            baseUrl = cursor.getString(1);
            cursor.moveToPosition(5);
            // String.valueOf turns a null cell into the text "null", so these two fields are never
            // null after this point.
            psnValue = String.valueOf(cursor.getString(3));
            batValue = String.valueOf(cursor.getString(4));
            cursor.moveToPosition(19 - rowOffset);
            // Reads position 18 (19 - 1), column 2. userName below comes from position 2, column
            // 2.
            idValue = cursor.getString(2);
            cursor.moveToPosition(3 - rowOffset);
            userName = cursor.getString(2);
            cursor.moveToPosition(5);
            // Reads the same cell as batValue, so both start equal.
            batValueCopy = String.valueOf(cursor.getString(4));
        } catch (Exception e) {
            // On failure the fields keep their defaults, and baseUrl stays empty.
            Toast.makeText(this, "start_03", Toast.LENGTH_LONG).show();
        }

        // baseUrl is joined without a separator, so it must end with "/": "X/" gives
        // "X/Omomi/Gardoone_M.php".
        phpUrl = baseUrl + serverFolder + "/Gardoone_M" + ".php";
        String checkUrl = baseUrl + serverFolder + "/Gardoone_check_M" + ".php";

        // Sent once at startup, with method argument 0, to the check endpoint built from baseUrl.
        requestQueue.add(new GardooneM1Request(
                this,
                checkUrl,
                new ScreenResponseHandler(this, 14),
                new RequestErrorHandler(6),
                0
        ));
    }

    @Override
    public final void onBackPressed() {
        // finish() only schedules the close, so startActivity after it still runs. The next screen
        // opens only if the result text contains the checked word.
        finish();
        if (resultText.getText().toString().toLowerCase().contains("تبریک".toLowerCase())) {
            startActivity(new Intent(this, _01_start.class));
            Toast.makeText(this, "برو توی چت تا بچه ها مقامت رو ببینن 😊💖", Toast.LENGTH_LONG).show();
        }
    }
}
