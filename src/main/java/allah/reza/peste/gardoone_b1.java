/*
 * Runs a lucky-wheel screen. onCreate binds views and fonts, builds an HTTPS socket factory that
 * trusts only the certificate in R.raw.cert, and creates a Volley queue on top of it. It then
 * opens the encrypted local database, updates a row of TABLE_ATAN, and copies a base URL and
 * several cell values into public fields. From that base URL it stores scriptUrl for later
 * handlers and posts a check request to Gardoone_check_B.php. The listeners receive this activity,
 * so these fields are the state they share with it.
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
import ir.tapsell.plus.GardoonePostParams;
import ir.tapsell.plus.MenuClickListener;
import ir.tapsell.plus.ResponseHandler2;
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

public class gardoone_b1 extends Activity {
    public ImageView backgroundImage;
    public LinearLayout rootLayout;
    public gardoone_b2 wheel;
    public Button spinButton;
    public TextView titleText, infoText;

    /**
     * Stays null until onCreate creates the queue. Nothing can be queued before that.
     */
    public RequestQueue requestQueue=null;

    public File databaseFile;
    public SQLiteDatabase database;
    public Cursor cursor;

    public final String databaseName = "database2.db";
    public final String serverFolder ="Omomi";
    /**
     * Left empty until the end of onCreate and not used by the request sent there, so only later
     * handlers see its value.
     */
    public String scriptUrl="";
    /**
     * Stays "" if the first database read fails. Both URLs then lack any host part.
     */
    public String baseUrl="";
    public String psnValue;
    public String batValue;
    public String batValueCopy ="";
    public String userName="N";
    /**
     * Subtracted from several cursor positions. With 1, positions 8, 19 and 3 become rows 7, 18
     * and 2.
     */
    public final int offset=1;
    public String idValue="id";

    public static final int ZERO = 0;

    /**
     * Shows a one-button dialog that leads to the store, using the f7 font. A failure while
     * building it, such as a missing font asset, shows the "chat_22" toast instead.
     */
    public final void showErrorDialog() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_gardoone);

            TextView tv1 = dialog.findViewById(R.id.tv1);
            TextView tv2 = dialog.findViewById(R.id.tv2);
            Button b1 = dialog.findViewById(R.id.b1);

            Typeface f7 = Typeface.createFromAsset(getAssets(), "Fonts/f7.ttf");
            tv1.setTypeface(f7);
            tv2.setTypeface(f7);
            b1.setTypeface(f7);
            b1.setBackgroundResource(R.drawable.z_banafsh);

            tv1.setText("خطا");
            tv2.setText("ابتدا باید از فروشگاه\nبلیت گردونه شانس تهیه نمایید!");
            b1.setText("فروشگاه");

            // The listener gets both the activity and the dialog, with the code 3.
            b1.setOnClickListener(new DialogClickListener(this, dialog, 3));

            dialog.show();
        } catch (Exception e) {
            Toast.makeText(this, "chat_22", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String databaseName=this.databaseName;
        int offset=this.offset;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gardoone_b);

        rootLayout = findViewById(R.id.l1);
        backgroundImage = findViewById(R.id.gifBackground);
        // Loaded through the application context, so the GIF request is not tied to this
        // activity's lifecycle.
        Glide.with(getApplicationContext()).asGif().load(R.drawable.win).into(backgroundImage);

        wheel = findViewById(R.id.lucky_wheel);
        spinButton = findViewById(R.id.spin_button);
        titleText = findViewById(R.id.tv7); // ✅ پیدا کردن TextView
        infoText = findViewById(R.id.tv9); // ✅ پیدا کردن TextView

        // ✅ بارگذاری فونت
        Typeface f7 = Typeface.createFromAsset(getAssets(), "Fonts/f7.ttf");
        spinButton.setTypeface(f7);
        titleText.setTypeface(f7);// ✅ اعمال فونت جدید
        infoText.setTypeface(f7);

        SSLSocketFactory socketFactory;
        try
        {
            CertificateFactory cf;
            // On API 23 and lower the certificate factory is asked for from the "BC" provider, and
            // on newer versions from the default provider.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                cf=CertificateFactory.getInstance("X.509", "BC");
            }
            else {
                cf=CertificateFactory.getInstance("X.509");
            }

            // The keystore starts empty after load(null, null) and then holds exactly one entry,
            // the certificate read from R.raw.cert.
            KeyStore keyStore = KeyStore.getInstance("BKS");

            InputStream in = getApplicationContext().getResources().openRawResource(R.raw.cert);
            Certificate ca = cf.generateCertificate(in);
            try {
                // Initialize the keystore with the provided trusted certificates
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);
            } finally {
                in.close();
            }

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // This trust manager accepts only server chains that lead to that single certificate,
            // not the device's default set.
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            // A null key manager and null random source let the platform defaults fill them.
            context.init(null, tmf.getTrustManagers(), null);
            socketFactory=context.getSocketFactory();
        }
        catch (Exception e)
        {
            // Any failure in the certificate setup ends onCreate here, so requestQueue is never
            // created.
            throw new AssertionError(e);
        }

        // requestQueue is created here, before the request sent at the end of onCreate.
        requestQueue= Volley.newRequestQueue(this,new ResponseHandler2(socketFactory,4));
        // ✅ رویداد کلیک روی دکمه
        spinButton.setOnClickListener(new MenuClickListener(this,0));

        // ✅ دسترسی به قابلیت قفل پایگاه داده
        try {

            // If opening the database throws, the catch deletes the file and tries once more. A
            // second failure is not caught and propagates out of onCreate.
            SQLiteDatabase.loadLibs(this);
            databaseFile=getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
        }
        catch (Exception e){
            databaseFile.delete();
            SQLiteDatabase.loadLibs(this);
            databaseFile=getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
        }

        try{
            // ✅ خواندن اطلاعات از پایگاه داده
            {
                // Rows are read later by position, so the fixed positions used below depend on the
                // table's row order.
                cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);


                // The update runs before any read, so a failure here also skips every field
                // assignment below.
                database.execSQL("UPDATE TABLE_ATAN SET s2 = 'new_edits_on' WHERE ID = '1'");

                // Reads stop at the first failing call. Fields set before it keep their new
                // values, later ones keep their defaults ("N" for userName, "id" for idValue), and
                // only the "start_03" toast appears.
                cursor.moveToPosition(8-offset); baseUrl = cursor.getString(1);  // ip گرفتن نشانی از پایگاه داده
                // Row 5 is read without offset. Columns 3 and 4 pass through String.valueOf, so a
                // NULL cell gives "null" rather than null.
                cursor.moveToPosition(5); psnValue = String.valueOf(cursor.getString(3)); batValue = String.valueOf(cursor.getString(4));
                // With offset 1 this reads row 18. A table of 18 rows or fewer makes getString
                // throw, and idValue keeps "id".
                cursor.moveToPosition(19-offset); idValue = cursor.getString(2);
                // With offset 1 this is row 2, column 2.
                cursor.moveToPosition(3-offset); userName = cursor.getString(2);
                // This reads the same cell as batValue (row 5, column 4).
                cursor.moveToPosition(5); batValueCopy = String.valueOf(cursor.getString(4));

            }
        } catch (Exception e){
            Toast.makeText(this,"start_03",Toast.LENGTH_LONG).show();
        }

        // No separator is added after baseUrl, so it must end with "/". A base ending in "/" gives
        // base + "Omomi/Gardoone_B.php", and a NULL cell makes the text start with "null".
        scriptUrl=new StringBuilder().append(baseUrl).append(serverFolder).append("/Gardoone_B.php").toString();
        // This URL is built the same way and is used only for the request queued below.
        String reqUrl=new StringBuilder().append(baseUrl).append(serverFolder).append("/Gardoone_check_B.php").toString();
        ResponseHandler2 listener=new ResponseHandler2(this,15);
        RequestErrorHandler errorListener =new RequestErrorHandler(4);
        GardoonePostParams request=new GardoonePostParams(this, reqUrl, listener, errorListener, 0);
        // The request goes out on the queue whose HTTP stack was built from the socket factory
        // above.
        requestQueue.add(request);

    }

    @Override
    public final void onBackPressed() {
        // finish() only marks the activity as finishing, so the check and startActivity below
        // still run.
        finish();
        // Only when the title contains this word does back also open _01_start with a toast.
        // Otherwise it just closes the screen.
        if (titleText.getText().toString().toLowerCase().contains("تبریک".toLowerCase()) ) {
            Intent intent = new Intent(this, _01_start.class);
            startActivity(intent);
            Toast.makeText(this, "برو توی چت تا بچه ها مقامت رو ببینن \uD83D\uDE0A\uD83D\uDC96", Toast.LENGTH_LONG).show();
        }
    }

}
