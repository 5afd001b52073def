/*
 * Serves as one callback object for Volley string replies and errors, OkHttp calls and activity
 * results, and also as a small holder for a gif parser pool, a big-endian byte reader and a
 * handler-backed delivery executor. The role fixed at construction picks the branch in each
 * callback, and target is cast to whatever that branch expects. The list roles parse a JSON array
 * of row objects into per-field parallel arrays on a screen, then set an adapter, write a count
 * into a title and hide the progress bar. The status roles read an error flag and map error_msg to
 * a toast. The OkHttp branches post their work to the UI thread or store a key-derived cipher on
 * the screen.
 */
package ir.tapsell.plus;

import allah.reza.peste.ColorListAdapter;
import allah.reza.peste.EmojiLotteryActivity;
import allah.reza.peste.MahromAdapter;
import allah.reza.peste.ModirAdapter;
import allah.reza.peste.NewsAdapter;
import allah.reza.peste.PlainListAdapter;
import allah.reza.peste.WalletAdapter;
import allah.reza.peste._01_start;
import allah.reza.peste._02_chat;
import allah.reza.peste._05_khandan1b;
import allah.reza.peste._06_mahrom;
import allah.reza.peste._08_modiran;
import allah.reza.peste._11_coloran;
import allah.reza.peste._14_rang_f;
import allah.reza.peste._16_masdodan;
import allah.reza.peste.akhbar;
import allah.reza.peste.gardoone_m1;
import allah.reza.peste.get_server_start;
import allah.reza.peste.poolaki.poolaki;
import allah.reza.peste.zedcoin_daran;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.android.volley.ExecutorDelivery;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shared callback; the field role selects which screen or helper this instance serves, target holds that screen or helper.
public final class ScreenResponseHandler implements com.android.volley.Response.ErrorListener, ActivityResultCallback, com.android.volley.Response.Listener<String>, Callback {

    /**
     * Selects the role of this instance. The constructors set 0 (gif parser pool), 1 (byte reader)
     * or 3 (handler-backed executor), or take any other value from the caller. onResponse(String) handles 5 to 14
     * and sends every other value to the wallet list. onFailure and onResponse treat 15 apart from
     * the rest.
     */
    public final int role;
    /**
     * Its runtime type must match the role; every branch casts it without checking, so a
     * wrong pairing throws ClassCastException.
     */
    public final Object target;

    /**
     * Pool role (0). The deque starts with capacity 0 and grows as release() returns parsers to it.
     */
    public ScreenResponseHandler() {
        this.role = 0;
        // Util.createQueue(0) yields the empty ArrayDeque that release() later offers parsers
        // into; release() is synchronized because ArrayDeque has no locking of its own.
        this.target = Util.createQueue(0);
    }

    /**
     * Role 8, for _06_mahrom. Each row's keys id and s1 to s15 are read into the screen's scratch
     * fields and then copied into sixteen parallel arrays at index i, so index i of every array
     * describes the same row. A JSONException from a non-array reply, a non-object item or a
     * missing key shows the inbox_17 toast. Rows copied before the failure stay in the arrays,
     * rowCount already holds the full length, and the adapter and title are not updated.
     */
    private final void fillBannedList(Object reply) {
        String jsonStr = (String) reply;
        _06_mahrom target = (_06_mahrom) this.target;
        try {
            // An empty array gives length 0: every array is empty, the loop is skipped, and the
            // title shows a count of 0.
            JSONArray jsonArray = new JSONArray(jsonStr);
            int length = jsonArray.length();
            target.rowCount = length;
            target.userCodes = new String[length];
            target.s1Values = new String[length];
            target.s2Values = new String[length];
            target.reasons = new String[length];
            target.userNames = new String[length];
            target.s5Values = new String[length];
            target.managerRanks = new String[length];
            target.s7Values = new String[length];
            target.s8Values = new String[length];
            target.dates = new String[length];
            target.managerNames = new String[length];
            target.times = new String[length];
            target.managerCodes = new String[length];
            target.s13Values = new String[length];
            target.evidence = new String[length];
            target.userRanks = new String[length];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                target.rowId = jsonObject.getString("id");
                target.rowS1 = jsonObject.getString("s1");
                target.rowS2 = jsonObject.getString("s2");
                target.rowS3 = jsonObject.getString("s3");
                target.rowS4 = jsonObject.getString("s4");
                target.rowS5 = jsonObject.getString("s5");
                target.rowS6 = jsonObject.getString("s6");
                target.rowS7 = jsonObject.getString("s7");
                target.rowS8 = jsonObject.getString("s8");
                target.rowS9 = jsonObject.getString("s9");
                target.rowS10 = jsonObject.getString("s10");
                target.rowS11 = jsonObject.getString("s11");
                target.rowS12 = jsonObject.getString("s12");
                target.rowS13 = jsonObject.getString("s13");
                target.rowS14 = jsonObject.getString("s14");
                // s15 goes to a local rather than a scratch field, so it ends up only in
                // userRanks.
                String flag = jsonObject.getString("s15");
                target.userCodes[i] = target.rowId;
                target.s1Values[i] = target.rowS1;
                target.s2Values[i] = target.rowS2;
                target.reasons[i] = target.rowS3;
                target.userNames[i] = target.rowS4;
                target.s5Values[i] = target.rowS5;
                target.managerRanks[i] = target.rowS6;
                target.s7Values[i] = target.rowS7;
                target.s8Values[i] = target.rowS8;
                target.dates[i] = target.rowS9;
                target.managerNames[i] = target.rowS10;
                target.times[i] = target.rowS11;
                target.managerCodes[i] = target.rowS12;
                target.s13Values[i] = target.rowS13;
                target.evidence[i] = target.rowS14;
                target.userRanks[i] = flag;
            }
            // The adapter is set only after every row was copied, so a reply that fails partway
            // leaves the previous adapter in place.
            target.setListAdapter(new MahromAdapter(target));
            target.titleLabel.setText("محروم شدگان : " + target.rowCount);
            target.progressBar.setVisibility(ProgressBar.INVISIBLE);
            // INVISIBLE still reserves layout space; the zero-size LayoutParams make the bar take
            // no room as well.
            target.progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        } catch (JSONException ex) {
            Toast.makeText(target, "inbox_17", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same row parsing as fillBannedList(), for _08_modiran. The keys are the same, but they go into a
     * different set of arrays.
     */
    private final void fillManagerList(Object reply) {
        String jsonStr = (String) reply;
        _08_modiran target = (_08_modiran) this.target;
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            // Throws NullPointerException if target is null, before any field is touched.
            target.getClass();
            // As in fillBannedList, rowCount and the arrays are replaced before the loop, so data
            // from an earlier reply is dropped even if this one then fails.
            int length = jsonArray.length();
            target.rowCount = length;
            target.userCodes = new String[length];
            target.s1Values = new String[length];
            target.s2Values = new String[length];
            target.s3Values = new String[length];
            target.names = new String[length];
            target.s5Values = new String[length];
            target.s6Values = new String[length];
            target.s7Values = new String[length];
            target.s8Values = new String[length];
            target.s9Values = new String[length];
            target.s10Values = new String[length];
            target.s11Values = new String[length];
            target.s12Values = new String[length];
            target.s13Values = new String[length];
            target.s14Values = new String[length];
            target.ranks = new String[length];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                target.rowId = jsonObject.getString("id");
                target.rowS1 = jsonObject.getString("s1");
                target.rowS2 = jsonObject.getString("s2");
                target.rowS3 = jsonObject.getString("s3");
                target.rowS4 = jsonObject.getString("s4");
                target.rowS5 = jsonObject.getString("s5");
                target.rowS6 = jsonObject.getString("s6");
                target.rowS7 = jsonObject.getString("s7");
                target.rowS8 = jsonObject.getString("s8");
                target.rowS9 = jsonObject.getString("s9");
                target.rowS10 = jsonObject.getString("s10");
                target.rowS11 = jsonObject.getString("s11");
                target.rowS12 = jsonObject.getString("s12");
                target.rowS13 = jsonObject.getString("s13");
                target.rowS14 = jsonObject.getString("s14");
                String flag = jsonObject.getString("s15");
                target.userCodes[i] = target.rowId;
                target.s1Values[i] = target.rowS1;
                target.s2Values[i] = target.rowS2;
                target.s3Values[i] = target.rowS3;
                target.names[i] = target.rowS4;
                target.s5Values[i] = target.rowS5;
                target.s6Values[i] = target.rowS6;
                target.s7Values[i] = target.rowS7;
                target.s8Values[i] = target.rowS8;
                target.s9Values[i] = target.rowS9;
                target.s10Values[i] = target.rowS10;
                target.s11Values[i] = target.rowS11;
                target.s12Values[i] = target.rowS12;
                target.s13Values[i] = target.rowS13;
                target.s14Values[i] = target.rowS14;
                target.ranks[i] = flag;
            }
            target.setListAdapter(new ModirAdapter(target));
            target.titleLabel.setText("مدیران : " + target.rowCount);
            target.progressBar.setVisibility(ProgressBar.INVISIBLE);
            target.progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        } catch (JSONException ex) {
            Toast.makeText(target, "inbox_17", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Role 10, for _11_coloran. It fills seventeen arrays per row. Unlike the other list fillers,
     * the last value comes from key s17, and s16 is not read here. The error toast is inbox_17,
     * and the progress bar is hidden without being shrunk.
     */
    private final void fillColourHolderList(Object reply) {
        String jsonStr = (String) reply;
        _11_coloran target = (_11_coloran) this.target;
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            int length = jsonArray.length();
            target.rowCount = length;
            target.userCodes = new String[length];
            target.s1Values = new String[length];
            target.names = new String[length];
            target.s3Values = new String[length];
            target.s4Values = new String[length];
            target.s5Values = new String[length];
            target.s6Values = new String[length];
            target.s7Values = new String[length];
            target.s8Values = new String[length];
            target.s9Values = new String[length];
            target.s10Values = new String[length];
            target.gradientStarts = new String[length];
            target.gradientEnds = new String[length];
            target.textColors = new String[length];
            target.s14Values = new String[length];
            target.s15Values = new String[length];
            target.colourCodes = new String[length];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                target.rowId = jsonObject.getString("id");
                target.rowS1 = jsonObject.getString("s1");
                // The s2 value is discarded, but getString still throws JSONException when s2 is
                // missing, so a row without s2 aborts the whole list.
                jsonObject.getString("s2");
                target.rowS3 = jsonObject.getString("s3");
                target.rowS4 = jsonObject.getString("s4");
                target.rowS5 = jsonObject.getString("s5");
                target.rowS6 = jsonObject.getString("s6");
                target.rowS7 = jsonObject.getString("s7");
                target.rowS8 = jsonObject.getString("s8");
                target.rowS9 = jsonObject.getString("s9");
                target.rowS10 = jsonObject.getString("s10");
                target.rowS11 = jsonObject.getString("s11");
                target.rowS12 = jsonObject.getString("s12");
                target.rowS13 = jsonObject.getString("s13");
                target.rowS14 = jsonObject.getString("s14");
                target.rowS15 = jsonObject.getString("s15");
                String flag = jsonObject.getString("s17");
                target.userCodes[i] = target.rowId;
                target.s1Values[i] = target.rowS1;
                // The chained assignment stores s4 in names and keeps it in m for s4Values, so
                // both arrays hold the same string for row i, while s3Values takes s3.
                String m = target.names[i] = target.rowS4;
                target.s3Values[i] = target.rowS3;
                target.s4Values[i] = m;
                target.s5Values[i] = target.rowS5;
                target.s6Values[i] = target.rowS6;
                target.s7Values[i] = target.rowS7;
                target.s8Values[i] = target.rowS8;
                target.s9Values[i] = target.rowS9;
                target.s10Values[i] = target.rowS10;
                target.gradientStarts[i] = target.rowS11;
                target.gradientEnds[i] = target.rowS12;
                target.textColors[i] = target.rowS13;
                target.s14Values[i] = target.rowS14;
                target.s15Values[i] = target.rowS15;
                target.colourCodes[i] = flag;
            }
            target.setListAdapter(new ColorListAdapter(target));
            target.titleText.setText("رنگ\u200cداران صندوق : " + target.rowCount);
            // Only the visibility changes here; without the zero-size layout params used by the
            // other lists, the bar keeps its space.
            target.progressBar.setVisibility(ProgressBar.INVISIBLE);
        } catch (JSONException ex) {
            Toast.makeText(target, "inbox_17", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Role 11, for _14_rang_f. It follows the same flow as the colour holder list, but the last
     * field is s16 and the adapter is PlainListAdapter. A parse error shows a short fixed toast
     * instead of inbox_17.
     */
    private final void fillColourSellerList(Object reply) {
        String jsonStr = (String) reply;
        _14_rang_f target = (_14_rang_f) this.target;
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            int length = jsonArray.length();
            target.rowCount = length;
            target.userCodes = new String[length];
            target.s1Values = new String[length];
            target.names = new String[length];
            target.s3Values = new String[length];
            target.s4Values = new String[length];
            target.s5Values = new String[length];
            target.s6Values = new String[length];
            target.s7Values = new String[length];
            target.s8Values = new String[length];
            target.s9Values = new String[length];
            target.s10Values = new String[length];
            target.s11Values = new String[length];
            target.s12Values = new String[length];
            target.s13Values = new String[length];
            target.s14Values = new String[length];
            target.s15Values = new String[length];
            target.s16Values = new String[length];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                target.rowId = jsonObject.getString("id");
                target.rowS1 = jsonObject.getString("s1");
                // Read and dropped, but a missing s2 still throws and sends control to the catch.
                jsonObject.getString("s2");
                target.rowS3 = jsonObject.getString("s3");
                target.rowS4 = jsonObject.getString("s4");
                target.rowS5 = jsonObject.getString("s5");
                target.rowS6 = jsonObject.getString("s6");
                target.rowS7 = jsonObject.getString("s7");
                target.rowS8 = jsonObject.getString("s8");
                target.rowS9 = jsonObject.getString("s9");
                target.rowS10 = jsonObject.getString("s10");
                target.rowS11 = jsonObject.getString("s11");
                target.rowS12 = jsonObject.getString("s12");
                target.rowS13 = jsonObject.getString("s13");
                target.rowS14 = jsonObject.getString("s14");
                target.rowS15 = jsonObject.getString("s15");
                String flag = jsonObject.getString("s16");
                target.userCodes[i] = target.rowId;
                target.s1Values[i] = target.rowS1;
                // As in the colour holder list, s4 goes into both names and s4Values.
                String l = target.names[i] = target.rowS4;
                target.s3Values[i] = target.rowS3;
                target.s4Values[i] = l;
                target.s5Values[i] = target.rowS5;
                target.s6Values[i] = target.rowS6;
                target.s7Values[i] = target.rowS7;
                target.s8Values[i] = target.rowS8;
                target.s9Values[i] = target.rowS9;
                target.s10Values[i] = target.rowS10;
                target.s11Values[i] = target.rowS11;
                target.s12Values[i] = target.rowS12;
                target.s13Values[i] = target.rowS13;
                target.s14Values[i] = target.rowS14;
                target.s15Values[i] = target.rowS15;
                target.s16Values[i] = flag;
            }
            target.setListAdapter(new PlainListAdapter(target));
            target.titleLabel.setText("رنگ فروشان : " + target.rowCount);
            target.progressBar.setVisibility(ProgressBar.INVISIBLE);
            target.progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        } catch (JSONException ex) {
            // The failure path leaves rowCount and the freshly sized arrays in place without
            // touching the adapter or title.
            Toast.makeText(target, "خطا", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Role 13, for akhbar. The scratch fields pageTitle to pageExtra take id and s1 to s15 in the
     * order they are assigned, and the arrays take them in the same order. For example, s3 lands
     * in titles and s15 in identifiers, while s16 goes only to flags.
     */
    private final void fillNewsList(Object reply) {
        String jsonStr = (String) reply;
        akhbar target = (akhbar) this.target;
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            int length = jsonArray.length();
            target.rowCount = length;
            target.ids = new String[length];
            target.itemsY = new String[length];
            target.itemsZ = new String[length];
            target.titles = new String[length];
            target.subtitles = new String[length];
            target.bodies = new String[length];
            target.images = new String[length];
            target.links = new String[length];
            target.dates = new String[length];
            target.sources = new String[length];
            target.categories = new String[length];
            target.summaries = new String[length];
            target.authors = new String[length];
            target.tags = new String[length];
            target.thumbnails = new String[length];
            target.identifiers = new String[length];
            target.flags = new String[length];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The scratch fields keep the last row's values after the loop, so an empty reply
                // leaves them at whatever an earlier reply set.
                target.pageTitle = jsonObject.getString("id");
                target.pageSubtitle = jsonObject.getString("s1");
                target.pageBody = jsonObject.getString("s2");
                target.pageFooter = jsonObject.getString("s3");
                target.pageNote = jsonObject.getString("s4");
                target.pageLabel = jsonObject.getString("s5");
                target.pageHint = jsonObject.getString("s6");
                target.pageCaption = jsonObject.getString("s7");
                target.pageHeader = jsonObject.getString("s8");
                target.pageStatus = jsonObject.getString("s9");
                target.pageDetail = jsonObject.getString("s10");
                target.pageCode = jsonObject.getString("s11");
                target.pageTag = jsonObject.getString("s12");
                target.pageMessage = jsonObject.getString("s13");
                target.pageError = jsonObject.getString("s14");
                target.pageExtra = jsonObject.getString("s15");
                String flag = jsonObject.getString("s16");
                target.ids[i] = target.pageTitle;
                target.itemsY[i] = target.pageSubtitle;
                target.itemsZ[i] = target.pageBody;
                target.titles[i] = target.pageFooter;
                target.subtitles[i] = target.pageNote;
                target.bodies[i] = target.pageLabel;
                target.images[i] = target.pageHint;
                target.links[i] = target.pageCaption;
                target.dates[i] = target.pageHeader;
                target.sources[i] = target.pageStatus;
                target.categories[i] = target.pageDetail;
                target.summaries[i] = target.pageCode;
                target.authors[i] = target.pageTag;
                target.tags[i] = target.pageMessage;
                target.thumbnails[i] = target.pageError;
                target.identifiers[i] = target.pageExtra;
                target.flags[i] = flag;
            }
            target.setListAdapter(new NewsAdapter(target));
            // The count follows the heading in parentheses; 12 rows give a title ending in (12).
            target.titleView.setText("سرخط خبرها... (" + target.rowCount + ")");
            target.progressBar.setVisibility(ProgressBar.INVISIBLE);
            target.progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        } catch (JSONException ex) {
            Toast.makeText(target, "inbox_17", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Role 14, for gardoone_m1. It parses a single object. If error is false, user fields 1 and 8
     * are written into resultText on two lines. If error is true, a toast is shown whose text
     * depends on error_msg.
     */
    private final void showWheelTickets(Object reply) {
        String json = (String) reply;
        try {
            JSONObject obj = new JSONObject(json);
            // A reply that is not an object, or whose error field is missing or not a boolean,
            // throws here and lands in the outer catch, which only prints the trace, so the user
            // sees nothing.
            boolean error = obj.getBoolean("error");
            gardoone_m1 target = (gardoone_m1) this.target;
            try {
                String strMsg;
                Toast toast;
                if (!error) {
                    JSONObject user = obj.getJSONObject("user");
                    strMsg = "تعداد بلیت های شما : " + user.getString("1") + "\n" +
                            "مقام شما : " + user.getString("8");
                    target.resultText.setText(strMsg);
                } else {
                    strMsg = obj.getString("error_msg");
                    // 01 is checked before 02, so a message containing both, such as 0102, gets
                    // the first replacement; any other message is shown exactly as sent.
                    if (strMsg.contains("01")) {
                        strMsg = "لطفا ورودی های خود را کنترل کنید!";
                        toast = Toast.makeText(target, strMsg, Toast.LENGTH_LONG);
                    } else if (strMsg.contains("02")) {
                        strMsg = "تکراری است";
                        toast = Toast.makeText(target, strMsg, Toast.LENGTH_LONG);
                    } else {
                        toast = Toast.makeText(target, strMsg, Toast.LENGTH_LONG);
                    }
                    toast.show();
                }
            } catch (JSONException e) {
                // Reached when user, its keys 1 or 8, or error_msg are missing; resultText is left
                // unchanged.
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Reads a big-endian short at the given index, or -1 when fewer than two bytes remain there.
    public short getInt16(int offset) {
        // The bounds check uses remaining(). The reader never moves the position, so this equals
        // the limit. With limit 10, offset 8 reads bytes 8 and 9, and offset 9 returns -1.
        ByteBuffer buffer = (ByteBuffer) this.target;
        // getShort(int) is absolute, so calls at any offset leave the position alone and do not
        // affect each other. A stored 0xFFFF also reads as -1, so the result alone does not tell
        // it apart from the short-buffer case.
        return buffer.remaining() - offset >= 2 ? buffer.getShort(offset) : -1;
    }

    /**
     * Entry point for string replies. The role picks the parser, and reply must be a String in
     * every branch.
     */
    @Override
    public void onResponse(String reply) {
        // Roles 5, 6, 7 and 12 are handled inline, and 8 to 11, 13 and 14 go to the helpers above.
        // Every other value, including 0, 1, 3 and 15, falls to the wallet list in default.
        switch (this.role) {
            case 5:
                try {
                    JSONObject obj = new JSONObject(reply);
                    // getBoolean throws when error is missing or not a boolean, and the outer
                    // catch then only prints the trace.
                    boolean error = obj.getBoolean("error");
                    _01_start startScreen = (_01_start) this.target;
                    try {
                        Toast toast;
                        if (!error) {
                            JSONObject user = obj.getJSONObject("user");
                            // If user field 1 is anything other than the text 0, the method
                            // returns before a toast is built; only 0 leads to the restart below.
                            if (!user.getString("1").equals("0")) {
                                return;
                            }
                            // The current _01_start is finished and a fresh one is started from
                            // its context, so the start screen is rebuilt from scratch.
                            startScreen.finish();
                            startScreen.startActivity(new Intent(startScreen, _01_start.class));
                            toast = Toast.makeText(startScreen, "انجام شد", Toast.LENGTH_LONG);
                        } else {
                            String errorMsg = obj.getString("error_msg");
                            if (errorMsg.contains("01")) {
                                errorMsg = "لطفا ورودی های خود را کنترل کنید!";
                                toast = Toast.makeText(startScreen, errorMsg, Toast.LENGTH_LONG);
                            } else if (errorMsg.contains("02")) {
                                errorMsg = "تکراری است";
                                toast = Toast.makeText(startScreen, errorMsg, Toast.LENGTH_LONG);
                            } else {
                                toast = Toast.makeText(startScreen, errorMsg, Toast.LENGTH_LONG);
                            }
                        }
                        // Both the success path and every error path assign toast, so show() runs
                        // whenever control gets here.
                        toast.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                // The cast sits outside the try, so a wrong target throws ClassCastException out
                // of onResponse instead of reaching the catch.
                _02_chat chat = (_02_chat) this.target;
                try {
                    JSONObject obj = new JSONObject(reply);
                    boolean error = obj.getBoolean("error");
                    String msg;
                    if (!error) {
                        JSONObject user = obj.getJSONObject("user");
                        msg = user.getString("1");
                        // A field 1 value of shod gives the short message. Any other value is
                        // quoted inside the longer message, so abc appears as 《abc》 after
                        // chatName.
                        if (msg.equals("shod")) {
                            msg = chat.chatName + " - شوت شد";
                        } else {
                            msg = chat.chatName + " - توسط 《" + msg + "》 شوت شده است!";
                        }
                    } else {
                        msg = obj.getString("error_msg");
                        if (msg.contains("01")) {
                            msg = "لطفا ورودی های خود را کنترل کنید!";
                        } else if (msg.contains("02")) {
                            msg = "تکراری است";
                        }
                    }
                    Toast.makeText(chat, msg, Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    // A malformed reply still shows a fixed toast, unlike roles 5, 12 and 14,
                    // which only print the trace.
                    Toast.makeText(chat, "شوت شد", Toast.LENGTH_LONG).show();
                }
                break;
            case 7:
                _05_khandan1b pm = (_05_khandan1b) this.target;
                try {
                    JSONArray arr = new JSONArray(reply);
                    // Reset before the loop so that only this reply's rows are concatenated and stored.
                    pm.responseDump = "";
                    // This runs only after the reply parsed as an array, so a non-array reply
                    // leaves the stored messages untouched. A row that fails later leaves only the
                    // rows inserted before it.
                    pm.database.execSQL("DELETE FROM TABLE_PM2 ");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject item = arr.getJSONObject(i);
                        // Each row's id and fields s1 to s15 are appended as labelled lines, with
                        // a blank line between rows.
                        pm.responseDump += " id: " + item.getString("id") + "\n s1: " + item.getString("s1") + "\n s2: " + item.getString("s2") + "\n s3: " + item.getString("s3") + "\n s4: " + item.getString("s4") + "\n s5: " + item.getString("s5") + "\n s6: " + item.getString("s6") + "\n s7: " + item.getString("s7") + "\n s8: " + item.getString("s8") + "\n s9: " + item.getString("s9") + "\n s10: " + item.getString("s10") + "\n s11: " + item.getString("s11") + "\n s12: " + item.getString("s12") + "\n s13: " + item.getString("s13") + "\n s14: " + item.getString("s14") + "\n s15: " + item.getString("s15") + "\n\n";
                        pm.rowS1 = item.getString("s1");
                        pm.rowS2 = item.getString("s2");
                        pm.rowS3 = item.getString("s3");
                        pm.rowS4 = item.getString("s4");
                        pm.rowS5 = item.getString("s5");
                        pm.rowS6 = item.getString("s6");
                        pm.rowS7 = item.getString("s7");
                        pm.rowS8 = item.getString("s8");
                        pm.rowS9 = item.getString("s9");
                        pm.rowS10 = item.getString("s10");
                        pm.rowS11 = item.getString("s11");
                        pm.rowS12 = item.getString("s12");
                        pm.rowS13 = item.getString("s13");
                        pm.rowS14 = item.getString("s14");
                        pm.rowS15 = item.getString("s15");
                        // getString turns a JSON null into the text null, so rows whose s2 is null
                        // are not inserted, though they still appear in responseDump.
                        if (!pm.rowS2.equals("null")) {
                            try {
                                // Bind arguments keep the server strings out of the SQL text. Only
                                // s1 to s15 are stored; id is not.
                                pm.database.execSQL("INSERT INTO TABLE_PM2 (s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{pm.rowS1, pm.rowS2, pm.rowS3, pm.rowS4, pm.rowS5, pm.rowS6, pm.rowS7, pm.rowS8, pm.rowS9, pm.rowS10, pm.rowS11, pm.rowS12, pm.rowS13, pm.rowS14, pm.rowS15});
                                // The list is reloaded after each successful insert, and once more
                                // after the loop.
                                _05_khandan1b.loadPmList(pm);
                            } catch (Exception e) {
                                // A failed insert or reload shows inbox-3 for that row, and the
                                // loop goes on to the next row.
                                Toast.makeText(pm, "inbox-3", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    // An empty reply shows a toast and clicks prevText; loadPmList still runs
                    // afterwards on the emptied table.
                    if (arr.length() == 0) {
                        Toast.makeText(pm, "پیامی پیدا نشد", Toast.LENGTH_LONG).show();
                        pm.prevText.callOnClick();
                    }
                    _05_khandan1b.loadPmList(pm);
                } catch (JSONException e) {
                    // Any JSONException, including a missing key in a row, ends the loop; rows
                    // inserted before it stay in the table.
                    Toast.makeText(pm, "خطا", Toast.LENGTH_LONG).show();
                }
                break;
            case 8:
                fillBannedList(reply);
                break;
            case 9:
                fillManagerList(reply);
                break;
            case 10:
                fillColourHolderList(reply);
                break;
            case 11:
                fillColourSellerList(reply);
                break;
            case 12:
                try {
                    JSONObject obj = new JSONObject(reply);
                    boolean error = obj.getBoolean("error");
                    _16_masdodan masdodan = (_16_masdodan) this.target;
                    try {
                        if (!error) {
                            Toast.makeText(masdodan.getApplicationContext(), "آزاد شد", Toast.LENGTH_LONG).show();
                            // After the success toast, which uses the application context, a
                            // simulated click runs whatever listener bref has.
                            masdodan.bref.callOnClick();
                        } else {
                            String errMsg = obj.getString("error_msg");
                            Toast toast;
                            if (errMsg.contains("01")) {
                                errMsg = "لطفا ورودی های خود را کنترل کنید!";
                                toast = Toast.makeText(masdodan.getApplicationContext(), errMsg, Toast.LENGTH_LONG);
                            } else if (errMsg.contains("02")) {
                                errMsg = "تکراری است";
                                toast = Toast.makeText(masdodan.getApplicationContext(), errMsg, Toast.LENGTH_LONG);
                            } else {
                                toast = Toast.makeText(masdodan.getApplicationContext(), errMsg, Toast.LENGTH_LONG);
                            }
                            toast.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                fillNewsList(reply);
                break;
            case 14:
                showWheelTickets(reply);
                break;
            default:
                // The cast is outside the try, so any role whose target is not a zedcoin_daran
                // throws ClassCastException here.
                zedcoin_daran w = (zedcoin_daran) this.target;
                try {
                    JSONArray arr = new JSONArray(reply);
                    w.rowCount = arr.length();
                    w.userCodes = new String[arr.length()];
                    w.labels = new String[arr.length()];
                    w.names = new String[arr.length()];
                    w.keys = new String[arr.length()];
                    w.amounts = new String[arr.length()];
                    w.balances = new String[arr.length()];
                    w.codes = new String[arr.length()];
                    w.addresses = new String[arr.length()];
                    w.networks = new String[arr.length()];
                    w.statuses = new String[arr.length()];
                    w.times = new String[arr.length()];
                    w.types = new String[arr.length()];
                    w.owners = new String[arr.length()];
                    w.notes = new String[arr.length()];
                    w.walletBalances = new String[arr.length()];
                    w.hashes = new String[arr.length()];
                    w.extras = new String[arr.length()];
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject item = arr.getJSONObject(i);
                        w.recordId = item.getString("id");
                        w.label = item.getString("s1");
                        // Read and discarded; a missing s2 still throws and ends the parse.
                        item.getString("s2");
                        w.key = item.getString("s3");
                        w.value = item.getString("s4");
                        w.amount = item.getString("s5");
                        w.balance = item.getString("s6");
                        w.code = item.getString("s7");
                        w.address = item.getString("s8");
                        w.network = item.getString("s9");
                        w.status = item.getString("s10");
                        w.time = item.getString("s11");
                        w.type = item.getString("s12");
                        w.owner = item.getString("s13");
                        w.note = item.getString("s14");
                        w.hash = item.getString("s15");
                        String extra = item.getString("s16");
                        // The s4 value goes into both names and amounts. After that, each array
                        // takes the scratch field read one key earlier, so balances gets s5,
                        // walletBalances gets s14 and extras gets s16.
                        w.userCodes[i] = w.recordId;
                        w.labels[i] = w.label;
                        w.names[i] = w.value;
                        w.keys[i] = w.key;
                        w.amounts[i] = w.value;
                        w.balances[i] = w.amount;
                        w.codes[i] = w.balance;
                        w.addresses[i] = w.code;
                        w.networks[i] = w.address;
                        w.statuses[i] = w.network;
                        w.times[i] = w.status;
                        w.types[i] = w.time;
                        w.owners[i] = w.type;
                        w.notes[i] = w.owner;
                        w.walletBalances[i] = w.note;
                        w.hashes[i] = w.hash;
                        w.extras[i] = extra;
                    }
                    w.setListAdapter(new WalletAdapter(w));
                    w.titleLabel.setText("کیف پول داران : " + w.rowCount);
                    w.progressBar.setVisibility(ProgressBar.INVISIBLE);
                    w.progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                } catch (JSONException e) {
                    // A parse error leaves the earlier adapter and title in place.
                    Toast.makeText(w, "inbox_17", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Handles every Volley error the same way: whatever the status, the EmojiLotteryActivity
     * target ends up showing the same wallet error text.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.toString();
        NetworkResponse networkResponse = volleyError.networkResponse;
        // networkResponse is null when no HTTP reply arrived, for example on a timeout or with no
        // connection, and then only the message line below runs.
        if (networkResponse != null) {
            int httpStatus = networkResponse.statusCode;
            new String(networkResponse.data);
        }
        // getTvWallet is a static accessor that takes the activity, so this listener works only
        // with an EmojiLotteryActivity target.
        EmojiLotteryActivity.getTvWallet((EmojiLotteryActivity) this.target).setText("خطا در دریافت کیف پول");
    }

    /**
     * Marks req as delivered and posts the delivery through the ExecutorDelivery built in the
     * Handler constructor.
     */
    public void postResponse(Request<?> req, com.android.volley.Response<?> response, Runnable runnable) {
        // postResponse marks req delivered while holding the request's lock, so other code that
        // synchronizes on it sees the change, then adds the "post-response" marker and posts.
        ((ExecutorDelivery) this.target).postResponse(req, response, runnable);
    }

    /**
     * Returns a parser to the pool. Clearing its data and header first means a pooled parser keeps
     * no references from its last use.
     */
    public synchronized void release(GifHeaderParser gifHeaderParser) {
        // clear() runs inside the synchronized method, before the offer, so no other thread can
        // take this parser from the deque before it is cleared.
        gifHeaderParser.clear();
        ((ArrayDeque) this.target).offer(gifHeaderParser);
    }

    /**
     * Passes the activity result straight to the wrapped Function1.
     */
    @Override
    public void onActivityResult(Object o) {
        ((Function1) this.target).invoke(o);
    }

    /**
     * OkHttp calls this on its own worker thread when the call fails with an I/O error or is
     * cancelled, so any UI work has to be posted.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        switch (this.role) {
            case 15:
                // e.getMessage() can be null, in which case the text null is appended to the
                // message.
                String errorMessage1 = "خطا در دریافت کلید بازار: " + e.getMessage();
                get_server_start.showError((get_server_start) this.target, errorMessage1);
                break;
            default:
                poolaki p = (poolaki) this.target;
                // runOnUiThread moves the report onto the main thread; the trailing 1 is passed
                // through to PurchaseReportFailureRunnable unchanged.
                p.runOnUiThread(new PurchaseReportFailureRunnable(p, e, 1));
                break;
        }
    }

    /**
     * OkHttp calls this for any HTTP reply, error statuses included, and isSuccessful() decides
     * the branch. An IOException from reading the body propagates back to OkHttp.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Object obj = this.target;
        switch (this.role) {
            case 15:
                ResponseBody body1 = response.body();
                String str2;
                // A missing body becomes an empty string, and the JSONObject parse below then
                // throws into the catch.
                if (body1 == null || (str2 = body1.string()) == null) {
                    str2 = "";
                }
                get_server_start g = (get_server_start) obj;
                String errorMsg;
                if (response.isSuccessful()) {
                    // errorMsg is preset to the processing message, so a JSONException falls
                    // through to showError with that text.
                    errorMsg = "خطا در پردازش کلید بازار!";
                    try {
                        JSONObject json = new JSONObject(str2);
                        // optString returns the fallback when rsaPublicKey is absent, so a missing
                        // key does not throw at this step.
                        String base64Key = json.optString("rsaPublicKey", "");
                        int version = get_server_start.keyVersion;
                        // Throws NullPointerException here if the screen is null, before any
                        // decoding happens.
                        g.getClass();
                        // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 throws
                        // IllegalArgumentException, which the JSONException catch below does not
                        // handle.
                        byte[] arr = Base64.decode(base64Key, 0);
                        Charset charset = StandardCharsets.UTF_8;
                        String key = new String(arr, charset);
                        ca keyFile = new ca(key);
                        y8 keyReader = new y8(keyFile);
                        g.cipher = new x8(g, keyReader);
                        g.initializeCipher();
                        // Returning here skips showError, which is reached only through the
                        // failure paths.
                        return;
                    } catch (JSONException e) {
                        // malformed reply: report the processing error below
                    }
                } else {
                    // A status outside 200 to 299 gets the fetch error text without the body being
                    // parsed.
                    errorMsg = "خطا در دریافت کلید بازار!";
                }
                get_server_start.showError(g, errorMsg);
                break;
            default:
                ResponseBody body = response.body();
                // The body is read here on OkHttp's thread, because string() does blocking I/O and
                // the body can be consumed only once. A missing body passes null on.
                String respStr = body != null ? body.string() : null;
                Activity activity = (poolaki) obj;
                // The response, the fixed 9, the body text and the activity are handed to
                // PurchaseReportReplyRunnable, which runs on the UI thread.
                activity.runOnUiThread(new PurchaseReportReplyRunnable(response, 9, respStr, activity));
                break;
        }
    }

    /**
     * Executor role (3). The ExecutorDelivery wraps the handler, and postResponse() posts deliveries through it.
     */
    public ScreenResponseHandler(Handler handler) {
        this.role = 3;
        this.target = new ExecutorDelivery(handler);
    }

    /**
     * General role: role picks the branch in onResponse(String), onFailure and onResponse(Call, Response), and target must be the
     * matching screen.
     */
    public ScreenResponseHandler(Object target, int role) {
        // Nothing ties role to target here; a mismatch surfaces only when a callback casts target.
        this.role = role;
        this.target = target;
    }

    /**
     * Reader role (1). limit must lie between 0 and bytes.length, or limit() throws
     * IllegalArgumentException.
     */
    public ScreenResponseHandler(byte[] bytes, int limit) {
        this.role = 1;
        // The cast to Buffer calls the limit method declared on Buffer, which exists on every Java
        // version. Big-endian order makes getInt16() read the high byte first.
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }
}
