/*
 * Builds a colour-editing screen that previews gradient and text colours on a sample layout and
 * can send them with Volley. onCreate reads settings from TABLE_ATAN, builds the request URL and
 * creates a request queue whose HTTPS connections trust only a bundled certificate. It then styles
 * the preview from three edit texts and wires the click listeners. The picker methods and
 * sendColour run later and use the fields onCreate set. Static getters and setters let other
 * classes reach the private views and colours.
 */
package allah.reza.peste;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.AppGlobals;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.RangSazClickListener;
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

import yuku.ambilwarna.AmbilWarnaDialog;

public class __14_Rang_Saz extends AppCompatActivity {


    ImageView       img;
    TextView        tvtozih,tvesm,tvgozaresh,tvbio,tvmatn,tvsaat,tvdrj,tvid;
    TextView        magham, bcopy ;
    LinearLayout    previewLayout , layout7;
    private EditText        editText1, editText2, editText3;
    TextView        gfgTextView ;
    private Button          button1 ,button2 ,button3 ;
    private Button        mSetColorButton;
    private View            mColorPreview;

    String          batValue;


    File            databaseFile;

    Cursor          cursor;
    SQLiteDatabase  database;

    /**
     * These are the starting colours of the three picker dialogs. The static setters overwrite
     * them, so a dialog opens on whatever value was stored last.
     */
    private int     color0 = Color.rgb(236, 19, 186);
    private int     color1 = Color.rgb(18, 212, 235);
    private int     color2 = Color.WHITE;
    private int     endColor = Color.WHITE;
    int             pickerIndex = 0;
    AppGlobals              global = new AppGlobals();


    /**
     * Stays empty until onCreate builds it from baseUrl; sendColour uses whatever value it holds
     * then.
     */
    String          rangSazUrl = "";

    Listener<String> listener = null;
    ErrorListener error = null;
    RequestQueue requestQueue;


    int  offset = 1;
    String      databaseName = "database2.db", psnValue;
    String      serviceFolder   = "Omomi"  ;
    String      ownerFolder   = "Malek/"  ;
    String      baseUrl    = "";


    /**
     * Each accessor takes the activity as an argument, so code outside the class can reach its
     * private buttons, edit texts and colours.
     */
    public static Button getButton1(__14_Rang_Saz main) {return main.button1;}
    public static Button getButton2(__14_Rang_Saz main) {return main.button2;}
    public static Button getButton3(__14_Rang_Saz main) {return main.button3;}

    public static int getColor0(__14_Rang_Saz main) {return main.color0;}
    public static int getColor1(__14_Rang_Saz main) {return main.color1;}
    public static int getColor2(__14_Rang_Saz main) {return main.color2;}

    public static EditText getEditText1(__14_Rang_Saz main) {return main.editText1;}
    public static EditText getEditText2(__14_Rang_Saz main) {return main.editText2;}
    public static EditText getEditText3(__14_Rang_Saz main) {return main.editText3;}

    public static View getColorPreview(__14_Rang_Saz main) {return main.mColorPreview;}
    public static Button getSetColorButton(__14_Rang_Saz main) {return main.mSetColorButton;}

    public static void setEndColor(__14_Rang_Saz __14_rang_saz, int i) {__14_rang_saz.endColor = i;}
    public static void setColor0(__14_Rang_Saz __14_rang_saz, int i) {__14_rang_saz.color0 = i;}
    public static void setColor1(__14_Rang_Saz __14_rang_saz, int i) {__14_rang_saz.color1 = i;}
    public static void setColor2(__14_Rang_Saz __14_rang_saz, int i) {__14_rang_saz.color2 = i;}


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.__14_rangsaz);

        img = findViewById(R.id.imge);
        tvtozih = findViewById(R.id.tvtozih);
        tvesm = findViewById(R.id.tvesm);
        tvbio = findViewById(R.id.tvbio);
        tvsaat = findViewById(R.id.tvsaat);
        tvid = findViewById(R.id.tvid);
        tvmatn = findViewById(R.id.tvmatn);
        tvgozaresh = findViewById(R.id.tvgozaresh);
        tvdrj = findViewById(R.id.tvdrj);


        bcopy = findViewById(R.id.bcopy);
        editText1  = findViewById(R.id.et1);
        editText2  = findViewById(R.id.et2);
        editText3  = findViewById(R.id.et3);
        previewLayout = findViewById(R.id.lb);
        magham = findViewById(R.id.magham);
        layout7 = findViewById(R.id.l7);

        gfgTextView = findViewById(R.id.gfg_heading);
        button1 = findViewById(R.id.b1);
        button2 = findViewById(R.id.b2);
        button3 = findViewById(R.id.b3);
        bcopy = findViewById(R.id.bcopy);
        mSetColorButton = findViewById(R.id.set_color_button);
        mColorPreview = findViewById(R.id.preview_selected_color);

        try
        {
            SQLiteDatabase.loadLibs(this);
            databaseFile        = getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();
            database                = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw",null);
            cursor             = database.rawQuery("SELECT * FROM TABLE_ATAN",null);
            // offset is 1, so 8 - offset reads row 7. Row 5 gives psnValue and batValue from columns 3
            // and 4, and row 7 gives baseUrl from column 1.
            cursor.moveToPosition(5);
            psnValue                = String.valueOf(cursor.getString(3));
            batValue            = String.valueOf(cursor.getString(4));
            cursor             = database.rawQuery("SELECT * FROM TABLE_ATAN",null);
            cursor.moveToPosition(8 - offset);
            baseUrl               = cursor.getString(1);
            // Marks row ID '4' of TABLE_ATAN by setting s5 to 'cy'. The quotes and digit are char
            // literals, but the left operand is already a String, so each is appended as text and
            // the clause reads WHERE ID = '4'.
            database.execSQL("UPDATE TABLE_ATAN SET s5 = 'cy' WHERE ID = " + '\'' + '4'+ '\'');

            // No separator is added, so baseUrl must end with one; "base/" gives
            // "base/Omomi/Rang_Saz.php".
            rangSazUrl= baseUrl   + serviceFolder + "/Rang_Saz.php";
        }
        catch (Exception e)
        {
            Toast.makeText(this,"pm_02", Toast.LENGTH_LONG).show();
        }
        // This call is outside any try. If the certificate cannot be read, newSslSocketFactory
        // throws an AssertionError and onCreate stops here.
        SSLSocketFactory sslSocketFactory = newSslSocketFactory();
        // The factory is wrapped in the object passed to Volley as its HTTP stack, so every
        // request on this queue connects through it. requestQueue must exist before sendColour
        // runs.
        ResponseHandler2 hurlStack = new ResponseHandler2(sslSocketFactory, 4);
        requestQueue = Volley.newRequestQueue(this, hurlStack);



        try {
            // If the font asset is missing, createFromAsset throws, the toast is shown and every
            // view keeps its default typeface.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf");

            tvtozih.setTypeface(typeface);
            tvdrj.setTypeface(typeface);
            tvesm.setTypeface(typeface);
            tvbio.setTypeface(typeface);
            tvsaat.setTypeface(typeface);
            tvid.setTypeface(typeface);
            tvmatn.setTypeface(typeface);
            tvgozaresh.setTypeface(typeface);
            button1.setTypeface(typeface);
            button2.setTypeface(typeface);
            button3.setTypeface(typeface);
            bcopy.setTypeface(typeface);
        }
        catch (Exception e)
        {
            Toast.makeText(this,"start_10", Toast.LENGTH_LONG).show();
        }



        try {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException otherwise. The first bad value ends the block. An invalid
            // editText3 changes nothing, while an invalid editText1 or editText2 keeps the new
            // text colours but sets no gradient.
            tvmatn.setTextColor(Color.parseColor(String.valueOf(editText3.getText())));
            tvgozaresh.setTextColor(Color.parseColor(String.valueOf(editText3.getText())));
            tvesm.setTextColor(Color.parseColor(String.valueOf(editText3.getText())));
            tvsaat.setTextColor(Color.parseColor(String.valueOf(editText3.getText())));
            tvbio.setTextColor(Color.parseColor(String.valueOf(editText3.getText())));
            tvdrj.setTextColor(Color.parseColor(String.valueOf(editText3.getText())));

            int[] colors = {Color.parseColor(String.valueOf(editText1.getText())),
                    Color.parseColor(String.valueOf(editText2.getText()))};

            // Example: #FF0000 in editText1 and #0000FF in editText2 give a preview that runs from
            // red at the left to blue at the right, with corners rounded by 20 pixels.
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gd.setStroke(-65536, Color.RED);
            gd.setCornerRadius(20f);
            previewLayout.setBackgroundDrawable(gd);

        }
        catch (Exception e){
            Toast.makeText(this,"خطا", Toast.LENGTH_LONG).show();
        }


        // If the database block failed, baseUrl is still "" and this yields "Omomi/Rang_Saz.php".
        rangSazUrl = baseUrl   + serviceFolder + "/Rang_Saz.php";

        // img and the four buttons share ColorClickListener and differ only by the index 0 to 4.
        // layout7 and tvtozih use RangSazClickListener with 0 and 1.
        img.setOnClickListener( new ColorClickListener(this, 0));
        layout7.setOnClickListener(new RangSazClickListener(this, 0));
        tvtozih.setOnClickListener(new RangSazClickListener(this, 1));

        // Only when the package name contains "gilas" are the copy button label and the
        // instruction text replaced; otherwise both keep their layout text.
        if (getPackageName().contains("gilas")) {
            bcopy.setText("کپی");
            tvtozih.setText("لطفا پس از انتخاب رنگ مورد علاقه خود، دکمه «کپی» را بزنید، سپس به صندوق مالک چت رفته و رنگی که کپی کردید را با زدن گزینه (الصاق) یا (جایگذاری) یا (Paste) برای مالک چت بفرستید تا رنگ را برای شما فعال کند.");
        }
        bcopy.setOnClickListener(new CopyClickListener(this));
        button1.setOnClickListener(new ColorClickListener(this, 1));
        button2.setOnClickListener(new ColorClickListener(this, 2));
        button3.setOnClickListener(new ColorClickListener(this, 3));
        mSetColorButton.setOnClickListener(new ColorClickListener(this, 4));
    }

    public void openColorPickerDialogue1() {
        // The dialog opens on color0 with listener index 2. The order is not sequential, since the
        // second and third dialogs use 0 and 1.
        new AmbilWarnaDialog(this, color0,false, new ColorPickedListener(this, 2)).show();
    }

    public void openColorPickerDialogue2() {
        new AmbilWarnaDialog(this, color1,false, new ColorPickedListener(this, 0)).show();
    }

    public void openColorPickerDialogue3() {
    new AmbilWarnaDialog(this, color2,false, new ColorPickedListener(this, 1)).show();
    }




    public void sendColour() {
        // Both handlers are also stored in the listener and error fields. The request gets this
        // activity, the URL built in onCreate and the int 0.
        ResponseHandler2 responseListener = new ResponseHandler2(this,13);
        listener = responseListener;
        RequestErrorHandler errorListener = new RequestErrorHandler(29);
        error   = errorListener;

        RangSazRequest rangSazRequest = new RangSazRequest(this, rangSazUrl, responseListener, errorListener, 0);
        // Volley runs the request on its own threads, so this method returns at once, and the
        // outcome arrives later through the handlers given to the request.
        requestQueue.add(rangSazRequest);
    }


    private SSLSocketFactory newSslSocketFactory() {
        try {
            CertificateFactory cf = null;

            int currentapiVersion = Build.VERSION.SDK_INT;
            // On API 23 and lower the X.509 factory is asked for by the provider name "BC"; newer
            // versions use the default provider.
            if (currentapiVersion <= 23) {
                cf = CertificateFactory.getInstance("X.509", "BC");
            } else {
                cf = CertificateFactory.getInstance("X.509");
            }

            // load(null, null) below starts the keystore empty, so the bundled certificate under
            // the alias "ca" is its only entry.
            KeyStore keyStore = KeyStore.getInstance("BKS");

            InputStream in = getApplicationContext().getResources().openRawResource(R.raw.cert);
            Certificate cert = cf.generateCertificate(in);

            try {
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", cert);
            } finally {
                in.close();
            }

            // A trust manager built from this keystore accepts only server chains that lead to
            // that one certificate, not the system's default authorities.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are passed, so the client offers no certificate of its own. A null
            // random source lets the platform choose its default.
            sslContext.init(null, factory.getTrustManagers(), null);

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // AssertionError is an Error, not an Exception, so a catch (Exception) block would not
            // catch it.
            throw new AssertionError(e);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
