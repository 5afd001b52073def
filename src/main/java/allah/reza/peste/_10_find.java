/*
 * Builds a user lookup screen. onCreate reads settings and a base URL from fixed rows of the
 * encrypted local database, derives the server endpoint URLs from that base, and hides owner-only
 * controls unless two stored codes match. It then creates a Volley queue whose connections trust
 * only the bundled certificate. If the launching intent carries a search value, a FindRequest is
 * queued at once with a ProfileResponseListener while the layout stays hidden behind the progress
 * bar. Click and editor listeners receive this activity and read or fill its public fields, which
 * act as shared state. updateTimeAgo turns lastSeenStamp into a relative label through
 * formatElapsed.
 */
package allah.reza.peste;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.android.volley.RequestQueue;
import ir.tapsell.plus.EnterKeyActionListener;
import com.android.volley.toolbox.Volley;
import ir.tapsell.plus.FindClickListener;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.FindRequest;
import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.DateStamper;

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

public class _10_find extends Activity {
    /**
     * Index of the only element read from the intent's "key_name" string array.
     */
    public static final int ZERO = 0;

    public TextView drjText;
    public TextView elatText;
    public TextView timeAgoText;
    public TextView roText;
    public TextView rsText;
    public TextView shmText;
    public TextView zshText;
    public ProgressBar progressBar;
    public LinearLayout mainLayout;
    public LinearLayout idLayout;
    public Dialog dialog;
    /**
     * Read from column 1 of the first TABLE_SET row; it stays 0 if that read throws.
     */
    public int setValue;
    public String dateStamp;
    public String idValue;
    public String shotReason;
    /**
     * Starts as "" so the owner check in onCreate still runs if the database block fails; "" never
     * equals a null ownerCode, so the owner controls are then hidden.
     */
    public String userCode = "";
    public String batValue;
    public Cursor cursor;
    public RequestQueue requestQueue;
    public Button khndButton;
    public LinearLayout.LayoutParams buttonLayoutParams;
    public String ownerCode;
    public Button pasteButton;
    public Button ghoflButton;
    public Button masButton;
    public Button unghoflButton;
    public Button mas2Button;
    public SQLiteDatabase database;
    public File databaseFile;
    public String extraL;
    public Button idButton;
    public Button findButton;
    public Button pmButton;
    public Button shotButton;
    public Button unshotButton;
    public EditText searchInput;
    public EditText firstIdInput;
    public EditText secondIdInput;
    public TextView nameText;
    /**
     * Replaced by column 6 of TABLE_ATAN row 0 when the database read gets that far.
     */
    public String passValue = "t1";
    public final String databaseName = "database2.db";
    public final String folder1Name = "Omomi";
    public final String folder2Name = "Malek/";
    public String baseUrl = "";
    /**
     * Subtracted from 8 in both activities, so the base URL is read from row 7.
     */
    public final int offset = 1;
    /**
     * These endpoint defaults are overwritten in onCreate with the base URL prefixed.
     */
    public String findUserUrl = "Find_User.php";
    public String shootUrl = "";
    public String idChangeUrl = "jadid/ID_Change.php";
    public String masdood1Url = "jadid/Masdood_1.php";
    public String masdood2Url = "jadid/Masdood_2.php";
    public String urlUnShoot = "";
    public String reasonField1 = "";
    public final String[] reasonList = {"(بدون دلیل)", "انتخاب اسم زشت", "شوت کردن بی\u200cدلیل کاربران"};
    public final String[] reasonListFull = {"(بدون دلیل)", "انتخاب اسم زشت", "شوت کردن بی\u200cدلیل کاربران", "سایر"};
    public String shotTime = "00:00";
    /**
     * Read by updateTimeAgo; while it is still "", parsing fails and the fallback label is shown.
     */
    public String lastSeenStamp = "";
    public String stringZero = "0";
    public String userName = "";
    public String extraG = "", shooterSha = "", extraI = "", extraJ = "", extraK = "0";
    // Filled by ProfileResponseListener and the shoot dialog (DialogButtonClickListener).
    public String foundUserSha, kharidBazdid, zshotValue, shooterName, shooterCode, rankValue, evidenceText;

    public _10_find() {
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity uses it, so layouts inflated later go through
        // ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout._10_find);
        TextView timeAgoText2 = (TextView) findViewById(R.id.tvbazdid2);
        timeAgoText = (TextView) findViewById(R.id.tvbazdid);

        dialog = new Dialog(this);

        idLayout = (LinearLayout) findViewById(R.id.lid);
        elatText = (TextView) findViewById(R.id.tvelat);
        unshotButton = (Button) findViewById(R.id.bunshot);
        mas2Button = (Button) findViewById(R.id.bmas2);
        masButton = (Button) findViewById(R.id.bmas);
        idButton = (Button) findViewById(R.id.bid);
        firstIdInput = (EditText) findViewById(R.id.etid1);
        secondIdInput = (EditText) findViewById(R.id.etid2);
        khndButton = (Button) findViewById(R.id.bkhnd);
        shotButton = (Button) findViewById(R.id.bshot);
        searchInput = (EditText) findViewById(R.id.et);
        findButton = (Button) findViewById(R.id.bfind);
        pmButton = (Button) findViewById(R.id.bpm);
        nameText = (TextView) findViewById(R.id.tvname);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        mainLayout = (LinearLayout) findViewById(R.id.l);
        roText = (TextView) findViewById(R.id.tvro);
        rsText = (TextView) findViewById(R.id.tvrs);
        zshText = (TextView) findViewById(R.id.tvzsh);
        shmText = (TextView) findViewById(R.id.tvshm);
        drjText = (TextView) findViewById(R.id.tvdrj);
        pasteButton = (Button) findViewById(R.id.tvpaste);
        unghoflButton = (Button) findViewById(R.id.bunghofl);
        ghoflButton = (Button) findViewById(R.id.bghofl);

        // Every read uses an absolute row position, so TABLE_ATAN needs at least 25 rows. The
        // first read that throws skips all later assignments in this block, and those fields keep
        // their defaults.
        try {
            SQLiteDatabase.loadLibs(this);
            databaseFile = getDatabasePath(databaseName);
            databaseFile.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "qwqw", null);
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(5);
            userCode = String.valueOf(cursor.getString(3));
            batValue = String.valueOf(cursor.getString(4));
            cursor.moveToPosition(0);
            passValue = String.valueOf(cursor.getString(6));
            // Re-queries so the later moves start from a new cursor over the same table.
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            cursor.moveToPosition(24);
            ownerCode = cursor.getString(2);
            cursor.moveToPosition(8 - offset);
            baseUrl = cursor.getString(1);
            cursor.moveToPosition(18);
            idValue = cursor.getString(2);
            cursor.moveToPosition(2);
            // userName is only replaced when the column is non-null; otherwise it stays "".
            if (cursor.getString(2) != null) userName = cursor.getString(2);
            cursor.moveToPosition(15);
            // A null column here throws inside the try, so the toast appears and the shoot button
            // keeps its size. Any other value than "shot_m1" gives it zero-size params, which
            // collapses it.
            if (!cursor.getString(2).equals("shot_m1"))
                shotButton.setLayoutParams(buttonLayoutParams = new LinearLayout.LayoutParams(0, 0));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "chat-" + 11, Toast.LENGTH_LONG).show();
        }
        // Kept separate so a missing TABLE_SET only costs setValue, not the TABLE_ATAN values read
        // above.
        try {
            cursor = database.rawQuery("SELECT * FROM TABLE_SET", null);
            cursor.moveToPosition(0);
            setValue = cursor.getInt(1);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "chat-" + 11, Toast.LENGTH_LONG).show();
        }

        // Plain concatenation. folder1Name needs its own "/" while folder2Name already ends with
        // one, so a base B gives B + "Omomi/Find_User.php" and B + "Malek/ID_Change.php". With an
        // unread base every URL stays relative.
        findUserUrl = baseUrl + folder1Name + "/Find_User.php";
        shootUrl = baseUrl + folder1Name + "/Shoot.php";
        idChangeUrl = baseUrl + "" + folder2Name + "ID_Change.php";
        masdood1Url = baseUrl + folder2Name + "Masdood_1.php";
        masdood2Url = baseUrl + folder2Name + "Masdood_2.php";
        urlUnShoot = baseUrl + folder1Name + "/Un_Shoot.php";

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String osVersion = Build.VERSION.RELEASE;
        TelephonyManager telephonyManager2 = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String carrier1 = telephonyManager.getNetworkOperatorName();

        // collapse these controls unless the user is the owner (the two stored codes match)
        if (!userCode.equals(ownerCode)) {
            // One zero-size params object is shared by every hidden control and kept in
            // buttonLayoutParams.
            LinearLayout.LayoutParams hiddenParams = buttonLayoutParams = new LinearLayout.LayoutParams(0, 0);
            khndButton.setLayoutParams(hiddenParams);
            masButton.setLayoutParams(hiddenParams);
            mas2Button.setLayoutParams(hiddenParams);
            ghoflButton.setLayoutParams(hiddenParams);
            unghoflButton.setLayoutParams(hiddenParams);
            idLayout.setLayoutParams(hiddenParams);
        }

        // SSL Setup: trust only the bundled certificate
        final SSLSocketFactory sslSocketFactory;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 23 and below the certificate factory is taken explicitly from the "BC"
            // provider. Newer versions use the platform default.
            CertificateFactory certFactory = sdkInt <= 23
                    ? CertificateFactory.getInstance("X.509", "BC")
                    : CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance("BKS");
            InputStream certInputStream = getApplicationContext().getResources()
                    .openRawResource(R.raw.cert);
            Certificate certificate = certFactory.generateCertificate(certInputStream);
            try {
                // load(null, null) creates an empty keystore; without it setCertificateEntry
                // throws because the store is uninitialized.
                trustStore.load(null, null);
                trustStore.setCertificateEntry("ca", certificate);
            } finally {
                // Closes the raw resource stream even when loading or adding the entry fails.
                certInputStream.close();
            }
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
            tmf.init(trustStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom selects
            // the default source.
            sslContext.init(null, tmf.getTrustManagers(), null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // sslSocketFactory is final and needed by the queue, so any setup failure stops
            // onCreate here instead of continuing without a socket factory.
            throw new AssertionError(e);
        }

        // The pinned socket factory reaches the network layer only through this ResponseHandler2.
        // Requests added to this queue therefore connect through the certificate trust built
        // above.
        requestQueue = Volley.newRequestQueue(this,
                new ResponseHandler2(sslSocketFactory, 4));

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A bundle without "key_name", or with an empty array, throws here; the catch
                // below shows "pm_03" and no lookup is sent.
                String[] keyNames = bundle.getStringArray("key_name");
                searchInput.setText(String.valueOf(keyNames[ZERO]));

                // Empty text only shows a toast asking for the user number. Otherwise the layout
                // is hidden behind the progress bar while the lookup goes to findUserUrl.
                if (String.valueOf(searchInput.getText()).equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "لطفا ابتدا شماره کاربری مورد نظر را وارد کنید", Toast.LENGTH_LONG).show();
                } else {
                    mainLayout.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    ProfileResponseListener userDataListener = new ProfileResponseListener(this);
                    RequestErrorHandler findParams = new RequestErrorHandler(18);
                    requestQueue.add(new FindRequest(this,
                            findUserUrl, userDataListener, findParams, 3));
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "pm_03", Toast.LENGTH_LONG).show();
        }

        // Runs whether or not a lookup was started, so the layout begins hidden in both cases.
        mainLayout.setVisibility(View.INVISIBLE);

        new DateStamper();
        // Taken once at creation, so it records when the screen opened, not when an action runs.
        dateStamp = DateStamper.formatDate(new Date());

        // Each FindClickListener gets this activity plus an integer selector; the selectors in use
        // here are 0 to 5 and 7 to 10.
        timeAgoText.setOnClickListener(new FindClickListener(this, 7));
        elatText.setOnClickListener(new FindClickListener(this, 8));

        unshotButton.setOnClickListener(new FreeUserClickListener(this));

        shotButton.setOnClickListener(new FindClickListener(this, 9));

        masButton.setOnClickListener(new FindClickListener(this, 10));

        mas2Button.setOnClickListener(new FindClickListener(this, 0));

        findButton.setOnClickListener(new FindClickListener(this, 1));

        idButton.setOnClickListener(new ChangeCodeClickListener(this));

        nameText.setOnClickListener(new FindClickListener(this, 2));

        khndButton.setOnClickListener(new FindClickListener(this, 3));

        // The search field's editor action and the paste button both pass selector 4, to different
        // listener classes.
        searchInput.setOnEditorActionListener(new EnterKeyActionListener(this, 4));

        pasteButton.setOnClickListener(new FindClickListener(this, 4));

        pmButton.setOnClickListener(new FindClickListener(this, 5));

    }

    /**
     * Parses lastSeenStamp as "yyyy-MM-dd HH:mm:ss" in the device locale and zone. Text that does not
     * match, including the initial "", shows the "a long time ago" fallback.
     */
    public static void updateTimeAgo(_10_find activity) {
        String logTime = activity.lastSeenStamp;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        try {
            Date loginDate = format.parse(logTime);
            // A stamp in the future gives a negative difference, which formatElapsed reports as
            // online because the seconds are below 60.
            long diff = (new Date().getTime()) - loginDate.getTime();
            String timeAgo = formatElapsed(diff);
            activity.timeAgoText.setText(timeAgo);
        } catch (ParseException | java.text.ParseException e) {
            activity.timeAgoText.setText("خیلی وقت پیش...");
        }
    }

    /**
     * Each unit is truncated from the same millisecond count, and the first threshold that matches
     * wins. For example, 5,400,000 ms is 5,400 s and 90 minutes but 1 hour, so it returns "1" +
     * hours. 45 days gives 45 / 30 = 1 month and 400 days gives 1 year, since months are 30-day
     * blocks and years 365-day blocks.
     */
    public static String formatElapsed(long diffMillis) {
        long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diffMillis);
        long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diffMillis);
        long diffHours = TimeUnit.MILLISECONDS.toHours(diffMillis);
        long diffDays = TimeUnit.MILLISECONDS.toDays(diffMillis);

        if (diffSeconds < 60) return "آنلاین";
        if (diffMinutes < 60) return diffMinutes + " دقیقه پیش";
        if (diffHours < 24) return diffHours + " ساعت پیش";
        if (diffDays < 30) return diffDays + " روز پیش";
        if (diffDays < 365) return (diffDays / 30) + " ماه پیش";
        return (diffDays / 365) + " سال پیش";
    }
}
