package allah.reza.peste;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.tapsell.plus.ChatClickListener;
import ir.tapsell.plus.DismissClickListener;
import ir.tapsell.plus.DialogButtonClickListener;
import ir.tapsell.plus.ScreenResponseHandler;
import ir.tapsell.plus.RequestErrorHandler;
import ir.tapsell.plus.ResponseHandler2;
import ir.tapsell.plus.ChatRoomRequest;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The chat room. Its messages come from the server's room (the table in tableName, table_payam to
 * table_payam4, given by the starter as extra "table_name"): ChatTicker asks for them on every
 * tick through ChatRoomRequest mode 3 and ChatRoomResponseListener keeps the newest reply in roomRows; refresh() turns it
 * into the parallel arrays ChatAdapter reads, newest at index 1. Index 0 is an empty row that
 * ChatAdapter shrinks to 1x1 px, and the list is turned upside down, so the newest message sits
 * just above the input. Settings and identity come from TABLE_ATAN by cursor position (row ID -
 * rowOffset for most); requests go through requestQueue with the bundled certificate.
 */
public class _02_chat extends ListActivity {

    public static int chatMode;

    public SQLiteDatabase database;
    public Cursor cursor;
    /** Subtracted from one-based row IDs to get cursor positions, for example 17 - 1 = 16. */
    public int rowOffset = 1;
    /** The server's base address, TABLE_ATAN position 7 column 1. */
    public String baseUrl = "";

    // The room's messages: index i of every array describes the same message.
    public String[] messages = {""};
    public String[] names = {null};
    public String[] serials = {null};
    public String[] sims = {null};
    public String[] links = {null};
    public String[] coins = {null};
    public String[] ranks = {null};
    public String[] rankIds = {null};
    public String[] gradientStarts = {null};
    private String[] nos = {null};
    private String[] times = {null};
    private String[] ids = {null};
    private String[] phones = {null};
    private String[] androidVersions = {null};
    private String[] gradientEnds = {null};
    private String[] messageColors = {null};
    private String[] profileImageNumbers = {null};
    private String[] badgeImageNumbers = {null};
    /** Avatar addresses (avatar number n is index n-1), from the room reply. */
    public String[] profileImages = {};
    /** Sticker addresses (sticker n is index n-1): TABLE_DARAJE rows 1 to 60, column 7. */
    public String[] badgeImages = new String[60];
    /** The newest room reply not yet shown, newest message first. */
    public JSONArray roomRows;
    public String lastMessageId = "";

    public final String[] reasons = {"(بدون دلیل)", "به کار بردن کلمات زشت", "توهین کردن به کاربران", "انتخاب اسم زشت", "انتخاب متن وضعیت نامناسب", "بحث کردن ضد جمهوری اسلامی", "به درخواست خودش شوت شده", "شوت کردن بی\u200cدلیل کاربران", "سایر"};

    public int textSize = 16;
    public int screenWidth;
    public int screenHeight;
    public int inputExpanded = 0;
    public int sendCooldown = 3;
    public int soundState = 0;
    public int messageCount;
    public int seenMessageCount;
    public int savedCounter;
    public int adCounterTarget;
    public int blinkState = 0;
    public int blinkMode = 100;
    public int rotationAngle = 0;
    public int firstVisiblePosition = 0;
    public int scrolledDown = 0;
    public int cycleCounter = 0;
    public int tickCount = 0;
    public int refreshDelay = 1000;
    public Integer rankIndex;

    public String accentColor = "#1A8D00";
    public String textColor = "#323232";
    public String tableName = "table_payam";
    public String imageSizeMode = "big";
    public String backgroundName = "";
    public String musicUrl = "";
    public String musicStatus = "stop";
    public String shekUrl = "";
    public String newSetting = "";
    /** The user's code (TABLE_ATAN position 5 column 3), sent as "psn". */
    public String userId = "";
    /** The user's token (position 5 column 4), sent as "bat". */
    public String batValue = "";
    public String ownerId = "";
    public String viewerId;
    public String senderName = "";
    public String avatarNumber = "0";
    public String channel = "0";
    public String userKey = "";
    /** "1" when the online list is bought (from the room reply). */
    public String status = "0";
    // The message being sent: sendText is its text, sendDate its date, sendTime its
    // time.
    public String sendText = "";
    public String sendDate = "";
    public String sendTime = "";
    public String messageText = "";
    public String sendingState = "0";
    public String replyPrefix = "";
    public String replyId = "";
    /** The sticker or emoji that goes with the next message, "0" for none. */
    public String selectedEmojiId = "0";
    // The kick being prepared (ChatSenderClickListener mode 0, DialogButtonClickListener 8).
    public String targetId = "";
    public String chatName = "";
    public String userName = "";
    /** The kick reason picked in the dialog's spinner, or the reason typed for "سایر". */
    public String kickReason;
    public String evidenceText = "";
    public String timeText = "";
    public String dateText = "";
    public String timeStamp = "";
    public String ringtoneName = "";
    /** Address of the room's messages (ChatTicker passes it to ChatRoomRequest). */
    public String roomUrl = "";
    public String bannerZoneId = "YOUR_TAPSELL_BANNER_ZONE_ID";

    public View rootLayout;
    public EditText messageInput;
    public ImageView sendButton;
    public View expandButton;
    public View inputLayout;
    public View replyPanel;
    public TextView replyTitleText;
    public TextView replyBodyText;
    public View notice;
    public View scrollHint;
    public View soundIndicator;
    public View musicIcon;
    public View logoView;
    public View meterView;
    public View bottomView;
    public View chanceView;
    public View rankView;
    public View ranksView;
    public View frameView;
    public View cornerView;
    public TextView newsText;
    public ImageView shekImage;
    public ViewGroup bannerContainer;
    public View[] itemViews = new View[60];
    public LinearLayout modirLayout;
    public LinearLayout.LayoutParams modirParams;
    public Typeface typeface;
    public Dialog dialog;
    public View dialogView;

    public MediaPlayer mediaPlayer;
    public MediaPlayer alertPlayer;
    public RequestQueue requestQueue;

    public static String[] getNos(_02_chat chat) {
        return chat.nos;
    }

    public static String[] getTimes(_02_chat chat) {
        return chat.times;
    }

    public static String[] getIds(_02_chat chat) {
        return chat.ids;
    }

    public static String[] getPhones(_02_chat chat) {
        return chat.phones;
    }

    public static String[] getAndroidVersions(_02_chat chat) {
        return chat.androidVersions;
    }

    public static String[] getGradientEnds(_02_chat chat) {
        return chat.gradientEnds;
    }

    public static String[] getMessageColors(_02_chat chat) {
        return chat.messageColors;
    }

    public static String[] getProfileImageNumbers(_02_chat chat) {
        return chat.profileImageNumbers;
    }

    public static String[] getBadgeImageNumbers(_02_chat chat) {
        return chat.badgeImageNumbers;
    }

    public static void hideKeyboard(_02_chat chat) {
        InputMethodManager imm = (InputMethodManager) chat.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(chat.messageInput.getWindowToken(), 0);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout._02_chat);

        rootLayout = findViewById(R.id.lroot);
        newsText = findViewById(R.id.tvnews);
        shekImage = findViewById(R.id.ivshek);
        bannerContainer = findViewById(R.id.lbanner);
        notice = findViewById(R.id.tvnotice);
        scrollHint = findViewById(R.id.tvscroll);
        soundIndicator = findViewById(R.id.ivsound);
        musicIcon = findViewById(R.id.ivmusic);
        logoView = findViewById(R.id.ivlogo);
        meterView = findViewById(R.id.ivmeter);
        bottomView = findViewById(R.id.ivbottom);
        chanceView = findViewById(R.id.ivchance);
        rankView = findViewById(R.id.ivrank);
        ranksView = findViewById(R.id.ivranks);
        frameView = findViewById(R.id.ivframe);
        cornerView = findViewById(R.id.ivcorner);
        replyPanel = findViewById(R.id.lreply);
        replyTitleText = findViewById(R.id.tvreply_titr);
        replyBodyText = findViewById(R.id.tvreply_matn);
        inputLayout = findViewById(R.id.linput);
        expandButton = findViewById(R.id.bexpand);
        messageInput = findViewById(R.id.etpayam);
        sendButton = findViewById(R.id.bsend);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The input panel starts collapsed to a tenth of the screen height; ChatClickListener 8
        // toggles it.
        inputLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenHeight / 11));
        replyPanel.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        getListView().setRotation(180.0f);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("table_name") != null
                && extras.getString("table_name").matches("table_payam[234]?")) {
            tableName = extras.getString("table_name");
        }
        chatMode = tableName.equals("table_payam") ? 1 : Integer.parseInt(tableName.substring(11));

        SQLiteDatabase.loadLibs(this);
        database = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("database2.db"), "DB_PASSPHRASE_PLACEHOLDER", null);
        try {
            cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            // Position 0 column 3 counts the times a room was left (DialogButtonClickListener 7 raises it). The ticks of
            // this room fetch while it still holds the value it had when the room opened.
            cursor.moveToPosition(0);
            adCounterTarget = Integer.parseInt(cursor.getString(3));
            savedCounter = adCounterTarget;
            messageCount = adCounterTarget;
            seenMessageCount = adCounterTarget;
            cursor.moveToPosition(1);
            ringtoneName = String.valueOf(cursor.getString(2));
            cursor.moveToPosition(3 - rowOffset);
            // "0" is the database's "not set": the server then uses the name it knows.
            senderName = "0".equals(cursor.getString(2)) ? "" : String.valueOf(cursor.getString(2));
            cursor.moveToPosition(5);
            userId = String.valueOf(cursor.getString(3));
            batValue = String.valueOf(cursor.getString(4));
            viewerId = userId;
            cursor.moveToPosition(8 - rowOffset);
            baseUrl = cursor.getString(1);
            cursor.moveToPosition(9 - rowOffset);
            avatarNumber = String.valueOf(cursor.getString(2));
            cursor.moveToPosition(10 - rowOffset);
            userKey = String.valueOf(cursor.getString(2));
            refreshDelay = "timer500".equals(cursor.getString(5)) ? 500 : 1000;
            cursor.moveToPosition(11 - rowOffset);
            channel = String.valueOf(cursor.getString(2));
            cursor.moveToPosition(17 - rowOffset);
            backgroundName = String.valueOf(cursor.getString(1));
            cursor.moveToPosition(24);
            ownerId = String.valueOf(cursor.getString(2));
        } catch (Exception e) {
            Toast.makeText(this, "chat_01", Toast.LENGTH_LONG).show();
        }
        roomUrl = baseUrl + "Omomi/Chat_Get.php";

        // The 60 sticker tiles: TABLE_DARAJE rows 1 to 60, column 7, tagged with their number.
        LinearLayout tiles = findViewById(R.id.ltiles);
        int side = screenWidth / 11;
        for (int n = 1; n <= 60; n++) {
            ImageView tile = new ImageView(this);
            tile.setTag(n);
            tile.setBackgroundColor(Color.WHITE);
            tile.setOnClickListener(new ChatClickListener(this, 11));
            tiles.addView(tile, new LinearLayout.LayoutParams(side, side));
            itemViews[n - 1] = tile;
        }
        try {
            android.database.Cursor ranksCursor = database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            for (int n = 1; n <= 60 && ranksCursor.moveToPosition(n); n++) {
                badgeImages[n - 1] = ranksCursor.getString(7);
                Glide.with(getApplicationContext()).load(badgeImages[n - 1]).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) itemViews[n - 1]);
            }
        } catch (Exception e) {
            Toast.makeText(this, "chat_02", Toast.LENGTH_LONG).show();
        }

        requestQueue = PinnedCert.newRequestQueue(this);

        findViewById(R.id.bmenu).setOnClickListener(new ChatMenuClickListener(this));
        chanceView.setOnClickListener(new ChatClickListener(this, 0));
        findViewById(R.id.bhtml).setOnClickListener(new ChatClickListener(this, 1));
        findViewById(R.id.bsettings).setOnClickListener(new ChatClickListener(this, 2));
        findViewById(R.id.breply_close).setOnClickListener(new ChatClickListener(this, 3));
        findViewById(R.id.binbox).setOnClickListener(new ChatClickListener(this, 4));
        findViewById(R.id.binbox2).setOnClickListener(new ChatClickListener(this, 5));
        findViewById(R.id.ivpm).setOnClickListener(new ChatClickListener(this, 6));
        replyPanel.setOnClickListener(new ChatClickListener(this, 7));
        expandButton.setOnClickListener(new ChatClickListener(this, 8));
        sendButton.setOnClickListener(new ChatClickListener(this, 9));
        findViewById(R.id.bsound).setOnClickListener(new ChatClickListener(this, 12));
        notice.setOnClickListener(new ChatClickListener(this, 13));
        findViewById(R.id.bemoji).setOnClickListener(new ChatClickListener(this, 14));
        newsText.setOnClickListener(new ChatClickListener(this, 15));

        refresh();
        requestQueue.add(new ChatRoomRequest(this, baseUrl + "Omomi/Chat_Setting.php", new ChatSettingsCallback(this), new RequestErrorHandler(30), 0));
        new Handler().postDelayed(new ChatTicker(this), refreshDelay);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An emoji picked in _0_my_emojis goes with the next message and shows in tv_shansi.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            String id = data.getStringExtra("SELECTED_EMOJI_ID");
            String url = data.getStringExtra("SELECTED_EMOJI_URL");
            ImageView icon = findViewById(R.id.tv_shansi);
            if (icon != null && url != null && id != null) {
                Glide.with(icon).clear(icon);
                icon.setImageDrawable(null);
                if (url.toLowerCase().endsWith(".gif")) {
                    Glide.with(icon.getContext()).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(icon);
                } else {
                    Glide.with(icon.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(icon);
                }
                selectedEmojiId = id;
            }
        }
    }

    /** A tap on a message quotes it: its reply part (or its text) goes into the reply strip. */
    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        if (position < 1 || position >= messages.length) {
            return;
        }
        String[] parts = messages[position].split("\u301c~");
        replyPrefix = parts[parts.length - 1].trim();
        replyId = String.valueOf(serials[position]);
        replyTitleText.setText(String.valueOf(names[position]));
        replyBodyText.setText(replyPrefix);
        replyPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Asks whether to leave the room; yes is DialogButtonClickListener 7. */
    @Override
    public final void onBackPressed() {
        try {
            Dialog leave = new Dialog(this);
            leave.setContentView(R.layout.dialog_yes_no);
            ((TextView) leave.findViewById(R.id.tv1)).setText("خروج از چت");
            ((TextView) leave.findViewById(R.id.tv2)).setText("آیا می\u200cخواهید از چت خارج شوید؟");
            Button b1 = leave.findViewById(R.id.b1);
            Button b2 = leave.findViewById(R.id.b2);
            b1.setText("بله");
            b2.setText("خیر");
            b1.setBackgroundResource(R.drawable.z_green);
            b2.setBackgroundResource(R.drawable.z_red);
            b1.setOnClickListener(new DialogButtonClickListener(this, leave, 7));
            b2.setOnClickListener(new DismissClickListener(leave, 7));
            leave.show();
        } catch (Exception e) {
            Toast.makeText(this, "chat_22", Toast.LENGTH_LONG).show();
        }
    }

    /** False (with a toast) when there is no network to send over. */
    public final boolean canSend() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() == null) {
            Toast.makeText(this, "اینترنت باید وصل باشد!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /** Sends the message ChatClickListener 9 composed; the sticker goes with this message only. */
    public final void sendMessage() {
        sendingState = "1";
        messageText = sendText;
        requestQueue.add(new ChatRoomRequest(this, baseUrl + "Omomi/Chat_Save.php", new ResponseHandler2(this, 7), new RequestErrorHandler(31), 1));
        selectedEmojiId = "0";
        for (View tile : itemViews) {
            if (tile != null) tile.setBackgroundColor(Color.WHITE);
        }
    }

    /** Sends the kick DialogButtonClickListener 8 prepared; the reply is ScreenResponseHandler role 6. */
    public final void updateChat() {
        requestQueue.add(new ChatRoomRequest(this, baseUrl + "Omomi/Shoot.php", new ScreenResponseHandler(this, 6), new RequestErrorHandler(32), 2));
    }

    /** The room's messages are fetched only while this screen is showing. */
    public final boolean isAdReady() {
        return !isFinishing();
    }

    /** Back at the newest message: show what arrived while reading older ones. */
    public final void onScrolledToTop() {
        refresh();
    }

    /**
     * Shows the newest room reply (roomRows), newest message at index 1. A row is id (the
     * message's serial), s1 text, s2 date, s3 time, s4 sender number, s5 name, s6 phone, s7
     * channel, s8 Android version, s9 link, s10 anti-shoot "1", s11 rank, s12 box colour number,
     * s13 / s14 gradient start and end ("aaaaaa" for none), s15 text colour, s16 avatar number,
     * s17 sticker number.
     */
    public final void refresh() {
        int count = roomRows == null ? 0 : roomRows.length();
        String[][] columns = new String[18][count + 1];
        // Index 0 is the empty row; a null sims keeps ChatAdapter off its colour code.
        columns[0][0] = "";
        for (int k = 0; k < count; k++) {
            JSONObject row = roomRows.optJSONObject(k);
            if (row == null) continue;
            for (int c = 0; c < 18; c++) {
                columns[c][k + 1] = row.optString(c == 0 ? "id" : "s" + c, "");
            }
        }
        serials = columns[0];
        messages = columns[1];
        messages[0] = "";
        nos = columns[2];
        times = columns[3];
        ids = columns[4];
        names = columns[5];
        phones = columns[6];
        sims = columns[7];
        androidVersions = columns[8];
        links = columns[9];
        coins = columns[10];
        ranks = columns[11];
        rankIds = columns[12];
        gradientStarts = columns[13];
        gradientEnds = columns[14];
        messageColors = columns[15];
        profileImageNumbers = columns[16];
        badgeImageNumbers = columns[17];
        setListAdapter(new ChatAdapter(this));
        notice.setVisibility(View.INVISIBLE);
        scrollHint.setVisibility(View.INVISIBLE);
    }
}
