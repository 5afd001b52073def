/*
 * Screen where the user spends wallet balance on a random emoji at a fixed price. onCreate opens
 * the encrypted SQLCipher database and reads three values from fixed rows and columns of
 * TABLE_ATAN: two credentials and a base address. It then builds the wallet and purchase endpoint
 * URLs from that address and fetches the balance. A purchase goes button, then confirmPurchase
 * (balance check and confirmation dialog), then startPurchaseProcess (busy UI), then after 1.5 s
 * purchaseRandomEmoji, which queues the Volley request. The userWallet field is the shared
 * balance: the price check, the dialogs and updateButtonState read it, and it is rewritten from
 * server JSON or through setUserWallet.
 */
package allah.reza.peste;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.EmojiPostRequest;
import ir.tapsell.plus.ScreenResponseHandler;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.WalletCallback;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

public class EmojiLotteryActivity extends AppCompatActivity {

    // Views
    private TextView tvWallet;
    private ProgressBar progressBar;
    private Button btnBuyEmoji;
    private ImageView ivEmojiPreview;

    // Animations
    private Animation fadeAnimation;

    // Database
    private SQLiteDatabase mydb;
    private File databaseFile;
    /**
     * adres is a base address and the endpoint paths are appended to it with no separator, so it
     * must end with "/" for the URLs to be well formed.
     */
    private String sha7, psn, adres = "";

    // Network
    private RequestQueue request;
    /**
     * Both URLs are built only in onCreate; if the database read fails the activity finishes
     * before any request uses them.
     */
    private String walletUrl, emojiPurchaseUrl;

    // Data
    private double userWallet = 0;

    // Emoji price
    private final int EMOJI_PRICE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Android requires requestWindowFeature to be called before setContentView, so these two
        // lines must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_emoji_lottery);

        // Hide action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Initialize views
        tvWallet = findViewById(R.id.tv_wallet);
        progressBar = findViewById(R.id.progressBar);
        btnBuyEmoji = findViewById(R.id.btn_buy_emoji);
        ivEmojiPreview = findViewById(R.id.iv_emoji_preview);

        // Load font
        Typeface f1 = Typeface.createFromAsset(getAssets(), "Fonts/f1.ttf");
        tvWallet.setTypeface(f1);
        btnBuyEmoji.setTypeface(f1);
        // Initialize animations
        initializeAnimations();

        // Request queue
        request = Volley.newRequestQueue(this);

        // Initialize database
        try {
            // The SQLCipher native libraries must be loaded before any database is opened.
            SQLiteDatabase.loadLibs(this);
            databaseFile = getDatabasePath("database2.db");
            // Creates the databases directory so that openOrCreateDatabase does not fail on a
            // first run when the directory does not exist yet.
            databaseFile.getParentFile().mkdirs();
            mydb = SQLiteDatabase.openOrCreateDatabase(databaseFile, "DB_PASSWORD_PLACEHOLDER", null);

            // Cursor positions are zero-based: position 5 is the sixth row (columns 3 and 4 hold
            // the credentials) and position 7 is the eighth row (column 1 holds the address).
            Cursor cursor = (mydb.rawQuery("SELECT * FROM TABLE_ATAN", null));
            cursor.moveToPosition(5);
            // String.valueOf turns a null column into the text "null" rather than null. adres is
            // not wrapped this way, so a null address would produce URLs such as
            // "nullOmomi/Get_KifPool.php".
            sha7 = String.valueOf(cursor.getString(3));
            psn = String.valueOf(cursor.getString(4));
            cursor.moveToPosition(7);
            adres = cursor.getString(1);

            // Set API URL
            walletUrl = adres + "Omomi/Get_KifPool.php";
            emojiPurchaseUrl = adres + "Omomi/Purchase_Random_Emoji.php";

            // The values needed later are now held in fields, so the database is not touched again
            // during the activity's life.
            mydb.close();

        } catch (Exception e) {
            // Any failure in opening or reading the database ends up here. The return stops
            // onCreate before loadWallet and the click listener are set up with unset URLs.
            Toast.makeText(this, "خطا در بارگذاری اطلاعات کاربر: " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Load wallet data
        loadWallet();

        // Buy button click
        btnBuyEmoji.setOnClickListener(v -> confirmPurchase());

        // Preview animation
        ivEmojiPreview.startAnimation(fadeAnimation);
    }

    private void initializeAnimations() {
        // Opacity swings between 0.3 and 1.0, taking 1 s each way. REVERSE with INFINITE keeps the
        // fade going back and forth until clearAnimation is called in startPurchaseProcess.
        fadeAnimation = new AlphaAnimation(0.3f, 1.0f);
        fadeAnimation.setDuration(1000);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        fadeAnimation.setRepeatCount(Animation.INFINITE);
    }

    private void confirmPurchase() {
        // The balance is checked on the client before the dialog appears. For example, a balance
        // of 1.5 is below the price of 2, so the shortfall dialog opens instead and no request is
        // sent.
        if (userWallet < EMOJI_PRICE) {
            showInsufficientBalanceDialog();
            return;
        }

        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        String priceFormatted = formatter.format(EMOJI_PRICE);
        // The cast to long drops the fraction, so a balance of 3.75 is shown as 3.
        String walletFormatted = formatter.format((long)userWallet);

        new AlertDialog.Builder(this)
                .setTitle("خرید شکلک شانسی")
                .setMessage("آیا مطمئن هستید که می‌خواهید یک شکلک شانسی خریداری کنید؟\n\n"
                        + "قیمت: " + priceFormatted + " تومان\n"
                        + "موجودی شما: " + walletFormatted + " تومان")
                .setPositiveButton("بله، خرید کن", (dialog, which) -> {
                    // Only the positive button starts the purchase; the negative button has a null
                    // listener, so it just closes the dialog.
                    startPurchaseProcess();
                })
                .setNegativeButton("لغو", null)
                .show();
    }

    private void purchaseRandomEmoji() {
        // Uses the same request class as loadWallet, but with a final argument of 1 instead of 0
        // and with ResponseHandler2 and WalletCallback as the handler pair.
        Request<?> purchaseRequest = new EmojiPostRequest(this,
                emojiPurchaseUrl,
                new ResponseHandler2(this, 3),
                new WalletCallback(this), 1);

        // 10 second timeout
        purchaseRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The queue sends the request asynchronously, so this method returns at once. Volley uses
        // a 10 s timeout here with its default retry count and backoff multiplier, and it delivers
        // the result to the main thread.
        request.add(purchaseRequest);
    }

    /**
     * Builds the dialog content in code: a title, a 200×200 px image loaded from emojiUrl, the
     * emoji name and a subtitle. The dialog cannot be cancelled, so it closes only through its
     * button, which calls resetUI to restart the preview animation that startPurchaseProcess
     * stopped.
     */
    private void showWinDialog(String emojiName, String emojiUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Create layout
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 20);
        layout.setGravity(4);

        // Title
        TextView title = new TextView(this);
        title.setText("تبریک!");
        title.setTextColor(Color.parseColor("#4CAF50"));
        title.setTextSize(24);
        title.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/f1.ttf"));
        title.setGravity(4);
        title.setPadding(0, 0, 0, 20);

        // Emoji preview
        ImageView emojiPreview = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, 200);
        layoutParams.setMargins(0, 0, 0, 20);
        layoutParams.gravity = 4;
        emojiPreview.setLayoutParams(layoutParams);
        // Glide uses the same gallery icon as placeholder and as error image, so a slow or broken
        // emojiUrl still leaves a visible picture.
        emojiPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Load emoji image
        Glide.with(this)
                .asDrawable()
                .load(emojiUrl)
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_gallery)
                .into(emojiPreview);

        // Message
        TextView message = new TextView(this);
        message.setText(emojiName);
        message.setTextColor(Color.BLACK);
        message.setTextSize(18);
        message.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/f1.ttf"));
        message.setGravity(4);
        message.setPadding(0, 0, 0, 10);

        // Subtitle
        TextView subtitle = new TextView(this);
        subtitle.setText("شما با موفقیت یک شکلک جدید دریافت کردید!\n"
                + "این شکلک به کلکسیون شما اضافه شد.");
        subtitle.setTextColor(Color.DKGRAY);
        subtitle.setTextSize(14);
        subtitle.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/h3.ttf"));
        subtitle.setGravity(4);
        subtitle.setPadding(0, 20, 0, 30);

        // Add views to layout
        layout.addView(title);
        layout.addView(emojiPreview);
        layout.addView(message);
        layout.addView(subtitle);

        // setCancelable(false) blocks back-press and outside taps, so the user must press the
        // positive button and resetUI always runs.
        builder.setView(layout)
                .setPositiveButton("عالیه", (dialog, which) -> {
                    resetUI();
                })
                .setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showInsufficientBalanceDialog() {
        // The shortfall is truncated toward zero: a price of 2 and a balance of 0.5 give (long)
        // 1.5 = 1.
        long deficit = (long)(EMOJI_PRICE - userWallet);

        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        String deficitFormatted = formatter.format(deficit);
        String priceFormatted = formatter.format(EMOJI_PRICE);
        String walletFormatted = formatter.format((long)userWallet);

        new AlertDialog.Builder(this)
                .setTitle("عدم موجودی کافی")
                .setMessage("موجودی کیف پول شما کافی نیست!\n\n"
                        + "قیمت: " + priceFormatted + " تومان\n"
                        + "موجودی شما: " + walletFormatted + " تومان\n"
                        + "کمبود: " + deficitFormatted + " تومان")
                .setPositiveButton("باشه", null)
                .show();
    }

    /**
     * When the server's error JSON includes current_wallet, the local balance, button state and
     * wallet label are synced to it before the error dialog appears. A bad value there is only
     * logged and the dialog still shows. response must not be null, because only JSONException is
     * caught.
     */
    private void handlePurchaseError(String message, JSONObject response) {
        try {
            if (response.has("current_wallet")) {
                userWallet = response.getDouble("current_wallet");
                updateButtonState();

                NumberFormat formatter = NumberFormat.getInstance(Locale.US);
                String walletFormatted = formatter.format((long)userWallet);
                tvWallet.setText("موجودی: " + walletFormatted + " تومان");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new AlertDialog.Builder(this)
                .setTitle("خطا در خرید")
                .setMessage("خطا: " + message)
                .setPositiveButton("باشه", null)
                .show();
    }

    /**
     * Reads new_wallet, then won_emoji.emoji_name and won_emoji.emoji_url. A missing key throws
     * JSONException to the caller. Because the wallet label is updated first, a response without
     * won_emoji still updates the balance but shows no dialog.
     */
    private void handleSuccessfulPurchase(JSONObject response) throws JSONException {
        // Update wallet
        userWallet = response.getDouble("new_wallet");
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        String walletFormatted = formatter.format((long)userWallet);
        tvWallet.setText("موجودی: " + walletFormatted + " تومان");

        // Show win dialog
        JSONObject wonEmoji = response.getJSONObject("won_emoji");
        String emojiName = wonEmoji.getString("emoji_name");
        String emojiUrl = wonEmoji.getString("emoji_url");

        // show() returns right away, so the button state is updated behind the open dialog. If the
        // new balance is below the price, the button is already disabled when the user closes it.
        showWinDialog(emojiName, emojiUrl);

        // Reset button if needed
        updateButtonState();
    }

    /**
     * Fetches the balance when the screen opens. No retry policy is set, so Volley's default
     * timeout applies here, unlike the 10 s used for the purchase.
     */
    private void loadWallet() {
        EmojiPostRequest walletRequest = new EmojiPostRequest(this,
                walletUrl,
                new WalletCallback(this),
                new ScreenResponseHandler(this, 2), 0);

        request.add(walletRequest);
    }

    private void resetUI() {
        // Sets only the label and the animation; the enabled flag and the background colour stay
        // as updateButtonState left them.
        btnBuyEmoji.setText("خرید شکلک شانسی (۲ تومان)");
        ivEmojiPreview.startAnimation(fadeAnimation);
    }

    private void startPurchaseProcess() {
        progressBar.setVisibility(View.VISIBLE);
        // The button is disabled while the purchase is pending so that a second tap cannot start
        // another one. updateButtonState later re-enables it if the balance allows.
        btnBuyEmoji.setEnabled(false);
        btnBuyEmoji.setText("در حال خرید...");
        ivEmojiPreview.clearAnimation();
        // A Handler created without a Looper argument is bound to the current thread's Looper,
        // which is the main thread here, so purchaseRandomEmoji runs on the UI thread after 1500
        // ms.
        new android.os.Handler().postDelayed(
                this::purchaseRandomEmoji, 1500 );
    }

    private void updateButtonState() {
        // The comparison is strict: a balance of exactly 2 enables the button, while 1.99 disables
        // it.
        if (userWallet < EMOJI_PRICE) {
            btnBuyEmoji.setEnabled(false);
            btnBuyEmoji.setBackgroundColor(Color.parseColor("#9E9E9E"));
            btnBuyEmoji.setText("موجودی کافی نیست (۲ تومان)");
        } else {
            btnBuyEmoji.setEnabled(true);
            btnBuyEmoji.setBackgroundColor(Color.parseColor("#9C27B0"));
            btnBuyEmoji.setText("خرید شکلک شانسی (۲ تومان)");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            // Cancels the requests in this queue that carry the tag "emoji_purchase".
            request.cancelAll("emoji_purchase");
        }
    }

    // Static accessors for the handlers outside this class (EmojiPostRequest, WalletCallback, ResponseHandler2, ScreenResponseHandler, ScreenButtonClickListener).
    public static String getSha7(EmojiLotteryActivity activity) {return activity.sha7;}
    public static String getPsn(EmojiLotteryActivity activity) {return activity.psn;}
    public static TextView getTvWallet(EmojiLotteryActivity activity) {return activity.tvWallet;}
    public static ProgressBar getProgressBar(EmojiLotteryActivity activity) {return activity.progressBar;}
    public static Button getBtnBuyEmoji(EmojiLotteryActivity activity) {return activity.btnBuyEmoji;}
    /**
     * Only stores the value. The button and the wallet label stay as they were until
     * invokeUpdateButtonState is called or the label text is set.
     */
    public static void setUserWallet(EmojiLotteryActivity activity, double wallet) {activity.userWallet = wallet;}
    public static void invokeUpdateButtonState(EmojiLotteryActivity activity) {activity.updateButtonState();}
    public static void invokeResetUI(EmojiLotteryActivity activity) {activity.resetUI();}
    public static void invokeConfirmPurchase(EmojiLotteryActivity activity) {activity.confirmPurchase();}
    public static void invokeHandleSuccessfulPurchase(EmojiLotteryActivity activity, JSONObject response) throws JSONException {activity.handleSuccessfulPurchase(response);}
    public static void invokeHandlePurchaseError(EmojiLotteryActivity activity, String message, JSONObject response) {activity.handlePurchaseError(message, response);}
}
