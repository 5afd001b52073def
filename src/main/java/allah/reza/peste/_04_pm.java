/*
 * Runs one private-message screen. onCreate binds the views, opens the SQLCipher database, reads
 * settings from TABLE_ATAN by cursor position and rebuilds the server endpoints from baseUrl. It
 * then loads tile and avatar images with Glide, takes the conversation partner from the intent
 * extras, builds the certificate-pinned Volley queue, fills the message list, wires the click
 * listeners and queues an online check. The listener, receiver and adapter classes are all handed
 * this activity and read or write its public fields, so those fields are shared state. Order
 * matters: settings before URLs, URLs and requestQueue before any send method, and partnerInfo
 * before loadMessages.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.EnterKeyActionListener;
import ir.tapsell.plus.DialogButtonClickListener;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.ServerRequest;
import ir.tapsell.plus.PmShotColourResponseListener;
import ir.tapsell.plus.RequestResponseHandler;
import ir.tapsell.plus.MenuClickListener2;
import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.PmTileClickListener;
import ir.tapsell.plus.PmButtonClickListener;
import ir.tapsell.plus.PmInputFocusRunnable;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * One private-message conversation with the user in partnerInfo[0]. Settings and messages come from the
 * encrypted database database2.db, tiles t0 to t60 show images from TABLE_DARAJE, and server calls
 * go through requestQueue with the bundled certificate.
 */
public class _04_pm extends ListActivity {

    public final static int DEFAULT_FLAG = 0;

    /**
     * Resolved by getDatabasePath in onCreate, which also creates its parent folder before the
     * database is opened, so a first run on a fresh install still has a directory to create the
     * file in.
     */
    public File databaseFile;
    public final String DB_Name = "database2.db";
    /**
     * serviceFolder has no trailing slash, so onCreate adds "/" when joining it, while ownerFolder
     * already ends in one. A new endpoint must follow the same pattern or the two path parts run
     * together.
     */
    public final String serviceFolder = "Omomi";
    public final String ownerFolder = "Malek/";
    /**
     * Opened once in onCreate. onBackPressed, loadMessages, resetTilesAndLoadAvatar and the later
     * settings reads all query it through this field, so each of them needs that open to have
     * succeeded.
     */
    public SQLiteDatabase database;
    /**
     * Shared by every query in this class. Each rawQuery assignment replaces it, so a value taken
     * from it is only meaningful until the next query reassigns the field.
     */
    public Cursor cursor;

    /**
     * Filled from TABLE_ATAN position 7, column 1 in onCreate. Every endpoint string is prefixed
     * with it, so it has to be read before those strings are rebuilt.
     */
    public String baseUrl = "";
    /**
     * Subtracted from one-based row numbers to get cursor positions, for example 8 - rowOffset = 7.
     */
    public final int rowOffset = 1;
    public final int interval = 1000;
    public final int thumbSize = 130;

    /**
     * Holds a bare file name until onCreate joins it as baseUrl + serviceFolder + "/PM_Save.php".
     */
    public String saveUrl = "PM_Save.php";
    /**
     * Built while baseUrl is still empty; onCreate rebuilds these once baseUrl has been read.
     */
    public String setMaghamUrl = baseUrl + ownerFolder + "PM_Set_Magham.php";
    /**
     * Starts empty, unlike its neighbours. sendColorSettingRequest queues a request to it, so if
     * the settings read in onCreate fails before the rebuild, that request goes to an empty URL
     * string.
     */
    public String rangSazUrl = "";
    public String setRangSUrl = baseUrl + ownerFolder + "PM_Set_Rang_S.php";
    public String setMakhfiUrl = baseUrl + ownerFolder + "PM_Set_Makhfi.php";
    public String setFrMaghamUrl = baseUrl + ownerFolder + "PM_Set_FR_Magham.php";
    public String shootUrl = "Shoot.php";
    /**
     * onCreate replaces this with a URL ending in PM_Online_Check.php, not this file name. The
     * online check queued at the end of onCreate uses the rebuilt value; if the settings read
     * failed, that check goes to this bare name instead.
     */
    public String onlineCheckUrl = "pm_bazdid.php";
    /**
     * These hold only ".php" until onCreate rebuilds them from baseUrl.
     */
    public String setGardoneUrl = ".php";
    public String setOnlineUrl = ".php";
    public String setKifpoolUrl = ".php";
    /**
     * Overwritten from TABLE_ATAN position 26, column 6; the same row's column 1 supplies top.
     */
    public String size = "big";

    /**
     * The same view as R.id.tv_shansi. Both the avatar load in onCreate and the picker result in
     * onActivityResult draw into it, and the one shown last is the one the user sees.
     */
    public ImageView avatarImage;
    /**
     * Given the height of one tile (screenWidth / 11) with wrap-content width in onCreate.
     */
    public ScrollView pagea;
    public LinearLayout lax;
    public LinearLayout lq;
    public LinearLayout lman;
    /**
     * Collapsed to a 0 by 0 size in onCreate. It stays VISIBLE, so showing it again needs new
     * LayoutParams, not setVisibility.
     */
    public LinearLayout l_rip;

    /**
     * Tiles t0 to t60 are bound in onCreate and each is sized as a square of screenWidth / 11.
     * Tiles t1 to t60 can get an image from TABLE_DARAJE positions 1 to 60. The image loop starts
     * at 1, so t0 never receives one from that table.
     */
    public ImageView t0;
    public ImageView t1;
    public ImageView t2;
    public ImageView t3;
    public ImageView t4;
    public ImageView t5;
    public ImageView t6;
    public ImageView t7;
    public ImageView t8;
    public ImageView t9;
    public ImageView t10;
    public ImageView t11;
    public ImageView t12;
    public ImageView t13;
    public ImageView t14;
    public ImageView t15;
    public ImageView t16;
    public ImageView t17;
    public ImageView t18;
    public ImageView t19;
    public ImageView t20;
    public ImageView t21;
    public ImageView t22;
    public ImageView t23;
    public ImageView t24;
    public ImageView t25;
    public ImageView t26;
    public ImageView t27;
    public ImageView t28;
    public ImageView t29;
    public ImageView t30;
    public ImageView t31;
    public ImageView t32;
    public ImageView t33;
    public ImageView t34;
    public ImageView t35;
    public ImageView t36;
    public ImageView t37;
    public ImageView t38;
    public ImageView t39;
    public ImageView t40;
    public ImageView t41;
    public ImageView t42;
    public ImageView t43;
    public ImageView t44;
    public ImageView t45;
    public ImageView t46;
    public ImageView t47;
    public ImageView t48;
    public ImageView t49;
    public ImageView t50;
    public ImageView t51;
    public ImageView t52;
    public ImageView t53;
    public ImageView t54;
    public ImageView t55;
    public ImageView t56;
    public ImageView t57;
    public ImageView t58;
    public ImageView t59;
    public ImageView t60;

    /**
     * Registers refReceiver for the "PM_REF" action in onCreate; onDestroy unregisters the same
     * receiver, so the two calls must stay paired.
     */
    public LocalBroadcastManager notifyRefresh;
    /**
     * Created together with the activity and holding it, so any broadcast it handles works on this
     * instance's fields.
     */
    public final SoundReceiver refReceiver = new SoundReceiver(this);

    /**
     * Null until onCreate builds it with the pinned SSL socket factory. Every send method and the
     * online check in onCreate call add on it, so none of them may run before that point.
     */
    public RequestQueue requestQueue;

    public EditText etp;
    public EditText bfm2;
    public EditText etgardone;
    public EditText etkif;
    public EditText brang;
    public EditText bent;
    public TextView bfind;
    public TextView brangsaz;
    public TextView brangsaz2;
    public TextView delete;
    public TextView brep;
    public Button btan2;
    public Button bsend;
    public TextView bfm1;
    public TextView tvtitr;
    public TextView bblock;
    public TextView bblock2;
    public TextView bert;
    public TextView brang2;
    public TextView bdaemi;
    public TextView bgardone;
    public TextView tv_magamha;
    public TextView tv_rangha;
    public TextView bfrang;
    public TextView bkif;
    public TextView bmakhfi;
    public TextView bonline;
    public TextView tv_faal;
    public TextView tv_bazdid;
    public TextView tv_elsagh;
    public TextView tv_upload;
    public ImageView ivup;

    public ImageButton bmenu;

    public ImageView imgb;

    public ProgressBar plod;

    /**
     * Twelve parallel arrays with one index per message. loadMessages sizes them all to the same
     * count and fills index 0 from the highest matching cursor position downward; PmMessageAdapter
     * is created with this activity only after they are filled.
     */
    public String[] messageArray;
    public String[] dateArray;
    public String[] sentbyArray;
    public String[] sentforArray;
    public String[] statusLabelArray;
    public String[] senderNameArray;
    public String[] statusArray;
    public String[] s13Array;
    public String[] deviceNameArray;
    public String[] s11Array;
    public String[] timeArray;
    public String[] stickerArray;

    /**
     * Replaced in onCreate by TABLE_ATAN position 8, column 7; this initial value remains only if
     * that read throws first.
     */
    public String avatar = "https://s6.uupload.ir/files/pngtree-little-white-rabbit-animal-png-image_10149755_a4o1.png";

    /**
     * Overwritten from TABLE_ATAN position 0, column 6; "t1" remains only when that read fails.
     */
    public String passValue = "t1";
    /**
     * Taken raw from position 1, column 6 without String.valueOf, so it can become null. A null
     * value simply fails the "Enter1" comparison and gives the multi-line input.
     */
    public String enterKeyMode = "Enter0";
    /**
     * Null until the settings read sets it. Later checks call userCode.equals outside any try, so
     * onCreate depends on that read succeeding.
     */
    public String userCode;
    public String us2;
    public String batValue;
    public String[] Sarray;
    public String t0mo;
    public String deviceName = "";
    public String memo = "";
    public String mkf = "0";
    public String sendtp = "sticker";

    public String avenamf;
    public String avemal;
    public String avemon;
    public String fractuzih1;
    public String fractuzih2;
    public String sp1;
    public String sp2;

    public String set_modir = "";
    /**
     * The two reason lists differ in length and order, 8 against 9 entries, so the same spinner
     * index can pick a different reason. For example, index 4 holds different text in reas and
     * reas2, and reas2 alone has a ninth entry. showShotDialog picks the list from userCode.
     */
    public final String[] reas = {"(بدون دلیل)", "به کار بردن کلمات زشت در صندوقم", "توهین کردن به من در صندوقم", "انتخاب اسم زشت", "به درخواست خودش شوت شده", "بحث کردن ضد جمهوری اسلامی", "ایجاد مزاحمت در صندوقم", "شوت کردن بی\u200cدلیل کاربران"};
    public final String[] reas2 = {"(بدون دلیل)", "به کار بردن کلمات زشت در صندوقم", "توهین کردن به من در صندوقم", "انتخاب اسم زشت", "توهین کردن به من در صندوقم", "بحث کردن ضد جمهوری اسلامی", "به درخواست خودش شوت شده", "ایجاد مزاحمت در صندوقم", "سایر"};
    /**
     * Created once in onCreate and reused. showShotDialog calls setContentView on it each time, so
     * every showing starts from a freshly inflated layout.
     */
    public Dialog dialogshotm;
    /**
     * showShotDialog shows shotname as the dialog title and in dtvnam, and shotMessage in dtvmatn;
     * both must be set before that call.
     */
    public String shotname = "";
    public String shotMessage = "";

    // Set by the PM listeners (MenuClickListener2, PmButtonClickListener, DialogButtonClickListener, GradientPreviewClickListener).
    public String pendingStatus = "0", quotedText = "", statusLabel = "", last_status = "0";
    public int flag_layout_hint, flag_layout_hint2;
    public String shotReason, shotEvidence, shotTime, shotDate, shotTimeCopy, pastedColours;
    public String[] pastedColourParts;
    public TextView colorizeText2;
    public String gradientStart = "c1";
    public String gradientEnd = "c2";
    public String textColour = "c3";

    /**
     * Read from DisplayMetrics in onCreate. If that read fails it stays 0, and every tile and
     * pagea are then sized to 0. Example: 1080 pixels gives 1080 / 11 = 98 pixels per tile, with
     * integer division dropping the remainder.
     */
    public int screenWidth;
    public int quat;
    public int cc;
    public int linie = 0;
    public int reppt = 0;

    /**
     * TABLE_ATAN position 24, column 2. Comparing it with userCode decides whether ivup and the
     * owner controls keep their size.
     */
    public String ownerCode;
    public String userName;
    public String avpm, uavn;
    public String rs4e;
    public String tileImageUrl;

    /**
     * The string array from the "key_name" extra. Index 0 selects the messages, index 1 is the
     * title, and index 3 becomes blockId and gates bsend.
     */
    public String[] partnerInfo;
    public String senderCode = "";
    public String conversationTitle = "";
    public String tit3 = "";
    public String nexpas = "";
    /**
     * Copied from partnerInfo[3]; stays "" when the extras are missing, because the read throws
     * first.
     */
    public String blockId = "";
    public String senderName = "";
    public String messageText = "";
    public String recipientCode = "";
    public String sendDate = "";
    public String sendTime = "";

    /**
     * Read last in the settings block, from position 15, column 2, after the URLs are built. A
     * failure here therefore still leaves the endpoints rebuilt.
     */
    public String ertbaz1a = "";
    public String refphot = "0";
    public String idValue = "";
    public String on = "";
    /**
     * Parsed with Integer.valueOf to decide whether bert and bent keep their size. A non-numeric
     * or null value throws inside that try, and both then stay visible.
     */
    public String top = "";
    public String soundSetting = "ding1";
    /**
     * updateLastSeenText parses it with the pattern yyyy-MM-dd HH:mm:ss. The initial empty string
     * cannot be parsed and produces the fallback text.
     */
    public String lastSeenStamp = "";
    /**
     * Reset to "0" during onCreate and replaced by the picker's SELECTED_EMOJI_ID in
     * onActivityResult.
     */
    public String emoji_id = "";
    public String cp = "0";
    public String on2 = "0";
    public String ok = "0";
    public String shabh = "0";

    /**
     * Handles only request code 1001; other codes go to super and change nothing here. The emoji
     * extras must contain a URL in SELECTED_EMOJI_URL or nothing is shown or stored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            if (resultCode == RESULT_OK && data != null) {

                String id = data.getStringExtra("SELECTED_EMOJI_ID");
                String key = data.getStringExtra("SELECTED_EMOJI_URL");
                String name = data.getStringExtra("SELECTED_EMOJI_KEY");

                // نمایش در ImageView با id = tv_shansi
                ImageView tvShansi = findViewById(R.id.tv_shansi);
                // Both conditions guard the rest. With a null URL, emoji_id keeps its previous
                // value, so the stored choice and the shown image stay consistent.
                if (tvShansi != null && key != null) {

                    // حذف تصویر فعلی از حافظه Glide
                    Glide.with(tvShansi).clear(tvShansi);
                    // The pending Glide request and the drawable are cleared first, so a slow
                    // earlier load cannot land on top of the new choice.
                    tvShansi.setImageDrawable(null);

                    // فایل‌های gif جدا بارگذاری می‌شوند
                    if (key.toLowerCase().endsWith(".gif")) {
                        // The suffix test runs on a lower-cased copy, so "a.GIF" also takes the
                        // animated path. DiskCacheStrategy.DATA caches the original bytes, which
                        // the GIF decoder needs.
                        Glide.with(tvShansi.getContext())
                                .asGif()
                                .load(key)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(android.R.drawable.ic_menu_gallery)
                                .error(android.R.drawable.ic_menu_report_image)
                                .into(tvShansi);
                    } else {
                        // AUTOMATIC lets Glide choose between caching source data and transformed
                        // results for still images.
                        Glide.with(tvShansi.getContext())
                                .load(key)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(android.R.drawable.ic_menu_gallery)
                                .error(android.R.drawable.ic_menu_report_image)
                                .into(tvShansi);
                    }

                    // ذخیره وضعیت
                    emoji_id = id;
                }
            }
        }
    }

    /**
     * Builds the whole screen in a fixed order of guarded steps. Each try block shows its own
     * short toast code on failure and then continues, so later steps can meet fields still at
     * their defaults. The sequence is: settings, then URLs, then images, then extras, then sizes,
     * then the queue and messages, then listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // A window feature must be requested before setContentView adds content, so this line has
        // to stay ahead of both calls below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout._04_pm);

        notifyRefresh = LocalBroadcastManager.getInstance(this);
        notifyRefresh.registerReceiver(refReceiver, new IntentFilter("PM_REF"));

        // Bound before the database block, because the avatar Glide load there targets this view.
        avatarImage = findViewById(R.id.tv_shansi);

        this.getWindow().setStatusBarColor(Color.parseColor("#2C9928"));

        // findViewById returns null for a missing id rather than throwing, so this catch rarely
        // fires. A missing tile shows up later as a failure in the sizing block (pm_06) or in
        // listener wiring.
        try {
            pagea = (ScrollView) findViewById(R.id.lemo);
            lq = (LinearLayout) findViewById(R.id.lq);
            t0 = findViewById(R.id.t0);
            t1 = findViewById(R.id.t1);
            t2 = findViewById(R.id.t2);
            t3 = findViewById(R.id.t3);
            t4 = findViewById(R.id.t4);
            t5 = findViewById(R.id.t5);
            t6 = findViewById(R.id.t6);
            t7 = findViewById(R.id.t7);
            t8 = findViewById(R.id.t8);
            t9 = findViewById(R.id.t9);
            t10 = findViewById(R.id.t10);
            t11 = findViewById(R.id.t11);
            t12 = findViewById(R.id.t12);
            t13 = findViewById(R.id.t13);
            t14 = findViewById(R.id.t14);
            t15 = findViewById(R.id.t15);
            t16 = findViewById(R.id.t16);
            t17 = findViewById(R.id.t17);
            t18 = findViewById(R.id.t18);
            t19 = findViewById(R.id.t19);
            t20 = findViewById(R.id.t20);
            t21 = findViewById(R.id.t21);
            t22 = findViewById(R.id.t22);
            t23 = findViewById(R.id.t23);
            t24 = findViewById(R.id.t24);
            t25 = findViewById(R.id.t25);
            t26 = findViewById(R.id.t26);
            t27 = findViewById(R.id.t27);
            t28 = findViewById(R.id.t28);
            t29 = findViewById(R.id.t29);
            t30 = findViewById(R.id.t30);
            t31 = findViewById(R.id.t31);
            t32 = findViewById(R.id.t32);
            t33 = findViewById(R.id.t33);
            t34 = findViewById(R.id.t34);
            t35 = findViewById(R.id.t35);
            t36 = findViewById(R.id.t36);
            t37 = findViewById(R.id.t37);
            t38 = findViewById(R.id.t38);
            t39 = findViewById(R.id.t39);
            t40 = findViewById(R.id.t40);
            t41 = findViewById(R.id.t41);
            t42 = findViewById(R.id.t42);
            t43 = findViewById(R.id.t43);
            t44 = findViewById(R.id.t44);
            t45 = findViewById(R.id.t45);
            t46 = findViewById(R.id.t46);
            t47 = findViewById(R.id.t47);
            t48 = findViewById(R.id.t48);
            t49 = findViewById(R.id.t49);
            t50 = findViewById(R.id.t50);
            t51 = findViewById(R.id.t51);
            t52 = findViewById(R.id.t52);
            t53 = findViewById(R.id.t53);
            t54 = findViewById(R.id.t54);
            t55 = findViewById(R.id.t55);
            t56 = findViewById(R.id.t56);
            t57 = findViewById(R.id.t57);
            t58 = findViewById(R.id.t58);
            t59 = findViewById(R.id.t59);
            t60 = findViewById(R.id.t60);

        } catch (Exception e) {
            Toast.makeText(this, "pm_04", Toast.LENGTH_LONG).show();
        }

        try {
            lax = (LinearLayout) findViewById(R.id.lax);

            ivup = (ImageView) findViewById(R.id.ivup);
            delete = (TextView) findViewById(R.id.tvdelete);
            l_rip = (LinearLayout) findViewById(R.id.l_rip);
            brep = (TextView) findViewById(R.id.tv_rep);
            lman = (LinearLayout) findViewById(R.id.lman);

            dialogshotm = new Dialog(this);

            bfm1 = (TextView) findViewById(R.id.bfm1);
            bfm2 = (EditText) findViewById(R.id.bfm2);
            bfind = (TextView) findViewById(R.id.bfind);
            bfrang = (TextView) findViewById(R.id.bfrang);
            bdaemi = (TextView) findViewById(R.id.bdaemi);
            bmakhfi = (TextView) findViewById(R.id.bmakhfi);
            tv_bazdid = (TextView) findViewById(R.id.tv_bazdid);
            tv_faal = (TextView) findViewById(R.id.tv_faal);
            etp = (EditText) findViewById(R.id.etpayam);
            bsend = (Button) findViewById(R.id.bsend);
            btan2 = (Button) findViewById(R.id.btan2);
            tvtitr = (TextView) findViewById(R.id.tvtitr);
            // colorizeText2 is not a separate view; it refers to the same TextView as tvtitr, so
            // styling one changes the title.
            colorizeText2 = tvtitr;

            bblock = (TextView) findViewById(R.id.bblock);
            bblock2 = (TextView) findViewById(R.id.bblock2);

            bert = (TextView) findViewById(R.id.bert);
            bent = (EditText) findViewById(R.id.bent);
            brang = (EditText) findViewById(R.id.brang);
            brang2 = (TextView) findViewById(R.id.brang2);
            etgardone = (EditText) findViewById(R.id.etgardone);
            etkif = (EditText) findViewById(R.id.etkif);
            bgardone = (TextView) findViewById(R.id.bgardone);
            tv_magamha = (TextView) findViewById(R.id.tv_magamha);
            tv_rangha = (TextView) findViewById(R.id.tv_rangha);
            // The ids are crossed: the field brangsaz2 holds R.id.brangsaz and brangsaz holds
            // R.id.brangsaz2. Listener wiring below follows the field names, not the ids.
            brangsaz2 = (TextView) findViewById(R.id.brangsaz);
            brangsaz = (TextView) findViewById(R.id.brangsaz2);
            bkif = (TextView) findViewById(R.id.bkif);
            bonline = (TextView) findViewById(R.id.bonline);
            tv_upload = (TextView) findViewById(R.id.tv_upload);
            imgb = (ImageView) findViewById(R.id.imgb);
            tv_elsagh = (TextView) findViewById(R.id.tv_elsagh);
            plod = (ProgressBar) findViewById(R.id.plod);

            bmenu = (ImageButton) findViewById(R.id.bmenu);

        } catch (Exception e) {
            Toast.makeText(this, "pm_01", Toast.LENGTH_LONG).show();
        }

        // Posted to etp's message queue, so PmInputFocusRunnable runs only after onCreate returns
        // and the view is attached.
        etp.post(new PmInputFocusRunnable(this, 9));

        plod.setVisibility(View.INVISIBLE);
        // A 0 by 0 LinearLayout.LayoutParams collapses a view without changing its visibility. The
        // same trick is used for ivup, lman, tv_faal and the owner controls.
        LinearLayout.LayoutParams neds = new LinearLayout.LayoutParams(0, 0);

        l_rip.setLayoutParams(neds);

        // خواندن تنظیمات از پایگاه داده
        try {
            // The native SQLCipher libraries must be loaded before any database call, or
            // openOrCreateDatabase fails.
            SQLiteDatabase.loadLibs(this);

            databaseFile = getDatabasePath(DB_Name);
            databaseFile.getParentFile().mkdirs();
            // openOrCreateDatabase creates an empty file when none exists. On such a file the
            // TABLE_ATAN query throws, the pm_02 toast shows, and every setting and URL keeps its
            // initial value.
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "DB_PASSPHRASE_PLACEHOLDER", null);

            // TABLE_ATAN is read by zero-based cursor position, so each setting depends on row
            // order. Position 5 holds userCode (column 3) and batValue (column 4); position 0 holds
            // passValue. If any read throws, the settings after it keep their field defaults.
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(5);
            userCode = String.valueOf(cursor.getString(3));
            batValue = String.valueOf(cursor.getString(4));

            cursor.moveToPosition(0);
            passValue = String.valueOf(cursor.getString(6));

            // A fresh cursor over the same table; the reads continue on it.
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(1);
            // Position 1 is read for two settings, column 6 here and column 2 just below.
            enterKeyMode = cursor.getString(6);

            cursor.moveToPosition(1);
            soundSetting = String.valueOf(cursor.getString(2));

            // 8 - rowOffset is position 7; rowOffset turns the one-based row numbers into cursor positions.
            // baseUrl must be read before the URLs below are built.
            cursor.moveToPosition(8 - rowOffset);
            baseUrl = cursor.getString(1);

            // 12 - rowOffset is cursor position 11, which supplies refphot from column 2.
            cursor.moveToPosition(12 - rowOffset);
            refphot = cursor.getString(2);

            cursor.moveToPosition(26);
            size = cursor.getString(6);

            cursor.moveToPosition(24);
            ownerCode = cursor.getString(2);

            cursor.moveToPosition(1);
            cursor.getString(4);

            cursor.moveToPosition(9 - rowOffset);
            cursor.getString(2);

            cursor.moveToPosition(2);
            userName = cursor.getString(2);

            cursor.moveToPosition(18);
            idValue = cursor.getString(2);

            cursor.moveToPosition(25);
            on = cursor.getString(1);

            cursor.moveToPosition(26);
            top = cursor.getString(1);

            // Position 10, column 4; onCreate later copies it into tit3 through String.valueOf.
            cursor.moveToPosition(10);
            nexpas = cursor.getString(4);

            // The field initialisers ran while baseUrl was still empty, so every endpoint is rebuilt
            // here once baseUrl is known. Example: with baseUrl "X/", shootUrl becomes
            // "X/Omomi/Shoot.php" and setMakhfiUrl becomes "X/Malek/PM_Set_Makhfi.php". If an
            // earlier read in this try throws, these lines are skipped and the endpoints keep
            // their initial values.
            saveUrl = baseUrl + serviceFolder + "/PM_Save.php";
            setMaghamUrl = baseUrl + ownerFolder + "PM_Set_Magham.php";
            rangSazUrl = baseUrl + ownerFolder + "Rang_Saz.php";
            setRangSUrl = baseUrl + ownerFolder + "PM_Set_Rang_S.php";
            setMakhfiUrl = baseUrl + ownerFolder + "PM_Set_Makhfi.php";
            setFrMaghamUrl = baseUrl + ownerFolder + "PM_Set_FR_Magham.php";
            shootUrl = baseUrl + serviceFolder + "/Shoot.php";

            setGardoneUrl = baseUrl + ownerFolder + "PM_Set_Gardone.php";
            setOnlineUrl = baseUrl + ownerFolder + "PM_Set_Online.php";
            setKifpoolUrl = baseUrl + ownerFolder + "PM_Set_Kifpool.php";

            onlineCheckUrl = baseUrl + serviceFolder + "/PM_Online_Check.php";

            cursor.moveToPosition(15);
            ertbaz1a = cursor.getString(2);

        } catch (Exception e) {

            Toast.makeText(this, "pm_02", Toast.LENGTH_LONG).show();
        }

        // ------------------------------ آواتار ها را تنظیم می کنیم --------------------

        try {

            // TABLE_DARAJE supplies the tile images; column 7 of each row is the image URL.
            android.database.Cursor cur1 = database.rawQuery("SELECT * FROM TABLE_DARAJE", null);

            int noid = 0;
            // Position noid feeds the view named "t" + noid, so position 5 fills t5.
            // moveToPosition returns false past the last row: with 40 rows, positions 1 to 39 load
            // and t40 to t60 stay empty. Empty or null URLs are skipped.
            for (noid = 1; noid <= 60; noid++) {
                if (cur1.moveToPosition(noid)) {
                    tileImageUrl = cur1.getString(7);

                    ImageView badge = (ImageView) findViewById(getResources().getIdentifier("t" + noid, "id", getPackageName()));
                    if (badge != null && tileImageUrl != null && !tileImageUrl.isEmpty()) {
                        // Loading with the application context ties these requests to the app
                        // lifecycle rather than to this activity.
                        Glide.with(getApplicationContext()).load(tileImageUrl).into(badge);
                    }
                }
            }

            // آواتار
            cur1 = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cur1.moveToPosition(8);
            avatar = String.valueOf(cur1.getString(7));
            Glide.with(getApplicationContext()).asGif().load(avatar).diskCacheStrategy(DiskCacheStrategy.DATA).into(avatarImage);

        } catch (Exception e) {
            Toast.makeText(this, "خطا!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        // lax stays only when the package name contains "latife" or "peste"; the wallet field and
        // button below need "latife".
        if (!getPackageName().contains("latife") && !getPackageName().contains("peste")) {
            lax.setVisibility(View.GONE);
        }

        if (!getPackageName().contains("latife")) {
            etkif.setVisibility(View.GONE);
            bkif.setVisibility(View.GONE);
        }

        // userCode must be non-null here, and it is set only by the settings read above. ivup keeps its
        // size only when userCode equals ownerCode (position 24, column 2).
        if (!userCode.equals(ownerCode)) {
            ivup.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        }

        try {

            // TABLE_SET position 0, column 1 gives set_modir. This catch reuses the pm_02 code, so
            // that toast alone does not tell which read failed.
            cursor = database.rawQuery("SELECT * FROM TABLE_SET", null);
            cursor.moveToPosition(0);
            set_modir = cursor.getString(1);

        } catch (Exception e) {

            Toast.makeText(this, "pm_02", Toast.LENGTH_LONG).show();
        }

        delete.setOnClickListener(new MenuClickListener2(this, 3));

        // در حالت Enter1 کلید Enter پیام را ارسال می‌کند
        if ("Enter1".equals(enterKeyMode)) {
            // enterKeyMode comes from position 1, column 6. Any other value, including the default
            // "Enter0", gives the multi-line input.
            etp.setImeOptions(EditorInfo.IME_ACTION_SEND);
            // Without the multi-line flag, the keyboard offers a send action, and pressing it goes
            // to EnterKeyActionListener.
            etp.setRawInputType(InputType.TYPE_CLASS_TEXT);
            etp.setOnEditorActionListener(new EnterKeyActionListener(this, 3));

        } else {
            // The multi-line branch turns off the IME action and horizontal scrolling, so long
            // text wraps inside etp instead of scrolling sideways.
            etp.setImeOptions(EditorInfo.IME_ACTION_NONE);
            etp.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            etp.setSingleLine(false); // برای اینکه کاربر بتونه چند خط بنویسه
            etp.setHorizontallyScrolling(false);
        }

        avatarImage.setOnClickListener(new MenuClickListener2(this, 11));
        bmenu.setOnClickListener(new PmMenuClickListener(this));

        try {

            Bundle bun = getIntent().getExtras();
            if (bun != null) {

                // key_name is expected to hold at least four entries. Index 0 is the other user
                // matched against message rows, index 1 the title, and index 3 a flag where "0"
                // hides bsend. Without extras, partnerInfo stays null and the next line drops into the
                // pm_03 toast.
                partnerInfo = bun.getStringArray("key_name");
                tvtitr.setText(String.valueOf(partnerInfo[1]));
            }

            // This line is outside the null check. When the extras are missing, partnerInfo is
            // null, the dereference throws, and blockId and the network check are skipped.
            blockId = String.valueOf(partnerInfo[3]);

            if (partnerInfo[3].equals("0")) {
                // INVISIBLE keeps bsend's space in the layout, unlike the 0 by 0 collapse used
                // elsewhere.
                bsend.setVisibility(View.INVISIBLE);
            }

            ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = mgr.getActiveNetworkInfo();

            // A null active network only produces the toast; setup continues and the later
            // requests are still queued.
            if (network == null) {
                Toast.makeText(_04_pm.this, "اینترنت باید وصل باشد!", Toast.LENGTH_LONG).show();

            }

        } catch (Exception e) {
            Toast.makeText(this, "pm_03", Toast.LENGTH_LONG).show();

        }

        try {
            WindowManager display = getWindowManager();

            Display d = display.getDefaultDisplay();

            DisplayMetrics m1 = new DisplayMetrics();
            d.getMetrics(m1);

            // با توجه به اطلاعات باز گشتی یک شی DisplayMetrics می سازیم تا مختصات صفحه نمایش برسیم
            screenWidth = m1.widthPixels;

        } catch (Exception e) {

            Toast.makeText(this, "pm_05", Toast.LENGTH_LONG).show();
        }

        try {

            // One LayoutParams object is shared by all 61 tiles, so changing its size later would
            // resize every tile at once.
            LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(screenWidth / 11, screenWidth / 11);

            t0.setLayoutParams(wrap);
            t1.setLayoutParams(wrap);
            t2.setLayoutParams(wrap);
            t3.setLayoutParams(wrap);
            t4.setLayoutParams(wrap);
            t5.setLayoutParams(wrap);
            t6.setLayoutParams(wrap);
            t7.setLayoutParams(wrap);
            t8.setLayoutParams(wrap);
            t9.setLayoutParams(wrap);
            t10.setLayoutParams(wrap);
            t11.setLayoutParams(wrap);
            t12.setLayoutParams(wrap);
            t13.setLayoutParams(wrap);
            t14.setLayoutParams(wrap);
            t15.setLayoutParams(wrap);
            t16.setLayoutParams(wrap);
            t17.setLayoutParams(wrap);
            t18.setLayoutParams(wrap);
            t19.setLayoutParams(wrap);
            t20.setLayoutParams(wrap);
            t21.setLayoutParams(wrap);
            t22.setLayoutParams(wrap);
            t23.setLayoutParams(wrap);
            t24.setLayoutParams(wrap);
            t25.setLayoutParams(wrap);
            t26.setLayoutParams(wrap);
            t27.setLayoutParams(wrap);
            t28.setLayoutParams(wrap);
            t29.setLayoutParams(wrap);
            t30.setLayoutParams(wrap);
            t31.setLayoutParams(wrap);
            t32.setLayoutParams(wrap);
            t33.setLayoutParams(wrap);
            t34.setLayoutParams(wrap);
            t35.setLayoutParams(wrap);
            t36.setLayoutParams(wrap);
            t37.setLayoutParams(wrap);
            t38.setLayoutParams(wrap);
            t39.setLayoutParams(wrap);
            t40.setLayoutParams(wrap);
            t41.setLayoutParams(wrap);
            t42.setLayoutParams(wrap);
            t43.setLayoutParams(wrap);
            t44.setLayoutParams(wrap);
            t45.setLayoutParams(wrap);
            t46.setLayoutParams(wrap);
            t47.setLayoutParams(wrap);
            t48.setLayoutParams(wrap);
            t49.setLayoutParams(wrap);
            t50.setLayoutParams(wrap);
            t51.setLayoutParams(wrap);
            t52.setLayoutParams(wrap);
            t53.setLayoutParams(wrap);
            t54.setLayoutParams(wrap);
            t55.setLayoutParams(wrap);
            t56.setLayoutParams(wrap);
            t57.setLayoutParams(wrap);
            t58.setLayoutParams(wrap);
            t59.setLayoutParams(wrap);
            t60.setLayoutParams(wrap);

            LinearLayout.LayoutParams wrap2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    screenWidth / 11
            );

            // pagea's height matches one tile, while its width wraps its content.
            pagea.setLayoutParams(wrap2);

            lman.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        } catch (Exception e) {
            Toast.makeText(this, "pm_06", Toast.LENGTH_LONG).show();

        }

        try {
            TelephonyManager telMngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String version = Build.VERSION.RELEASE;                    // ورژن اندروید تلفن همراه

            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String carrierName = telMngr.getNetworkOperatorName();
        } catch (Exception e) {

            Toast.makeText(this, "pm_07", Toast.LENGTH_LONG).show();

        }

        // Fills the draft message fields from the settings and the title. recipientCode is first
        // set to "-" and then to partnerInfo[0]. If that last read throws, requestQueue is never
        // created and loadMessages never runs.
        try {
            senderCode = String.valueOf(userCode);
            messageText = String.valueOf(etp.getText());
            recipientCode = "-";
            senderName = userName;
            deviceName = String.valueOf(getDeviceName());
            sendDate = "jDate";
            sendTime = "c";
            conversationTitle = String.valueOf(tvtitr.getText());
            tit3 = String.valueOf(nexpas);
            emoji_id = "0";
            recipientCode = partnerInfo[0];
            // createSslSocketFactory throws an AssertionError, which is an Error and not an
            // Exception, so this catch does not handle a failure there.
            requestQueue = Volley.newRequestQueue(_04_pm.this, new ResponseHandler2(createSslSocketFactory(), 4));
            loadMessages();

        } catch (Exception e) {
            Toast.makeText(this, "pm_08", Toast.LENGTH_LONG).show();
        }

        // نمایش دکمه‌های مدیریتی بر اساس دسترسی کاربر
        try {
            try {
                cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
                cursor.moveToPosition(1);
                cursor.getString(1);
            } catch (Exception e) {

                Toast.makeText(this, "start_03", Toast.LENGTH_LONG).show();
            }

            // Owner-only controls collapse unless userCode equals ownerCode. brang and brang2 need on
            // (position 25, column 1) to be "1". bert and bent need top to be a positive integer.
            if (!userCode.equals(ownerCode)) {

                LinearLayout.LayoutParams neds1 = new LinearLayout.LayoutParams(0, 0);

                bfm1.setLayoutParams(neds1);
                bfm2.setLayoutParams(neds1);
                tv_magamha.setLayoutParams(neds1);
                tv_rangha.setLayoutParams(neds1);
                bmakhfi.setLayoutParams(neds1);
                bdaemi.setLayoutParams(neds1);
                bfrang.setLayoutParams(neds1);
                brangsaz2.setLayoutParams(neds1);
                brangsaz.setLayoutParams(neds1);
            }

            if (!on.equals("1")) {
                LinearLayout.LayoutParams neds1 = new LinearLayout.LayoutParams(0, 0);
                brang.setLayoutParams(neds1);
                brang2.setLayoutParams(neds1);

            }

            // Example: top "0" or "-2" collapses bert and bent, while "3" keeps them. A value that
            // is not a number throws NumberFormatException, shows pm_09 and leaves both visible.
            if (Integer.valueOf(top) <= 0) {
                LinearLayout.LayoutParams neds1 = new LinearLayout.LayoutParams(0, 0);
                bert.setLayoutParams(neds1);
                bent.setLayoutParams(neds1);
            }

        } catch (Exception e) {
            Toast.makeText(this, "pm_09", Toast.LENGTH_LONG).show();
        }

        // tv_elsagh and tv_upload take PmTileClickListener codes 2 and 13, which the tiles t17 to
        // t44 skip.
        tv_elsagh.setOnClickListener(new PmTileClickListener(this, 2));
        tv_upload.setOnClickListener(new PmTileClickListener(this, 13));
        // Because the ids are crossed, the view with id brangsaz2 gets
        // GradientPreviewClickListener and the view with id brangsaz gets PmButtonClickListener
        // code 4.
        brangsaz.setOnClickListener(new GradientPreviewClickListener(this));
        brangsaz2.setOnClickListener(new PmButtonClickListener(this, 4));
        bfind.setOnClickListener(new PmButtonClickListener(this, 15));
        bfm2.setOnClickListener(new PmButtonClickListener(this, 19));

        bent.setOnClickListener(new MenuClickListener2(this, 0));
        brang.setOnClickListener(new MenuClickListener2(this, 2));

        bert.setOnClickListener(new ErtClickListener(this));

        bfrang.setOnClickListener(new PmRankSellerClickListener(this));
        bfm1.setOnClickListener(new PmRankClickListener(this));
        bmakhfi.setOnClickListener(new MakhfiClickListener(this));
        bkif.setOnClickListener(new PmWalletClickListener(this));
        bonline.setOnClickListener(new OnlineClickListener(this));
        bgardone.setOnClickListener(new GardoneClickListener(this));
        brang2.setOnClickListener(new Brang2ClickListener(this));
        bblock.setOnClickListener(new PmBlockClickListener(this));
        bdaemi.setOnClickListener(new DaemiClickListener(this));
        bblock2.setOnClickListener(new PmUnblockClickListener(this));
        tv_magamha.setOnClickListener(new MenuClickListener2(this, 4));
        tv_rangha.setOnClickListener(new MenuClickListener2(this, 5));

        // بررسی وضعیت آنلاین
        RequestResponseHandler responseHandler = new RequestResponseHandler(this, 1);
        RequestErrorHandler errorListener = new RequestErrorHandler(1);
        ServerRequest task = new ServerRequest(this, onlineCheckUrl, responseHandler, errorListener, 5);
        requestQueue.add(task);

        LinearLayout.LayoutParams neds2 = new LinearLayout.LayoutParams(0, 0);
        // tv_faal is collapsed but still gets a listener below, so it responds again once it is
        // given a real size.
        tv_faal.setLayoutParams(neds2);

        tv_faal.setOnClickListener(new MenuClickListener2(this, 6));
        tv_bazdid.setOnClickListener(new MenuClickListener2(this, 7));
        btan2.setOnClickListener(new MenuClickListener2(this, 8));
        t1.setOnClickListener(new MenuClickListener2(this, 9));
        lq.setOnClickListener(new MenuClickListener2(this, 10));
        ivup.setOnClickListener(new MenuClickListener2(this, 12));
        // Tiles t0 to t16 map to MenuClickListener2 codes 13 to 29, as code = tile number + 13.
        // For example, t16 gets 29.
        t0.setOnClickListener(new MenuClickListener2(this, 13));
        t1.setOnClickListener(new MenuClickListener2(this, 14));
        t2.setOnClickListener(new MenuClickListener2(this, 15));
        t3.setOnClickListener(new MenuClickListener2(this, 16));
        t4.setOnClickListener(new MenuClickListener2(this, 17));
        t5.setOnClickListener(new MenuClickListener2(this, 18));
        t6.setOnClickListener(new MenuClickListener2(this, 19));
        t7.setOnClickListener(new MenuClickListener2(this, 20));
        t8.setOnClickListener(new MenuClickListener2(this, 21));
        t9.setOnClickListener(new MenuClickListener2(this, 22));
        t10.setOnClickListener(new MenuClickListener2(this, 23));
        t11.setOnClickListener(new MenuClickListener2(this, 24));
        t12.setOnClickListener(new MenuClickListener2(this, 25));
        t13.setOnClickListener(new MenuClickListener2(this, 26));
        t14.setOnClickListener(new MenuClickListener2(this, 27));
        t15.setOnClickListener(new MenuClickListener2(this, 28));
        t16.setOnClickListener(new MenuClickListener2(this, 29));
        // Tiles t17 to t44 take PmTileClickListener codes 0 to 29 in order, skipping 2 and 13,
        // which went to tv_elsagh and tv_upload. So t19 gets 3 and t29 gets 14.
        t17.setOnClickListener(new PmTileClickListener(this, 0));
        t18.setOnClickListener(new PmTileClickListener(this, 1));
        t19.setOnClickListener(new PmTileClickListener(this, 3));
        t20.setOnClickListener(new PmTileClickListener(this, 4));
        t21.setOnClickListener(new PmTileClickListener(this, 5));
        t22.setOnClickListener(new PmTileClickListener(this, 6));
        t23.setOnClickListener(new PmTileClickListener(this, 7));
        t24.setOnClickListener(new PmTileClickListener(this, 8));
        t25.setOnClickListener(new PmTileClickListener(this, 9));
        t26.setOnClickListener(new PmTileClickListener(this, 10));
        t27.setOnClickListener(new PmTileClickListener(this, 11));
        t28.setOnClickListener(new PmTileClickListener(this, 12));
        t29.setOnClickListener(new PmTileClickListener(this, 14));
        t30.setOnClickListener(new PmTileClickListener(this, 15));
        t31.setOnClickListener(new PmTileClickListener(this, 16));
        t32.setOnClickListener(new PmTileClickListener(this, 17));
        t33.setOnClickListener(new PmTileClickListener(this, 18));
        t34.setOnClickListener(new PmTileClickListener(this, 19));
        t35.setOnClickListener(new PmTileClickListener(this, 20));
        t36.setOnClickListener(new PmTileClickListener(this, 21));
        t37.setOnClickListener(new PmTileClickListener(this, 22));
        t38.setOnClickListener(new PmTileClickListener(this, 23));
        t39.setOnClickListener(new PmTileClickListener(this, 24));
        t40.setOnClickListener(new PmTileClickListener(this, 25));
        t41.setOnClickListener(new PmTileClickListener(this, 26));
        t42.setOnClickListener(new PmTileClickListener(this, 27));
        t43.setOnClickListener(new PmTileClickListener(this, 28));
        t44.setOnClickListener(new PmTileClickListener(this, 29));

        // Tiles t45 to t60 take PmButtonClickListener codes 0 to 17, skipping 4 and 15, which are
        // used by the brangsaz2 field and bfind. Codes 18 and 19 go to bsend and bfm2.
        t45.setOnClickListener(new PmButtonClickListener(this, 0));
        t46.setOnClickListener(new PmButtonClickListener(this, 1));
        t47.setOnClickListener(new PmButtonClickListener(this, 2));
        t48.setOnClickListener(new PmButtonClickListener(this, 3));
        t49.setOnClickListener(new PmButtonClickListener(this, 5));
        t50.setOnClickListener(new PmButtonClickListener(this, 6));
        t51.setOnClickListener(new PmButtonClickListener(this, 7));
        t52.setOnClickListener(new PmButtonClickListener(this, 8));
        t53.setOnClickListener(new PmButtonClickListener(this, 9));
        t54.setOnClickListener(new PmButtonClickListener(this, 10));
        t55.setOnClickListener(new PmButtonClickListener(this, 11));
        t56.setOnClickListener(new PmButtonClickListener(this, 12));
        t57.setOnClickListener(new PmButtonClickListener(this, 13));
        t58.setOnClickListener(new PmButtonClickListener(this, 14));
        t59.setOnClickListener(new PmButtonClickListener(this, 16));
        t60.setOnClickListener(new PmButtonClickListener(this, 17));
        bsend.setOnClickListener(new PmButtonClickListener(this, 18));

    }

    /**
     * The base context is wrapped by ViewPump, so its interceptors see every view this activity
     * inflates, including the dialog layout.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Row taps on the message list are ignored here.
     */
    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {

    }

    /**
     * Increments a counter stored as text in TABLE_ATAN, then closes the screen. The value is read
     * from cursor position 2, column 3 and written to s3 of the row with ID '3', so that row must
     * sit at position 2. Example: "4" becomes "5". A non-numeric value shows pm_14 and still
     * finishes.
     */
    @Override
    public final void onBackPressed() {
        try {
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(2);
            int in2 = Integer.valueOf(cursor.getString(3));
            in2 = in2 + 1;
            database.execSQL("UPDATE TABLE_ATAN SET s3 = '" + String.valueOf(in2) + "' WHERE ID = '3'");

        } catch (Exception e) {

            Toast.makeText(this, "pm_14", Toast.LENGTH_LONG).show();

        }

        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so a late "PM_REF" broadcast cannot
        // reach a destroyed activity.
        notifyRefresh.unregisterReceiver(refReceiver);
    }

    // پس‌زمینه همه کاشی‌ها را سفید می‌کند و آواتار را دوباره بارگذاری می‌کند
    public static void resetTilesAndLoadAvatar(_04_pm activity) {
        try {
            // Tiles t1 to t60 are set to white here, while t0's background is left as it is. A
            // null tile throws, shows chat_23, and skips the avatar reload after it.
            activity.t1.setBackgroundColor(Color.WHITE);
            activity.t2.setBackgroundColor(Color.WHITE);
            activity.t3.setBackgroundColor(Color.WHITE);
            activity.t4.setBackgroundColor(Color.WHITE);
            activity.t5.setBackgroundColor(Color.WHITE);
            activity.t6.setBackgroundColor(Color.WHITE);
            activity.t7.setBackgroundColor(Color.WHITE);
            activity.t8.setBackgroundColor(Color.WHITE);
            activity.t9.setBackgroundColor(Color.WHITE);
            activity.t10.setBackgroundColor(Color.WHITE);
            activity.t11.setBackgroundColor(Color.WHITE);
            activity.t12.setBackgroundColor(Color.WHITE);
            activity.t13.setBackgroundColor(Color.WHITE);
            activity.t14.setBackgroundColor(Color.WHITE);
            activity.t15.setBackgroundColor(Color.WHITE);
            activity.t16.setBackgroundColor(Color.WHITE);
            activity.t17.setBackgroundColor(Color.WHITE);
            activity.t18.setBackgroundColor(Color.WHITE);
            activity.t19.setBackgroundColor(Color.WHITE);
            activity.t20.setBackgroundColor(Color.WHITE);
            activity.t21.setBackgroundColor(Color.WHITE);
            activity.t22.setBackgroundColor(Color.WHITE);
            activity.t23.setBackgroundColor(Color.WHITE);
            activity.t24.setBackgroundColor(Color.WHITE);
            activity.t25.setBackgroundColor(Color.WHITE);
            activity.t26.setBackgroundColor(Color.WHITE);
            activity.t27.setBackgroundColor(Color.WHITE);
            activity.t28.setBackgroundColor(Color.WHITE);
            activity.t29.setBackgroundColor(Color.WHITE);
            activity.t30.setBackgroundColor(Color.WHITE);
            activity.t31.setBackgroundColor(Color.WHITE);
            activity.t32.setBackgroundColor(Color.WHITE);
            activity.t33.setBackgroundColor(Color.WHITE);
            activity.t34.setBackgroundColor(Color.WHITE);
            activity.t35.setBackgroundColor(Color.WHITE);
            activity.t36.setBackgroundColor(Color.WHITE);
            activity.t37.setBackgroundColor(Color.WHITE);
            activity.t38.setBackgroundColor(Color.WHITE);
            activity.t39.setBackgroundColor(Color.WHITE);
            activity.t40.setBackgroundColor(Color.WHITE);
            activity.t41.setBackgroundColor(Color.WHITE);
            activity.t42.setBackgroundColor(Color.WHITE);
            activity.t43.setBackgroundColor(Color.WHITE);
            activity.t44.setBackgroundColor(Color.WHITE);
            activity.t45.setBackgroundColor(Color.WHITE);
            activity.t46.setBackgroundColor(Color.WHITE);
            activity.t47.setBackgroundColor(Color.WHITE);
            activity.t48.setBackgroundColor(Color.WHITE);
            activity.t49.setBackgroundColor(Color.WHITE);
            activity.t50.setBackgroundColor(Color.WHITE);
            activity.t51.setBackgroundColor(Color.WHITE);
            activity.t52.setBackgroundColor(Color.WHITE);
            activity.t53.setBackgroundColor(Color.WHITE);
            activity.t54.setBackgroundColor(Color.WHITE);
            activity.t55.setBackgroundColor(Color.WHITE);
            activity.t56.setBackgroundColor(Color.WHITE);
            activity.t57.setBackgroundColor(Color.WHITE);
            activity.t58.setBackgroundColor(Color.WHITE);
            activity.t59.setBackgroundColor(Color.WHITE);
            activity.t60.setBackgroundColor(Color.WHITE);

            // Re-reads the avatar from TABLE_ATAN position 8, column 7, the same cell onCreate
            // uses, so a change saved there shows up.
            activity.cursor = activity.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            activity.cursor.moveToPosition(8);
            activity.avatar = String.valueOf(activity.cursor.getString(7));
            Glide.with(activity.getApplicationContext()).asGif().load(activity.avatar).diskCacheStrategy(DiskCacheStrategy.DATA).into(activity.avatarImage);
        } catch (Exception e) {
            Toast.makeText(activity, "chat_23", Toast.LENGTH_LONG).show();
        }
    }

    private SSLSocketFactory createSslSocketFactory0() {
        return createSslSocketFactory();
    }

    /**
     * Builds a socket factory that accepts only server chains anchored at the bundled R.raw.cert.
     * ResponseHandler2 receives it when requestQueue is created.
     */
    public final SSLSocketFactory createSslSocketFactory() {
        try {
            //Server's certificate which should be trusted.
            CertificateFactory cf = null;

            // Build.VERSION_CODES.M is API 23, so API 23 and below ask the BC provider for the
            // X.509 factory, and newer versions take the platform default.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                cf = CertificateFactory.getInstance("X.509", "BC");
            else
                cf = CertificateFactory.getInstance("X.509");

            KeyStore keyStore = KeyStore.getInstance("BKS");

            InputStream caInput = this.getApplicationContext().getResources().openRawResource(R.raw.cert);
            Certificate ca = cf.generateCertificate(caInput);
            try {
                // A KeyStore must be loaded before entries can be set. load(null, null) creates an
                // empty BKS store, which then holds the single alias "ca".
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);
            } finally {
                caInput.close();
            }

            // The trust managers are built only from that one-entry store, so the system
            // certificate authorities play no part in these connections.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom lets
            // the provider use its default.
            context.init(null, tmf.getTrustManagers(), null);
            return context.getSocketFactory();
        } catch (Exception e) {
            // Any failure becomes an AssertionError, which ordinary catch (Exception) blocks above
            // this call do not catch.
            throw new AssertionError(e);
        }
    }

    /**
     * Example: manufacturer "xyz" and model "xyz 10" return "Xyz 10", while model "q5" returns
     * "Xyz q5". The startsWith test is case-sensitive, so manufacturer "xyz" with model "Xyz 10"
     * gives "Xyz Xyz 10".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Null or empty input returns "". Only the first character is raised to upper case, so "abc
     * def" becomes "Abc def", and input already starting with a capital is returned unchanged.
     */
    public static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    // متن «چند وقت پیش» برای زمان سپری شده (میلی‌ثانیه)
    public static String formatElapsed(long elapsed) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long seconds = unit.toSeconds(elapsed);
        long minutes = unit.toMinutes(elapsed);
        long hours = unit.toHours(elapsed);
        long days = unit.toDays(elapsed);
        if (seconds < 60L) {
            return "آنلاین";
        }
        if (minutes < 60L) {
            return minutes + " دقیقه پیش";
        }
        if (hours < 24L) {
            return hours + " ساعت پیش";
        }
        if (days < 30L) {
            return days + " روز پیش";
        }
        if (days < 365L) {
            return days / 30L + " ماه پیش";
        }
        return days / 365L + " سال پیش";
    }

    /**
     * These request senders need the requestQueue created in onCreate. Each one queues one request
     * to a URL rebuilt there from baseUrl.
     */
    public final void sendShootRequest() {
        PmShotColourResponseListener resultHandler = new PmShotColourResponseListener(this, 1);
        RequestErrorHandler errorListener = new RequestErrorHandler(0);
        ServerRequest task = new ServerRequest(this, shootUrl, resultHandler, errorListener, 4);
        requestQueue.add(task);
    }

    public final void sendHiddenModeRequest() {
        PmShotColourResponseListener resultHandler = new PmShotColourResponseListener(this, 3);
        RequestErrorHandler errorListener = new RequestErrorHandler(6);
        ServerRequest task = new ServerRequest(this, setMakhfiUrl, resultHandler, errorListener, 10);
        requestQueue.add(task);
    }

    /**
     * Uses rangSazUrl, which is only non-empty after the settings read in onCreate has reached the
     * URL rebuild.
     */
    public final void sendColorSettingRequest() {
        PmShotColourResponseListener resultHandler = new PmShotColourResponseListener(this, 0);
        RequestErrorHandler errorListener = new RequestErrorHandler(27);
        ServerRequest task = new ServerRequest(this, rangSazUrl, resultHandler, errorListener, 1);
        requestQueue.add(task);
    }

    /**
     * Loads every TABLE_PM row exchanged with partnerInfo[0] into the parallel arrays, marks that user's
     * rows as read, then sets the list adapter. Any failure shows pm_15 and skips setting the
     * adapter.
     */
    public final void loadMessages() {
        // The table is scanned twice with the same match test. The first pass counts matches so
        // every array gets exactly that length, and the second pass fills them. If the two tests
        // ever differed, the second pass could index past the end, ending in pm_15.
        try {
            cursor = database.rawQuery("SELECT * FROM TABLE_PM", null);
            int count = cursor.getCount();

            int no = count - 1;
            int i = 0;

            // شمارش پیام‌های رد و بدل شده با این کاربر
            for (int noid = no; noid > -1; --noid) {
                cursor.moveToPosition(noid);
                // A row matches when its column 1 or column 4 equals partnerInfo[0].
                // String.valueOf turns a null column into "null", so empty cells compare without
                // throwing.
                boolean at1 = String.valueOf(cursor.getString(1)).equals(String.valueOf(partnerInfo[0]));
                boolean at3 = String.valueOf(cursor.getString(4)).equals(String.valueOf(partnerInfo[0]));

                if (at1 | at3) {

                    i++;
                }

            }

            messageArray = new String[i];
            dateArray = new String[i];
            sentbyArray = new String[i];
            sentforArray = new String[i];

            statusLabelArray = new String[i];
            senderNameArray = new String[i];
            statusArray = new String[i];
            s13Array = new String[i];
            deviceNameArray = new String[i];
            s11Array = new String[i];
            timeArray = new String[i];
            stickerArray = new String[i];

            int uu = 0;
            // Walking from position count - 1 down to 0 puts the highest cursor position at index
            // 0. Example: with matches at positions 4, 2 and 0, index 0 comes from 4, index 1 from
            // 2 and index 2 from 0.
            for (int uy = no; uy > -1; --uy) {
                cursor.moveToPosition(uy);
                boolean at1 = String.valueOf(cursor.getString(1)).equals(String.valueOf(partnerInfo[0]));
                boolean at3 = String.valueOf(cursor.getString(4)).equals(String.valueOf(partnerInfo[0]));

                if (at1 | at3) {

                    // Column map for one message: 2 text, 8 date, 12 sticker, 6 status label, 1
                    // sender, 4 recipient, 7 device, 13, 3 status, 5 sender name, 9 time, 11.
                    messageArray[uu] = cursor.getString(2);
                    dateArray[uu] = cursor.getString(8);
                    stickerArray[uu] = cursor.getString(12);
                    statusLabelArray[uu] = cursor.getString(6);
                    sentbyArray[uu] = cursor.getString(1);
                    sentforArray[uu] = cursor.getString(4);
                    deviceNameArray[uu] = cursor.getString(7);
                    s13Array[uu] = cursor.getString(13);
                    statusArray[uu] = cursor.getString(3);
                    senderNameArray[uu] = cursor.getString(5);
                    timeArray[uu] = cursor.getString(9);
                    s11Array[uu] = cursor.getString(11);

                    uu = uu + 1;

                }

            }

            // پیام‌های این کاربر خوانده شده علامت می‌خورند
            String ert3 = "1";
            // TABLE_pm here and TABLE_PM above are the same table, because SQLite table names are
            // case-insensitive. Only rows whose s1 equals partnerInfo[0] are set to '1'.
            database.execSQL("UPDATE TABLE_INBOX SET s15 = '" + ert3 + "' WHERE s1 = ?", new Object[]{partnerInfo[0]});
            // The partner code is bound through "?", so it is passed as a value and not spliced
            // into the SQL text. The arrays were already filled, so they keep the values read
            // before this update.
            database.execSQL("UPDATE TABLE_pm SET s15 = '" + ert3 + "' WHERE s1 = ?", new Object[]{partnerInfo[0]});

            // Set only after the arrays and read flags are done, so the adapter starts from
            // complete data.
            setListAdapter(new PmMessageAdapter(this));

        } catch (Exception e) {
            Toast.makeText(this, "pm_15", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows how long ago lastSeenStamp was, using the device's default locale and time zone.
     * Example: a stamp three hours before now gives formatElapsed's 3-hour text. Any parse failure
     * shows the fallback text instead.
     */
    public static void updateLastSeenText(_04_pm activity) {
        // زمان آخرین بازدید
        String currentTime = activity.lastSeenStamp;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        try {
            Date date = dateFormat.parse(currentTime);
            // محاسبه زمان سپری شده
            long timeAgo = new Date().getTime() - date.getTime();
            // تغییر متن زمان بازدید
            String timeAgoText = formatElapsed(timeAgo);
            activity.tv_bazdid.setText(timeAgoText);
        } catch (ParseException | java.text.ParseException e) {

            activity.tv_bazdid.setText("خیلی وقت پیش...");
        }
    }

    /**
     * Fills the shared report dialog each time it is called and then shows it. Any failure while
     * building it shows chat_A and the dialog is not shown.
     */
    public static void showShotDialog(_04_pm activity) {

        try {
            activity.dialogshotm.setContentView(R.layout.dialog_shot_pm);
            activity.dialogshotm.setTitle(activity.shotname);

            EditText dod = (EditText) activity.dialogshotm.findViewById(R.id.detelat);

            TextView dtvaya = (TextView) activity.dialogshotm.findViewById(R.id.dtvaya);
            TextView dtvnam = (TextView) activity.dialogshotm.findViewById(R.id.dtvnam);
            TextView dtvbio = (TextView) activity.dialogshotm.findViewById(R.id.dtvbio);
            TextView dtvmatn = (TextView) activity.dialogshotm.findViewById(R.id.dtvmatn);

            dtvmatn.setText(activity.shotMessage);

            dtvnam.setText(activity.shotname);
            dtvaya.setText("در پیام زیر 👇 چه تخلفی صورت گرفته؟");

            // The detail field starts at zero height, yet it is still passed to
            // DialogButtonClickListener, which receives the same view.
            dod.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            // The reason list depends on userCode. This one fixed code gets reas2 with
            // DialogSpinnerListener; every other code gets reas with DialogSpinnerListenerAlt.
            // Changing either list changes which index each listener sees.
            if (activity.userCode.equals("3524093145276")) {
                Spinner ds = (Spinner) activity.dialogshotm.findViewById(R.id.dspinner);

                ArrayAdapter<String> aa = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, activity.reas2);
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                //Setting the ArrayAdapter data on the Spinner
                ds.setAdapter(aa);
                ds.setOnItemSelectedListener(new DialogSpinnerListener(activity));
            } else {

                Spinner ds = (Spinner) activity.dialogshotm.findViewById(R.id.dspinner);

                ArrayAdapter<String> aa = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, activity.reas);
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                //Setting the ArrayAdapter data on the Spinner
                ds.setAdapter(aa);
                ds.setOnItemSelectedListener(new DialogSpinnerListenerAlt(activity));

            }

            Button bs = (Button) activity.dialogshotm.findViewById(R.id.dshot);
            Button bc = (Button) activity.dialogshotm.findViewById(R.id.dbcancel);

            // Confirm goes to DialogButtonClickListener code 12 along with the detail field;
            // cancel goes to MenuClickListener2 code 1.
            bs.setOnClickListener(new DialogButtonClickListener(activity, dod, 12));
            bc.setOnClickListener(new MenuClickListener2(activity, 1));

            activity.dialogshotm.show();

        } catch (Exception e) {
            Toast.makeText(activity, "chat_A", Toast.LENGTH_LONG).show();
        }

    }
}
