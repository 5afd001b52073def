/*
 * Sends two requests to addresses built from a locally stored base address, and draws the JSON
 * lists they return as cards. onCreate reads values from rows of an encrypted SQLCipher table and
 * forms three service URLs. It then creates a Volley queue from a ResponseHandler2 that is given
 * an SSL socket factory trusting only the bundled certificate, and queues both requests. Replies
 * go to ZendegiResponseHandler objects built with index 0 or 1. Asset lists are drawn through the
 * static showAssets, which rebuilds a given container. The URL fields must be filled before
 * loadWallet or fetchUserAssets run, because each request reads them when it is built.
 */
package allah.reza.peste;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.AppGlobals;
import ir.tapsell.plus.ScreenButtonClickListener;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.RequestErrorHandler;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class zendegi extends AppCompatActivity {
    AppGlobals global=new AppGlobals();

    String databaseName="database2.db";
    String serviceFolder = "Omomi";
    String ownerFolder = "Malek/";
    File databaseFile;
    SQLiteDatabase database;
    String baseUrl="";
    Cursor cursor;
    /**
     * Subtracted from 8 in onCreate, so with its value of 1 the base address is read from cursor
     * position 7, the eighth row.
     */
    int rowOffset=1;
    String rangSazUrl="";
    String walletUrl="";
    String assetsUrl="";
    /**
     * Filled from columns 3 and 4 of the sixth row; String.valueOf turns a null column into the
     * text "null" rather than leaving the field null.
     */
    String shaValue,psnValue;
    int cid=0;

    TextView bcopy, tvtitr;
    LinearLayout layoutCars, layoutHouses, layoutItems;
    Button btnRetry;

    RequestQueue requestQueue;
    /**
     * Each loadWallet and fetchUserAssets call overwrites both listener fields. Each request keeps
     * the objects it was built with, so the fields only hold the most recent pair.
     */
    Response.Listener<String> listener = null;
    Response.ErrorListener error = null;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above the next line.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zendegi);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // شناسایی اجزای رابط کاربری
        bcopy = (TextView) findViewById(R.id.bcopy);
        tvtitr = (TextView) findViewById(R.id.tvtitr);
        layoutCars = (LinearLayout) findViewById(R.id.layout_cars);
        layoutHouses = (LinearLayout) findViewById(R.id.layout_houses);
        layoutItems = (LinearLayout) findViewById(R.id.layout_items);
        btnRetry = (Button) findViewById(R.id.btnRetry);

        // If any step here throws, the toast is shown and the URL fields keep their empty
        // defaults, so the requests sent below are built from empty URLs.
        try {
            //==paygah daneshe(dastganhe)==
            SQLiteDatabase.loadLibs(zendegi.this);
            databaseFile = this.getDatabasePath(databaseName);
            // Creates the databases directory on first run so openOrCreateDatabase has a parent
            // folder to write into.
            databaseFile.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            // Position 5 is the sixth row; if the table has fewer rows the move fails and
            // getString throws, which lands in the catch below.
            cursor.moveToPosition(5);
            shaValue=String.valueOf(cursor.getString(3));
            psnValue=String.valueOf(cursor.getString(4));

            cursor.close();
            // A fresh cursor is needed because the previous one was closed; only its row at
            // position 7 is read.
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            int MP=8-rowOffset;
            cursor.moveToPosition(MP);
            // Column 1 holds the base address. The URLs below join it by plain concatenation, so
            // it needs a trailing slash for the paths to join correctly.
            baseUrl = cursor.getString(1);
            cursor.close();

            database.execSQL("UPDATE TABLE_ATAN SET s5 = 'cy' WHERE ID = '4'");

            // With a base B ending in a slash this gives B + Omomi/Rang_Saz.php, and the next two
            // lines follow the same pattern.
            rangSazUrl = baseUrl + serviceFolder + "/Rang_Saz.php";
            walletUrl = baseUrl + serviceFolder + "/Get_KifPool.php";
            assetsUrl = baseUrl + serviceFolder + "/Get_Assets.php";

            database.close();
        } catch (Exception e) {
            Toast.makeText(this, "خطا در اتصال به دیتابیس محلی", Toast.LENGTH_LONG).show();
        }

        // Built outside any try: newSslSocketFactory wraps any failure in AssertionError, which is
        // not an Exception, so it would propagate out of onCreate.
        requestQueue = Volley.newRequestQueue(this, new ResponseHandler2(newSslSocketFactory(), 4));

        try {
            // تنظیم فونت‌ها
            Typeface tf3 = Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf");
            Typeface tf = Typeface.createFromAsset(getAssets(), "Fonts/f1.ttf");

            bcopy.setTypeface(tf);
            tvtitr.setTypeface(tf);
            btnRetry.setTypeface(tf);

        } catch (Exception e) {
            Toast.makeText(this, "خطا در بارگذاری فونت", Toast.LENGTH_LONG).show();
        }

        // فراخوانی وظایف اصلی
        loadWallet();
        fetchUserAssets();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying queues another pair of requests without cancelling any still in flight.
                loadWallet();
                fetchUserAssets();
            }
        });
        // The balance opens the life shop (ScreenButtonClickListener 13).
        bcopy.setOnClickListener(new ScreenButtonClickListener(this, 13));
    }


    /**
     * Queues a request to walletUrl. The handler and the request both get index 0, whereas
     * fetchUserAssets passes 1 to both.
     */
    public void loadWallet() {
        listener = new ZendegiResponseHandler(this, 0);

        error = new RequestErrorHandler(17);

        ZendegiParamsRequest request1 = new ZendegiParamsRequest(this, walletUrl, listener, error, 0);

        requestQueue.add(request1);
    }

    /**
     * Same shape as loadWallet, but it targets assetsUrl, uses index 1, and takes a
     * ResponseHandler2 built from this activity as the error listener.
     */
    public void fetchUserAssets() {
        listener = new ZendegiResponseHandler(this, 1);

        error = new ResponseHandler2(this, 20);

        ZendegiParamsRequest request2 = new ZendegiParamsRequest(this, assetsUrl, listener, error, 1);

        requestQueue.add(request2);

    }

    // برای فراخوانی از شنونده پاسخ
    public static void showAssets(zendegi activity, String type, JSONArray data, LinearLayout container) {
        // Static bridge so code holding the activity can reach the private updateAssetsView; the
        // caller picks which container to fill.
        activity.updateAssetsView(type, data, container);
    }

    /**
     * Rebuilds container from scratch. For a null or empty array it shows a single message;
     * otherwise each entry gets a card with an image area, a name-and-price line, an optional
     * description and an optional purchase date. An entry missing name or price, or with a
     * non-numeric price, is skipped by the catch at the end of the loop, and none of its views are
     * added.
     */
    private void updateAssetsView(String type, JSONArray data, LinearLayout container) {
        container.removeAllViews();

        if (data == null || data.length() == 0) {
            TextView empty = new TextView(this);
            // For type "car" the message uses that type's label from getTypeName; unknown types
            // get the generic label.
            empty.setText("شما هیچ " + getTypeName(type) + " ای ندارید!");
            empty.setTextColor(Color.GRAY);
            empty.setTextSize(14);
            empty.setPadding(20, 10, 20, 10);
            empty.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf"));
            container.addView(empty);
            return;
        }

        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                // getString throws JSONException when name or price is missing, skipping the
                // entry, while description falls back to an empty string.
                String name = obj.getString("name");
                String price = obj.getString("price");
                String description = obj.optString("description", "");

                LinearLayout itemLayout = new LinearLayout(this);
                itemLayout.setOrientation(LinearLayout.VERTICAL);
                itemLayout.setPadding(20, 15, 20, 15);
                itemLayout.setBackgroundColor(Color.parseColor("#ffffff")); // پس‌زمینه سفید
                // Elevation is given in pixels here, not dp.
                itemLayout.setElevation(3); // سایه جزئی

                // --- بخش تصویر ---
                if (obj.has("image_url")) {
                    // Only values starting with http are loaded. An empty string or any other
                    // scheme falls to the placeholder drawable below, the same as when the key is
                    // absent.
                    String imageUrl = obj.optString("image_url", "");
                    if (!imageUrl.isEmpty() && imageUrl.startsWith("http")) {

                        LinearLayout imgWrapper = new LinearLayout(this);
                        imgWrapper.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        wrapperParams.setMargins(0, 0, 0, 15);
                        imgWrapper.setLayoutParams(wrapperParams);

                        ImageView imageView = new ImageView(this);
                        // تنظیم ارتفاع پویا
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));

                        // adjustViewBounds lets the wrap_content height follow the image's aspect
                        // ratio and is what makes the max height apply; the cap is 250dp converted
                        // to pixels for this screen.
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setMaxHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics()));

                        // بارگذاری تصویر با لبه‌های گرد
                        Glide.with(this)
                                    .load(imageUrl)
                                    .fitCenter()
                                    .dontAnimate()
                                    .transform(new RoundedCorners(16)) // لبه‌های گرد
                                    .placeholder(new ColorDrawable(Color.LTGRAY)) // نمایش موقت
                                    .error(new ColorDrawable(Color.parseColor("#ffffff"))) // عکس خطادیده
                                    .into(imageView);
                        // The Glide load above is tied to this activity's lifecycle. The 16 in
                        // RoundedCorners is in pixels, light grey shows while loading, and white
                        // replaces a failed load.
                        itemLayout.addView(imageView);
                    } else {
                        // اگر لینک خالی یا نامعتبر بود، یک عکس پیش‌فرض نشان بده
                        ImageView dummy = new ImageView(this);
                        // Fixed 150 pixel height, not dp, with CENTER_CROP filling the width; the
                        // same block is repeated below for a missing image_url key.
                        dummy.setImageResource(R.drawable.help2);
                        dummy.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
                        params.setMargins(0, 0, 0, 10);
                        dummy.setLayoutParams(params);
                        dummy.setBackgroundColor(Color.parseColor("#E0E0E0"));
                        itemLayout.addView(dummy);
                    }
                } else {
                    // اگر تگ تصویر اصلا وجود نداشت
                    ImageView dummy = new ImageView(this);
                    dummy.setImageResource(R.drawable.help2);
                    dummy.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
                    params.setMargins(0, 0, 0, 10);
                    dummy.setLayoutParams(params);
                    dummy.setBackgroundColor(Color.parseColor("#E0E0E0"));
                    itemLayout.addView(dummy);
                }

                TextView nameTv = new TextView(this);

                DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
                otherSymbols.setGroupingSeparator(',');
                DecimalFormat formatter = new DecimalFormat("#,###", otherSymbols);

                // The price is parsed as a double and truncated to long. For example, "1234567.8"
                // becomes "1,234,567". US symbols keep ASCII digits and a comma separator whatever
                // the device locale. A non-numeric price throws NumberFormatException, which the
                // catch below takes, skipping that item.
                String priceText = formatter.format((long) Double.parseDouble(price));

                nameTv.setText("• " + name + " - قیمت: " + priceText + " تومان");
                nameTv.setTextColor(Color.BLACK);
                nameTv.setTextSize(16);
                nameTv.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf"));
                itemLayout.addView(nameTv);

                // Because optString defaulted to an empty string, a missing description adds no
                // view.
                if (!description.isEmpty()) {
                    TextView descTv = new TextView(this);
                    descTv.setText(description);
                    descTv.setTextColor(Color.DKGRAY);
                    descTv.setTextSize(12);
                    descTv.setPadding(20, 5, 0, 5);
                    descTv.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf"));
                    itemLayout.addView(descTv);
                }

                // The isNull check means an explicit JSON null adds no date line, even though the
                // key is present.
                if (obj.has("purchase_date") && !obj.isNull("purchase_date")) {
                    TextView dateTv = new TextView(this);
                    String purchaseDate = obj.getString("purchase_date");
                    dateTv.setText("تاریخ خرید: " + formatDate(purchaseDate));
                    dateTv.setTextColor(Color.parseColor("#757575")); // رنگ خاکستری مشخص
                    dateTv.setTextSize(11); // فونت خیلی جزئی
                    dateTv.setPadding(20, 5, 0, 0);
                    dateTv.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf"));
                    itemLayout.addView(dateTv);                }

                container.addView(itemLayout);

                // Separators go only between cards: three entries get two rules, after entries 0
                // and 1.
                if (i < data.length() - 1) {
                    View separator = new View(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 2);
                    separator.setLayoutParams(params);
                    separator.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    container.addView(separator);
                }

            } catch (JSONException | NumberFormatException e) { e.printStackTrace(); }
        }
    }

    /**
     * A null type throws NullPointerException at the switch; any string other than the three keys
     * gets the generic label.
     */
    private String getTypeName(String type) {
        switch (type) {
            case "house": return "خانه";
            case "car": return "ماشین";
            case "item": return "وسیله";
            default: return "آیتم";
        }
    }

    // فرمت تاریخ برای خوانایی بهتر
    private String formatDate(String dbDate) {
        try {
            // A value shaped YYYY-MM-DD hh:mm:ss keeps its first ten characters and becomes
            // YYYY/MM/DD.
            if (dbDate.length() >= 10) {
                return dbDate.substring(0, 10).replace("-", "/");
            }
        } catch (Exception e) { e.printStackTrace(); }
        // Shorter strings come back unchanged; a null argument throws inside the try, is caught,
        // and is returned as null.
        return dbDate;
    }

    /**
     * Builds a TLS socket factory whose trust manager accepts only chains leading to the single
     * X.509 certificate stored in the raw resource cert.
     */
    private SSLSocketFactory newSslSocketFactory() {
        try {
            CertificateFactory cf;
            // On API 23 and below the BC provider is requested explicitly for parsing the
            // certificate; newer versions use the default provider.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
                cf = CertificateFactory.getInstance( "X.509" , "BC");
            } else {
                cf = CertificateFactory.getInstance("X.509");
            }

            // BKS is the Bouncy Castle keystore format available on Android.
            KeyStore keyStore = KeyStore.getInstance("BKS");

            // loading CAs from an InputStream
            int sslCertificateResId = R.raw.cert;
            InputStream cert = getApplicationContext().getResources().openRawResource(sslCertificateResId);
            Certificate ca;
            try {
                ca = cf.generateCertificate(cert);
            } finally {
                // The finally closes the resource stream even when certificate parsing throws.
                cert.close();
            }

            // load(null, null) initializes an empty keystore in memory; setCertificateEntry would
            // throw on one that was never loaded.
            keyStore.load(null,null);
            keyStore.setCertificateEntry("ca", ca);

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the platform pick its default.
            context.init(null, tmf.getTrustManagers(), null);

            return context.getSocketFactory();
        }catch (Exception e) {
            // Any failure becomes an AssertionError, an Error rather than an Exception, so catch
            // (Exception) blocks in callers do not catch it.
            throw new AssertionError(e);
        }
    }
}
