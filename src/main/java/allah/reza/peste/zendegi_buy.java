/*
 * Activity that shows a wallet balance and a product catalog fetched over HTTPS, lets the user
 * filter products by asset type, and starts purchases. onCreate reads a base address and two user
 * values from an encrypted local database and builds three endpoint URLs from that address. It
 * then sends wallet and catalog requests on a Volley queue whose connections trust a certificate
 * bundled in the app. Response handling lives in callback classes that are constructed with this
 * activity, and the public static methods at the end expose its private state and methods to other
 * classes. Buying goes from purchaseProduct, which checks the balance and asks for confirmation,
 * to processPurchase, which sends a tagged request that onDestroy can cancel.
 */
package allah.reza.peste;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.graphics.drawable.Drawable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import ir.tapsell.plus.ScreenButtonClickListener;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.PaymentParamsRequest;
import ir.tapsell.plus.PurchaseResponseCallback;
import ir.tapsell.plus.ZendegiCatalogCallback;
import ir.tapsell.plus.ZendegiPurchaseRequest;
import ir.tapsell.plus.ZendegiWalletCallback;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.ZendegiBuyConfirmListener;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class zendegi_buy extends AppCompatActivity {

    private TextView tvWallet;
    private LinearLayout layoutProducts;
    private ProgressBar progressBar;
    private Button btnAll;
    private Button btnCars;
    private Button btnHouses;
    private Button btnItems;
    private RequestQueue request;
    private SQLiteDatabase mydb;
    private File databaseFile;
    TextView tvtitr;

    /**
     * Base address read from the database in onCreate. The endpoint paths are appended to it
     * directly, with no separator added.
     */
    private String adres = "";
    /**
     * Taken from row 5, column 3 of the table, and exposed through getSha7. String.valueOf turns a
     * NULL column into the text "null" rather than a null reference, and psn below behaves the
     * same way.
     */
    private String sha7;
    private String psn;
    /**
     * Either "all" or an asset_type value. displayProducts compares it with equals, so it must
     * match the server's type strings exactly.
     */
    private String currentFilter = "all";
    /**
     * Starts empty, so displayProducts shows the "no products" message until setAllProducts
     * supplies a real array.
     */
    private JSONArray allProducts = new JSONArray();
    /**
     * Compared directly against each product's price in purchaseProduct, so it must be in the same
     * unit as the catalog prices.
     */
    private double userWallet = 0;

    /**
     * These stay null unless the database block in onCreate completes. If it fails, the activity
     * finishes before any request can use them.
     */
    private String walletUrl;
    private String catalogUrl;
    private String purchaseUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zendegi_buy);

        // The title feature only affects the platform title bar, so the AppCompat action bar is
        // hidden separately.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        tvWallet = findViewById(R.id.tv_wallet);
        layoutProducts = findViewById(R.id.layout_products);
        progressBar = findViewById(R.id.progressBar);
        btnAll = findViewById(R.id.btn_all);
        btnCars = findViewById(R.id.btn_cars);
        btnHouses = findViewById(R.id.btn_houses);
        btnItems = findViewById(R.id.btn_items);
        tvtitr = findViewById(R.id.tvtitr);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/f1.ttf");
        tvtitr.setTypeface(typeface);
        tvWallet.setTypeface(typeface);

        // The pinned socket factory is built before the database is opened. A failure in
        // newSslSocketFactory escapes as an AssertionError, which the catch below does not cover.
        request = Volley.newRequestQueue(this, new ResponseHandler2(newSslSocketFactory(), 4));

        try {
            // SQLCipher's native libraries must be loaded before any database is opened.
            SQLiteDatabase.loadLibs(this);
            databaseFile = getDatabasePath("database2.db");
            // Creates the databases directory if it is absent, so that openOrCreateDatabase has a
            // folder to write in.
            databaseFile.getParentFile().mkdirs();
            mydb = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
            // Values are read by row position, not by key: rows 5 and 7 are the sixth and eighth
            // rows. Any failure in positioning or reading ends up in the catch below.
            Cursor cursorCheck = mydb.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursorCheck.moveToPosition(5);
            sha7 = String.valueOf(cursorCheck.getString(3));
            psn = String.valueOf(cursorCheck.getString(4));
            cursorCheck.moveToPosition(7);
            adres = cursorCheck.getString(1);
            walletUrl = adres + "Omomi/Get_KifPool.php";
            catalogUrl = adres + "Omomi/Get_Catalog.php";
            purchaseUrl = adres + "Omomi/Purchase_Item.php";
            // mydb is used nowhere after this point, so it is closed as soon as the three values
            // are read.
            mydb.close();
        } catch (Exception e) {
            // Any failure shows a toast and closes the screen. The return keeps the wallet and
            // catalog requests from being built with null URLs.
            Toast.makeText(this, "خطا در بارگذاری اطلاعات کاربر", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Both requests are asynchronous and run in parallel. The filter buttons are wired
        // afterwards, and "all" is highlighted to match the default currentFilter.
        loadWallet();
        loadCatalog();
        setupFilterButtons();
    }

    private void loadWallet() {
        // Uses the same request class as loadCatalog. Only the URL, the two callbacks and the
        // trailing integer (0 here, 1 there) differ.
        PaymentParamsRequest walletRequest = new PaymentParamsRequest(
                this,
                walletUrl,
                new ZendegiWalletCallback(this),
                new ResponseHandler2(this, 21),
                0
        );
        request.add(walletRequest);
    }

    private void loadCatalog() {
        // Shows the spinner and clears the old cards before the fetch. Nothing in this method
        // hides the spinner again; other code can reach it through getProgressBar.
        progressBar.setVisibility(View.VISIBLE);
        layoutProducts.removeAllViews();

        PaymentParamsRequest catalogRequest = new PaymentParamsRequest(
                this,
                catalogUrl,
                new ZendegiCatalogCallback(this),
                new ZendegiWalletCallback(this),
                1
        );
        request.add(catalogRequest);
    }

    /**
     * Builds a TLS socket factory that trusts only the certificate in res/raw/cert. The
     * certificate is placed in an empty BKS keystore under the alias "ca", and that keystore
     * initialises the default trust manager. Every checked failure is wrapped in an
     * AssertionError, an Error that ordinary Exception handlers do not catch.
     */
    private SSLSocketFactory newSslSocketFactory() {
        try {
            CertificateFactory cf;
            // On API 23 and below, the X.509 factory is requested from the Bouncy Castle provider
            // by name. Newer versions use the platform default.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                cf = CertificateFactory.getInstance("X.509", "BC");
            } else {
                cf = CertificateFactory.getInstance("X.509");
            }
            KeyStore keyStore = KeyStore.getInstance("BKS");
            InputStream in = getApplicationContext().getResources().openRawResource(R.raw.cert);
            Certificate ca = cf.generateCertificate(in);
            try {
                // load(null, null) initialises an empty keystore, which must happen before
                // setCertificateEntry is called. The finally block closes the resource stream even
                // when this step throws.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);
            } finally {
                in.close();
            }
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered. Passing a null
            // SecureRandom leaves randomness to the default source.
            sslContext.init(null, tmf.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Validates one product and shows either a shortage dialog or a confirmation dialog; the
     * method itself never sends a request. org.json's getDouble and getInt also accept numeric
     * strings, and a missing or non-numeric field goes to the catch.
     */
    private void purchaseProduct(JSONObject product) {
        try {
            double price = product.getDouble("price");
            String name = product.getString("name");
            int id = product.getInt("id");

            // فرمت‌کردن عدد برای نمایش سه رقم سه رقم
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
            symbols.setGroupingSeparator(',');
            // The pattern "#,###" puts a comma between each group of three digits, for example
            // 2500000 becomes "2,500,000".
            NumberFormat numberFormat = new DecimalFormat("#,###", symbols);

            double walletBalance = userWallet;
            // Casting to long truncates the fraction before formatting, so 1999.9 is shown as
            // "1,999".
            String formattedPrice = numberFormat.format((long) price);
            String formattedWallet = numberFormat.format((long) walletBalance);
            // The shortage is computed before the balance check and is only shown in the branch
            // below. For example, a price of 200000 with a wallet of 150000 gives "50,000".
            String formattedShortage = numberFormat.format((long) (price - walletBalance));

            // The comparison is strict, so a balance exactly equal to the price may buy. It uses
            // the unrounded doubles, so a price of 1000.5 and a wallet of 1000 are rejected even
            // though both are displayed as "1,000".
            if (userWallet < price) {
                // Dialog کمبود موجودی
                new AlertDialog.Builder(this)
                        .setTitle("عدم موجودی کافی")
                        .setMessage("موجودی کیف پول شما برای خرید '" + name + "' کافی نیست.\n\n" +
                                "قیمت: " + formattedPrice + " تومان\n" +
                                "موجودی شما: " + formattedWallet + " تومان\n" +
                                "کمبود: " + formattedShortage + " تومان")
                        .setPositiveButton("متوجه شدم", null)
                        .show();
                // Returning here means no confirmation dialog is shown when funds are short.
                return;
            }

            // نمایش پیام تأیید خرید
            NumberFormat.getInstance(Locale.US);

            // The confirm listener receives the id, name and price that were read above. The
            // cancel button has no listener and only dismisses the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("تأیید خرید")
                    .setMessage("آیا مطمئن هستید که می\u200cخواهید '" + name + "' را به مبلغ " + formattedPrice + " تومان خریداری کنید؟")
                    .setPositiveButton("بله، خرید کن", new ZendegiBuyConfirmListener(this, id, name, price))
                    .setNegativeButton("لغو", null)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .show();
        } catch (JSONException e) {
            // A product missing name, price or id produces only a toast. No dialog appears.
            e.printStackTrace();
            Toast.makeText(this, "خطا در اطلاعات محصول", Toast.LENGTH_SHORT).show();
        }
    }

    private void processPurchase(int itemId, String itemName, double price) {
        progressBar.setVisibility(View.VISIBLE);

        // The spinner shown above is not hidden by this method. Only this request carries a tag,
        // so onDestroy cancels purchases in flight while wallet and catalog requests keep running.
        Request<?> purchaseRequest = new ZendegiPurchaseRequest(
                this,
                purchaseUrl,
                new PurchaseResponseCallback(this, price, itemName),  // Listener
                new ZendegiCatalogCallback(this),
                itemId
        );
        // onDestroy passes this same string to request.cancelAll, so the two must stay identical.
        purchaseRequest.setTag("purchase");
        request.add(purchaseRequest);
    }

    /**
     * Rebuilds every card from allProducts using the current filter. The "no products" message
     * appears only when the array itself is empty. If products exist but none match the filter,
     * the loop adds nothing and the list stays blank.
     */
    private void displayProducts() {
        layoutProducts.removeAllViews();

        if (allProducts.length() == 0) {
            TextView emptyView = new TextView(this);
            emptyView.setText("هیچ محصولی یافت نشد");
            emptyView.setTextColor(Color.GRAY);
            emptyView.setTextSize(16);
            emptyView.setPadding(20, 40, 20, 40);
            emptyView.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf"));
            emptyView.setGravity(4);
            layoutProducts.addView(emptyView);
            return;
        }

        try {
            // asset_type is required. A product without it throws, which ends the loop, and the
            // cards already added remain on screen.
            for (int i = 0; i < allProducts.length(); i++) {
                JSONObject product = allProducts.getJSONObject(i);
                String assetType = product.getString("asset_type");

                // With "all", every product passes. Otherwise only an exact type match passes, for
                // example filter "car" skips a product whose type is "house".
                if (!currentFilter.equals("all") && !currentFilter.equals(assetType)) {
                    continue;
                }

                LinearLayout productCard = new LinearLayout(this);
                productCard.setOrientation(LinearLayout.VERTICAL);
                productCard.setPadding(20, 20, 20, 20);
                productCard.setBackground(ContextCompat.getDrawable(this, R.drawable.z_white2));
                productCard.setElevation(6);

                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                cardParams.setMargins(0, 0, 0, 20);
                productCard.setLayoutParams(cardParams);

                // بخش تصویر
                if (product.has("image_url") && !product.isNull("image_url")) {
                    String imageUrl = product.getString("image_url");
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        LinearLayout imageContainer = new LinearLayout(this);
                        imageContainer.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        containerParams.setMargins(0, 0, 0, 15);
                        imageContainer.setLayoutParams(containerParams);

                        ImageView productImage = new ImageView(this);
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        productImage.setLayoutParams(imageParams);

                        productImage.setAdjustViewBounds(true);
                        productImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                        // رنگ پس‌زمینه ImageView برای نمایش فضای خالی
                        productImage.setBackgroundColor(Color.parseColor("#ffffff"));

                        // 250 dp is converted to pixels, for example 500 px at density 2.0.
                        // Android applies setMaxHeight only when adjustViewBounds is true, as set
                        // above.
                        int maxHeight = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                250,
                                getResources().getDisplayMetrics()
                        );
                        productImage.setMaxHeight(maxHeight);

                        // پیکربندی Glide برای حفظ کامل تصویر
                        RequestBuilder<Drawable> requestOptions = Glide
                                .with(this)
                                .load(imageUrl);
                        // While loading, the image shows a light grey placeholder. On a failed
                        // load it falls back to white, the same colour as the view background.
                        requestOptions
                                .fitCenter()
                                .dontAnimate()
                                .transform(new RoundedCorners(16))
                                .placeholder(new ColorDrawable(Color.LTGRAY))
                                .error(new ColorDrawable(Color.parseColor("#ffffff")))
                                .into(productImage);

                        imageContainer.addView(productImage);
                        productCard.addView(imageContainer);
                    }
                }

                // نام محصول
                TextView tvName = new TextView(this);
                tvName.setText(product.getString("name"));
                tvName.setTextColor(Color.BLACK);
                tvName.setTextSize(20);
                tvName.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf"));
                productCard.addView(tvName);

                // قیمت - با فرمت سه رقم سه رقم
                TextView tvPrice = new TextView(this);
                // The price is read as a number and truncated, as the purchase check reads it. For
                // example, "1500000" becomes "1,500,000 تومان" and "1500.5" becomes "1,500 تومان".
                long priceLong = (long) product.getDouble("price");
                String formattedPriceText = NumberFormat.getInstance(Locale.US).format(priceLong) + " تومان";
                tvPrice.setText("قیمت: " + formattedPriceText);
                tvPrice.setTextColor(Color.parseColor("#4CAF50"));
                tvPrice.setTextSize(18);
                tvPrice.setPadding(0, 8, 0, 12);
                tvPrice.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf"));
                productCard.addView(tvPrice);

                // توضیحات
                if (product.has("description") && !product.isNull("description")) {
                    String description = product.getString("description");
                    if (!description.isEmpty()) {
                        TextView tvDescription = new TextView(this);
                        tvDescription.setText(description);
                        tvDescription.setTextColor(Color.DKGRAY);
                        tvDescription.setTextSize(14);
                        tvDescription.setPadding(0, 0, 0, 15);
                        tvDescription.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf"));
                        productCard.addView(tvDescription);
                    }
                }

                // نوع محصول
                TextView tvType = new TextView(this);
                tvType.setText(getTypeName(assetType));
                tvType.setTextColor(Color.GRAY);
                tvType.setTextSize(12);
                tvType.setPadding(15, 8, 15, 8);
                tvType.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf"));
                tvType.setGravity(Gravity.LEFT);

                // The three known types get a white background. Any other type gets grey.
                int typeBgColor;
                switch (assetType) {
                    case "car":
                        typeBgColor = Color.parseColor("#ffffff");
                        break;
                    case "house":
                        typeBgColor = Color.parseColor("#ffffff");
                        break;
                    case "item":
                        typeBgColor = Color.parseColor("#ffffff");
                        break;
                    default:
                        typeBgColor = Color.parseColor("#757575");
                }

                tvType.setBackgroundColor(typeBgColor);
                tvType.setGravity(4);
                LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                typeParams.setMargins(0, 0, 0, 15);
                tvType.setLayoutParams(typeParams);
                productCard.addView(tvType);

                // دکمه خرید
                Button btnBuy = new Button(this);
                btnBuy.setText("خرید این محصول");
                btnBuy.setBackgroundResource(R.drawable.selector_button_round);
                btnBuy.setTextColor(Color.WHITE);
                btnBuy.setTextSize(16);
                btnBuy.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf"));
                btnBuy.setPadding(0, 12, 0, 12);
                // The whole product travels in the button's tag as JSON text. The click listener
                // is built with only the activity and a number, so this tag is the product data
                // available when the button is clicked.
                btnBuy.setTag(product.toString());
                btnBuy.setOnClickListener(new ScreenButtonClickListener(this, 14));
                productCard.addView(btnBuy);

                layoutProducts.addView(productCard);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "g", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps the three server type codes to display labels. Any other value, including one with
     * different letter case, gets the fallback label.
     */
    private String getTypeName(String type) {
        switch (type) {
            case "house": return "خانه";
            case "car": return "ماشین";
            case "item": return "وسیله خانه";
            default: return "سایر";
        }
    }

    private void setupFilterButtons() {
        // One listener instance serves all four buttons, so it can tell them apart only by the
        // clicked view.
        CategoryClickListener cl = new CategoryClickListener(this);
        btnAll.setOnClickListener(cl);
        btnCars.setOnClickListener(cl);
        btnHouses.setOnClickListener(cl);
        btnItems.setOnClickListener(cl);
        btnAll.setBackgroundResource(R.drawable.z_banafsh);
    }

    /**
     * Greys out all four buttons and leaves none highlighted. Other classes reach it through
     * resetFilters.
     */
    private void resetFilterButtons() {
        btnAll.setBackgroundResource(R.drawable.z_gray);
        btnCars.setBackgroundResource(R.drawable.z_gray);
        btnHouses.setBackgroundResource(R.drawable.z_gray);
        btnItems.setBackgroundResource(R.drawable.z_gray);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            // Volley does not deliver a response for a cancelled request, so purchase callbacks
            // cannot fire after this screen is destroyed.
            request.cancelAll("purchase");
        }
    }

    /**
     * The static accessors below give other classes access to private fields and methods. Each one
     * needs a live instance and does not check it for null.
     */
    public static ProgressBar getProgressBar(zendegi_buy instance) {
        return instance.progressBar;
    }
    public static void startProductPurchase(zendegi_buy instance, JSONObject product) {
        instance.purchaseProduct(product);
    }

    public static void startPurchase(zendegi_buy instance, int itemId, String itemName, double price) {
        instance.processPurchase(itemId, itemName, price);
    }

    /**
     * Clears the cards and sends a fresh catalog request. The old product array stays in place
     * until something replaces it.
     */
    public static void reloadCatalog(zendegi_buy instance) {
        instance.loadCatalog();
    }

    public static TextView getTvWallet(zendegi_buy instance) {
        return instance.tvWallet;
    }

    public static double getUserWallet(zendegi_buy instance) {
        return instance.userWallet;
    }

    /**
     * Changes only the stored number. tvWallet is not updated here, so the label has to be set
     * separately through getTvWallet.
     */
    public static void setUserWallet(zendegi_buy instance, double amount) {
        instance.userWallet = amount;
    }

    /**
     * Replaces the array reference without redrawing anything. refreshProducts must be called
     * afterwards for the cards to change.
     */
    public static void setAllProducts(zendegi_buy instance, JSONArray products) {
        instance.allProducts = products;
    }

    /**
     * Does not redraw or highlight any button; refreshProducts and the button backgrounds are
     * handled separately.
     */
    public static void setCurrentFilter(zendegi_buy instance, String filter) {
        instance.currentFilter = filter;
    }

    public static void refreshProducts(zendegi_buy instance) {
        instance.displayProducts();
    }

    public static void resetFilters(zendegi_buy instance) {
        instance.resetFilterButtons();
    }

    public static String getSha7(zendegi_buy instance) {
        return instance.sha7;
    }

    public static String getPsn(zendegi_buy instance) {
        return instance.psn;
    }
}
