package allah.reza.peste;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.tapsell.plus.ActivityClickListener;
import ir.tapsell.plus.DismissClickListener;
import ir.tapsell.plus.DialogButtonClickListener;
import ir.tapsell.plus.ParamsRequest;
import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.ResultHandler;
import ir.tapsell.plus.StartScreenClickListener;
import ir.tapsell.plus.ParamsHelper;

import java.io.File;
import java.net.URLEncoder;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home / profile screen. Loads the user's profile and the home boards from the server
 * (UserProfileLoader), lets the user pick an avatar, save a name and open every menu screen
 * (StartScreenClickListener, ActivityClickListener, and the news, managers and zedcoin buttons), and gives the chat's owner the banner panel
 * with the notice-board form and the owner-password check.
 */
public class _01_start extends Activity {

    /** Read by ActivityClickListener before proceed(); nothing writes it. */
    public static int counter = 0;

    public File databaseFile;
    public SQLiteDatabase database;
    public Cursor cursor;
    public final String databaseName = "database2.db";
    public RequestQueue requestQueue;

    /** Screen density: the layout sizes of the panels are scaled with it. */
    public float density;

    // Local codes of this device: TABLE_ATAN row 6, s3 (user code) and s4 (token).
    public String psnValue = "", batValue = "";
    /** Base address (TABLE_ATAN row 8, s1) and the endpoints built from it. */
    public String baseUrl = "", profileUrl = "", requestUrl = "", checkUrl = "";
    /** The picture links (profile avatars are column s2 of rows 1..24). */
    public final String picturesUrl = "http://api.example/00_Faz_2N/Ax_Saheb.php?PN=";

    /**
     * Section whose name cell the name buttons write: "Ekant1".."Ekant4" keep a name each in
     * rows 17..20; this build has no section, so the name lives in row 3, s2.
     */
    public String chatSection = "";

    /** Avatar number 1..24 (0 = the default picture), stored in TABLE_ATAN row 9, s2. */
    public String avatarNumber = "0";
    public String[] avatarUrls = new String[24];
    public ImageView[] avatarTiles = new ImageView[24];
    public int selectorState = 0;
    public int profileState = 0;
    public int bannerState = 0;
    public int serverVersion = 0;
    public int errorShown = 0;
    /** 0 takes the notice board down, 1 puts it up (the two buttons of the owner's form). */
    public int requestType = 0;

    // Filled from the profile reply.
    public String userId = "", userShat = "", ownerShat = "", mainOwnerShat = "", userAlams = "";
    public String banStatus = "0", loginMode = "", bannerMode = "";
    /** Where the notice board leads: "s" a PM to the chat's owner, "" nowhere, else a web address. */
    public String linkTarget = "";
    /** The chat owner's user number (lists label number 1 as the owner). */
    public String chatOwnerId = "1";

    // The owner password: the value stored in TABLE_ATAN row 1, s6 (sent as "pass"), and the one
    // typed in the password dialog and sent for the check.
    public String ownerPassword = "0", typedPassword = "", savedValue = "";

    public LinearLayout contentLayout, profileLayout, selectorLayout, bannerLayout, tabloLayout, tabloContent, themedLayout;
    public ScrollView bannerContainer;
    public ImageView profileImage, profileIcon;
    public EditText nameInput, firstInput, secondInput, thirdInput;
    public TextView newsCountText, balanceText, hSevomText, userIdText, rankText, themedText, tabloText;
    public TextView topDrjText, topDrj2Text, topZedText, topZed2Text, topKifText, topKif2Text, topGarText, topGar2Text;
    public WebView webView;
    public Dialog passwordDialog;

    @Override
    protected void attachBaseContext(Context c) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(c));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout._01_start);
        density = getResources().getDisplayMetrics().density;

        contentLayout = findViewById(R.id.lwait);
        profileLayout = findViewById(R.id.lprofile);
        selectorLayout = findViewById(R.id.lselect);
        bannerLayout = findViewById(R.id.lbaner);
        bannerContainer = findViewById(R.id.svmain);
        tabloLayout = findViewById(R.id.ltablo);
        tabloContent = findViewById(R.id.ltablo2);
        themedLayout = findViewById(R.id.ltem);
        profileImage = findViewById(R.id.ivprofile);
        profileIcon = findViewById(R.id.ivprofile0);
        nameInput = findViewById(R.id.etname);
        firstInput = findViewById(R.id.et1);
        secondInput = findViewById(R.id.et2);
        thirdInput = findViewById(R.id.et3);
        newsCountText = findViewById(R.id.tvnews);
        balanceText = findViewById(R.id.tvkif);
        hSevomText = findViewById(R.id.tvsevom);
        userIdText = findViewById(R.id.tvcod);
        rankText = findViewById(R.id.tvmagham);
        themedText = findViewById(R.id.tvtem);
        tabloText = findViewById(R.id.tvtablo);
        topDrjText = findViewById(R.id.tvdrj);
        topDrj2Text = findViewById(R.id.tvdrj2);
        topZedText = findViewById(R.id.tvzed);
        topZed2Text = findViewById(R.id.tvzed2);
        topKifText = findViewById(R.id.tvtopkif);
        topKif2Text = findViewById(R.id.tvtopkif2);
        topGarText = findViewById(R.id.tvgar);
        topGar2Text = findViewById(R.id.tvgar2);
        webView = findViewById(R.id.wv);
        int[] tileIds = {R.id.ax1, R.id.ax2, R.id.ax3, R.id.ax4, R.id.ax5, R.id.ax6, R.id.ax7, R.id.ax8,
                R.id.ax9, R.id.ax10, R.id.ax11, R.id.ax12, R.id.ax13, R.id.ax14, R.id.ax15, R.id.ax16,
                R.id.ax17, R.id.ax18, R.id.ax19, R.id.ax20, R.id.ax21, R.id.ax22, R.id.ax23, R.id.ax24};
        for (int i = 0; i < 24; i++) avatarTiles[i] = findViewById(tileIds[i]);

        // Every read is positional (TABLE_ATAN rows 0, 2, 4, 5, 7, 8, 21, 22, 24 and TABLE_SET).
        // A failure shows a toast and the fields keep their initial values.
        try {
            SQLiteDatabase.loadLibs(this);
            databaseFile = getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(5);
            psnValue = String.valueOf(cursor.getString(3));
            batValue = String.valueOf(cursor.getString(4));
            cursor.moveToPosition(0);
            ownerPassword = String.valueOf(cursor.getString(6));
            cursor.moveToPosition(2);
            nameInput.setText(stored(cursor.getString(2)));
            cursor.moveToPosition(4);
            bannerMode = String.valueOf(cursor.getString(5));
            cursor.moveToPosition(8);
            avatarNumber = String.valueOf(cursor.getString(2));
            cursor.moveToPosition(21);
            firstInput.setText(stored(cursor.getString(2)));
            cursor.moveToPosition(22);
            secondInput.setText(stored(cursor.getString(2)));
            cursor.moveToPosition(24);
            mainOwnerShat = String.valueOf(cursor.getString(2));
            cursor.moveToPosition(7);
            baseUrl = cursor.getString(1);
            profileUrl = baseUrl + "Omomi/Get_Profile.php";
            requestUrl = baseUrl + "Malek/Set_Tablo.php";
            checkUrl = baseUrl + "Malek/Check_Ramz.php";
            cursor = database.rawQuery("SELECT s4 FROM TABLE_SET WHERE s1 = ?", new String[]{getPackageName()});
            if (cursor.moveToFirst()) thirdInput.setText(stored(cursor.getString(0)));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "try_dialog_taghirat", Toast.LENGTH_LONG).show();
        }
        // Until the profile arrives the owner is the one remembered from the last load, so the
        // owner-only buttons compare real codes from the start.
        userShat = psnValue;
        ownerShat = mainOwnerShat;
        // The owner is asked for the owner password as long as none has been checked.
        loginMode = ownerPassword.equals("0") ? "Malec_Ramz" : "Malec";

        requestQueue = PinnedCert.newRequestQueue(this);

        // Panels: the avatar picker, the owner's banner and the notice board start closed; the
        // waiting panel covers the screen until the profile arrives.
        profileLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        tabloLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        // Avatar tiles: numbers 1 and 2 are ActivityClickListener 27 and 28, numbers 3..24 are
        // StartScreenClickListener 0-9, 11-20, 22 and 23 (10 and 21 are menu buttons).
        avatarTiles[0].setOnClickListener(new ActivityClickListener(this, 27));
        avatarTiles[1].setOnClickListener(new ActivityClickListener(this, 28));
        for (int number = 3; number <= 24; number++) {
            int action = number <= 12 ? number - 3 : number <= 22 ? number - 2 : number - 1;
            avatarTiles[number - 1].setOnClickListener(new StartScreenClickListener(this, action));
        }
        profileImage.setOnClickListener(new ProfileToggleListener(this));

        int[][] startButtons = {{R.id.bcharkh, 10}, {R.id.brangsaz, 21}, {R.id.bmahrom, 24},
                {R.id.bzedcoin, 25}, {R.id.bbaner, 26}, {R.id.bblog, 27}, {R.id.bsettings, 28}};
        for (int[] b : startButtons) findViewById(b[0]).setOnClickListener(new StartScreenClickListener(this, b[1]));
        // Any action outside 0..28 is the notice board's.
        tabloLayout.setOnClickListener(new StartScreenClickListener(this, -1));

        int[][] menuButtons = {{R.id.bgb, 0}, {R.id.bclear1, 1}, {R.id.bclear2, 2}, {R.id.bclear3, 3},
                {R.id.bchat, 4}, {R.id.bmf, 5}, {R.id.bmasdod, 6}, {R.id.bshekl, 7}, {R.id.brf, 8},
                {R.id.bkarbaran, 9}, {R.id.bmakhfi, 10}, {R.id.bemkanat, 11}, {R.id.tvsevom, 12},
                {R.id.bgm, 13}, {R.id.bghavanin, 14}, {R.id.bshop, 15}, {R.id.ivchat, 16},
                {R.id.bcolor, 17}, {R.id.bdaemi, 18}, {R.id.bkhandan1, 19}, {R.id.bkhandan2, 20},
                {R.id.bzendegi, 21}, {R.id.bdarbare, 22}, {R.id.tvtem, 23}, {R.id.bcopy, 24},
                {R.id.bdel, 25}, {R.id.bsave, 26}};
        for (int[] b : menuButtons) findViewById(b[0]).setOnClickListener(new ActivityClickListener(this, b[1]));
        // Any id outside 0..28 opens my emojis.
        findViewById(R.id.bemoji).setOnClickListener(new ActivityClickListener(this, -1));

        // The owner's form: a paste button beside each input.
        findViewById(R.id.bpaste1).setOnClickListener(new DialogButtonClickListener(this, firstInput, 1));
        findViewById(R.id.bpaste2).setOnClickListener(new DialogButtonClickListener(this, secondInput, 1));
        findViewById(R.id.bpaste3).setOnClickListener(new DialogButtonClickListener(this, thirdInput, 1));

        // The wallet offers the store; the news count opens the news.
        balanceText.setOnClickListener(new HomeWalletClickListener(this));
        newsCountText.setOnClickListener(v -> startActivity(new Intent(this, akhbar.class)));
        findViewById(R.id.bmodiran).setOnClickListener(v -> startActivity(new Intent(this, _08_modiran.class)));
        findViewById(R.id.bzed).setOnClickListener(v -> startActivity(new Intent(this, zedcoin.class)));

        refreshProfile(this);
        requestAvatars();
        sendProfileRequest();
    }

    /** The text of a stored cell; the shipped database holds "0" where nothing was saved. */
    private static String stored(String value) {
        return value == null || value.equals("0") ? "" : value;
    }

    /** Sends the profile request; UserProfileLoader handles the reply, ResultHandler a failure. */
    public void sendProfileRequest() {
        requestQueue.add(new ParamsRequest(this, profileUrl, new UserProfileLoader(this), new ResultHandler(this, 0), 0));
    }

    /** Fetches the picture links; their profile column gives the 24 avatars. */
    public void requestAvatars() {
        try {
            String url = picturesUrl + URLEncoder.encode(getPackageName(), "UTF-8");
            requestQueue.add(new StringRequest(Request.Method.GET, url, this::applyAvatars, new RequestErrorHandler(0)));
        } catch (Exception e) {
            Toast.makeText(this, "profile_ax", Toast.LENGTH_LONG).show();
        }
    }

    /** Picture rows [{"id":k,"s1","s2","s3"}]: avatar number k is s2 of row k. */
    public void applyAvatars(String reply) {
        try {
            JSONArray rows = new JSONArray(reply);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                int number = row.getInt("id");
                if (number < 1 || number > 24) continue;
                avatarUrls[number - 1] = row.getString("s2");
                Glide.with(getBaseContext()).load(avatarUrls[number - 1]).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarTiles[number - 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showAvatar(this);
    }

    /** Shows the chosen avatar, or the default picture for 0 or an unknown number. */
    private static void showAvatar(_01_start activity) {
        try {
            String url = activity.avatarUrls[Integer.valueOf(activity.avatarNumber).intValue() - 1];
            if (url == null || url.isEmpty()) throw new IllegalStateException("no avatar " + activity.avatarNumber);
            Glide.with(activity.getBaseContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(activity.profileImage);
        } catch (Exception e) {
            activity.profileImage.setImageResource(R.drawable.profile00);
        }
    }

    /** An avatar tile was chosen (avatarNumber is set): show it and close the picker panel. */
    public static void applySelection(_01_start activity) {
        showAvatar(activity);
        activity.profileLayout.setLayoutParams(ParamsHelper.scaledLayoutParams(activity.density, new LinearLayout.LayoutParams(0, 0), 0, 0));
        activity.profileState = 0;
    }

    /** Reads the stored avatar number again (row 9, s2) and shows it. */
    public static void refreshProfile(_01_start activity) {
        try {
            activity.cursor = activity.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            activity.cursor.moveToPosition(8);
            activity.avatarNumber = String.valueOf(activity.cursor.getString(2));
        } catch (Exception e) {
            Toast.makeText(activity, "profile_5", Toast.LENGTH_LONG).show();
        }
        showAvatar(activity);
    }

    /** Before the profile panel toggles: the picker back to its full size, the keyboard closed. */
    public void resetPanels() {
        selectorLayout.setLayoutParams(ParamsHelper.scaledLayoutParams(density, new LinearLayout.LayoutParams(0, 0), -1, -1));
        selectorState = 0;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
    }

    /** The chat button. */
    public static void handleAction(_01_start activity) {
        activity.proceed();
    }

    /**
     * Enters the chat room: not while banned by a manager, and only with a name, which is saved
     * first in the cell of chatSection.
     */
    public void proceed() {
        if (!banStatus.equals("0")) {
            Toast.makeText(this, "\u0634\u0645\u0627 \u062a\u0648\u0633\u0637 \u06cc\u06a9\u06cc \u0627\u0632 \u0645\u062f\u06cc\u0631\u0627\u0646 \u0645\u062d\u0631\u0648\u0645 \u0634\u062f\u06cc\u062f!", Toast.LENGTH_LONG).show();
            return;
        }
        String name = String.valueOf(nameInput.getText());
        if (name.equals("")) {
            Toast.makeText(getBaseContext(), "\u0627\u0628\u062a\u062f\u0627 \u0627\u0633\u0645 \u062e\u0648\u062f \u0631\u0627 \u062f\u0631 \u06a9\u0627\u062f\u0631 \u067e\u0627\u06cc\u06cc\u0646 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_LONG).show();
            return;
        }
        String row;
        switch (chatSection) {
            case "Ekant1": row = "17"; break;
            case "Ekant2": row = "18"; break;
            case "Ekant3": row = "19"; break;
            case "Ekant4": row = "20"; break;
            default: row = "3";
        }
        try {
            database.execSQL("UPDATE TABLE_ATAN SET " + (row.equals("3") ? "s2" : "s3") + " = ? WHERE ID = ?", new Object[]{name, row});
        } catch (Exception e) {
            Toast.makeText(this, "profile_8", Toast.LENGTH_LONG).show();
        }
        startActivity(new Intent(this, _02_chat.class));
    }

    /** After a connection error: the profile request again in a few seconds, until it arrives. */
    public static void launchLoop(_01_start activity) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!activity.isFinishing()) activity.sendProfileRequest();
        }, 5000);
    }

    /** A profile reply that could not be read. */
    public void onLoadError() {
        Toast.makeText(this, "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a!", Toast.LENGTH_LONG).show();
    }

    /** The server has a newer version: offer the app's store page (DialogButtonClickListener 2). */
    public void onNewVersion() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_yes_no);
            ((TextView) dialog.findViewById(R.id.tv1)).setText("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f");
            ((TextView) dialog.findViewById(R.id.tv2)).setText("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u0646\u062a\u0634\u0631 \u0634\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0628\u0647 \u0631\u0648\u0632 \u06a9\u0646\u06cc\u062f.");
            Button b1 = dialog.findViewById(R.id.b1);
            Button b2 = dialog.findViewById(R.id.b2);
            b1.setText("\u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc");
            b2.setText("\u0641\u0639\u0644\u0627 \u0646\u0647");
            b1.setBackgroundResource(R.drawable.z_green);
            b2.setBackgroundResource(R.drawable.z_red);
            b1.setOnClickListener(new DialogButtonClickListener(this, dialog, 2));
            b2.setOnClickListener(new DismissClickListener(dialog, 2));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(this, "start_v", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The chat's owner has no checked password yet: ask for it. OK sends it for the check
     * (ResponseHandler2 6 stores it on success).
     */
    public static void onOwnerLogin(_01_start activity) {
        try {
            if (activity.passwordDialog != null && activity.passwordDialog.isShowing()) return;
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_ramz);
            EditText input = dialog.findViewById(R.id.etramz);
            input.setText(activity.typedPassword);
            Button b1 = dialog.findViewById(R.id.b1);
            Button b2 = dialog.findViewById(R.id.b2);
            b1.setBackgroundResource(R.drawable.z_green);
            b2.setBackgroundResource(R.drawable.z_red);
            dialog.findViewById(R.id.bpaste).setOnClickListener(new DialogButtonClickListener(activity, input, 1));
            b1.setOnClickListener(v -> {
                activity.typedPassword = String.valueOf(input.getText()).trim();
                activity.requestQueue.add(new ParamsRequest(activity, activity.checkUrl, new ResponseHandler2(activity, 6), new RequestErrorHandler(20), 2));
                dialog.dismiss();
            });
            b2.setOnClickListener(new DismissClickListener(dialog, 0));
            activity.passwordDialog = dialog;
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(activity, "start_r", Toast.LENGTH_LONG).show();
        }
    }

    /** The server refused the password: clear it and ask again. */
    public static void onCheckFailed(_01_start activity) {
        activity.typedPassword = "";
        onOwnerLogin(activity);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
