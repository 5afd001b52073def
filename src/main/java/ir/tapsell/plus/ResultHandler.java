/*
 * Routes replies from Volley, OkHttp and a colour picker to the screen object stored in target,
 * and type picks which screen's logic runs. Volley string replies are parsed as JSON and written
 * back into that screen. Depending on type, the data goes to SQLite tables, into parallel arrays
 * that a list adapter reads, into a toast, or into a wheel spin started on a new thread. OkHttp
 * replies either pass a public key to a payment object or save server values in SharedPreferences
 * and refresh the screen. The same two final fields, target and type, are read by every callback.
 * A type that matches no case falls to the default branch, which assumes a particular screen class
 * for target.
 */
package ir.tapsell.plus;

import allah.reza.peste.ColorListAdapter;
import allah.reza.peste.MasdodanListAdapter;
import allah.reza.peste.OwnerListAdapterAlt;
import allah.reza.peste._01_start;
import allah.reza.peste._03_inbox;
import allah.reza.peste._05_khandan1a;
import allah.reza.peste._11_coloran;
import allah.reza.peste._13_daemian;
import allah.reza.peste._16_masdodan;
import allah.reza.peste.ahang;
import allah.reza.peste.chart;
import allah.reza.peste.gardoone_b1;
import allah.reza.peste.gardoone_b2;
import allah.reza.peste.get_server_start;
import allah.reza.peste.html;
import allah.reza.peste.poolaki.poolaki;
import allah.reza.peste.zedcoin;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.data.DataRewinder;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves one target and one type, and both are fixed at construction. The instance
 * can be handed to any of the four callback interfaces it implements. Each callback casts target
 * to the class its branch expects, so a target of the wrong class for that type ends in a
 * ClassCastException at the cast.
 */
public final class ResultHandler implements DataRewinder, com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener, Callback {

    // Selects which screen's callback this instance handles
    public final int type;

    /**
     * This is the object every callback acts on. Its runtime class must match the branch chosen by
     * type: for example zedcoin for the default Volley branch, _03_inbox for type 4,
     * get_server_start for type 12, and a String for type 2 in toString.
     */
    public final Object target;

    /**
     * No check is made here that target suits type. A bad pairing only shows up when a callback
     * casts target.
     */
    public ResultHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The DataRewinder side hands back the same target it was built with, with no rewinding or
     * copying.
     */
    @Override
    public Object rewindAndGet() {
        return target;
    }

    /**
     * Nothing is held that needs releasing, so cleanup has no work to do.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Parses a Volley string reply and updates the screen held in target. Types 4 to 11 and 13
     * have their own cases. Every other value, including 0 to 3 and 12, runs the default branch,
     * which casts target to zedcoin. In most branches a JSONException ends the work for that reply
     * partway through, with only a stack trace or a toast.
     */
    @Override
    public void onResponse(String json) {
        switch (type) {
            default: {
                zedcoin activity = (zedcoin) target;
                try {
                    // Both getBoolean("error") and the later lookups throw JSONException when the
                    // key is missing or the text is not a JSON object. The catch below then only
                    // prints a stack trace, and show() is not called.
                    JSONObject data = new JSONObject(json);
                    boolean error = data.getBoolean("error");
                    // Only a reply without error must carry a user object; an error reply goes
                    // straight to its error_msg below.
                    JSONObject user = error ? null : data.getJSONObject("user");
                    if (!error) {
                        // Only the exact text "yes" in key "1" counts as success. Either way
                        // show() is still called, and the non-"yes" path shows a toast first.
                        if (user.getString("1").equals("yes")) {
                            activity.show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "سکه های شما کم است!", Toast.LENGTH_LONG).show();
                            activity.show();
                        }
                    } else {
                        String msg = data.getString("error_msg");
                        // The checks are substring tests run in order, so an error_msg holding
                        // both codes, such as "01,02", gets the first toast. Any other message is
                        // shown as it was received.
                        if (msg.contains("01")) {
                            Toast.makeText(activity.getApplicationContext(), "لطفا ورودی های خود را کنترل کنید!", Toast.LENGTH_LONG).show();
                        } else if (msg.contains("02")) {
                            Toast.makeText(activity.getApplicationContext(), "تکراری است", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                // The type-4 reply is a JSON array of rows with keys id and s1 to s15. Each row is
                // appended to responseDump and saved to two tables. A missing key in any row
                // throws JSONException, which stops the loop and skips finishLoading.
                _03_inbox activity = (_03_inbox) target;
                JSONArray jsonarray;
                try {
                    jsonarray = new JSONArray(json);
                    // The dump is emptied before each reply, so it only ever holds the rows of the
                    // latest reply.
                    activity.responseDump = "";
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        activity.responseDump = activity.responseDump + " id: " + jsonobject.getString("id")
                                + "\n s1: " + jsonobject.getString("s1")
                                + "\n s2: " + jsonobject.getString("s2")
                                + "\n s3: " + jsonobject.getString("s3")
                                + "\n s4: " + jsonobject.getString("s4")
                                + "\n s5: " + jsonobject.getString("s5")
                                + "\n s6: " + jsonobject.getString("s6")
                                + "\n s7: " + jsonobject.getString("s7")
                                + "\n s8: " + jsonobject.getString("s8")
                                + "\n s9: " + jsonobject.getString("s9")
                                + "\n s10: " + jsonobject.getString("s10")
                                + "\n s11: " + jsonobject.getString("s11")
                                + "\n s12: " + jsonobject.getString("s12")
                                + "\n s13: " + jsonobject.getString("s13")
                                + "\n s14: " + jsonobject.getString("s14")
                                + "\n s15: " + jsonobject.getString("s15")
                                + "\n\n";
                        // These activity fields are overwritten on every pass, so after the loop
                        // they hold the last row of the array.
                        activity.rowS1 = jsonobject.getString("s1");
                        activity.rowS2 = jsonobject.getString("s2");
                        activity.rowS3 = jsonobject.getString("s3");
                        activity.rowS4 = jsonobject.getString("s4");
                        activity.rowS5 = jsonobject.getString("s5");
                        activity.rowS6 = jsonobject.getString("s6");
                        activity.rowS7 = jsonobject.getString("s7");
                        activity.rowS8 = jsonobject.getString("s8");
                        activity.rowS9 = jsonobject.getString("s9");
                        activity.rowS10 = jsonobject.getString("s10");
                        activity.rowS11 = jsonobject.getString("s11");
                        activity.rowS12 = jsonobject.getString("s12");
                        activity.rowS13 = jsonobject.getString("s13");
                        activity.rowS14 = jsonobject.getString("s14");
                        activity.rowS15 = jsonobject.getString("s15");
                        // A JSON null in s2 reads back as the text "null". Rows like that are
                        // skipped without a toast, unlike in case 5.
                        if (!activity.rowS2.equals("null")) {
                            String sql;
                            // The order of values matches the column list s1 to s15 in both INSERT
                            // statements, and both statements use this same array.
                            Object[] values = {
                                    activity.rowS1,
                                    activity.rowS2,
                                    activity.rowS3,
                                    activity.rowS4,
                                    activity.rowS5,
                                    activity.rowS6,
                                    activity.rowS7,
                                    activity.rowS8,
                                    activity.rowS9,
                                    activity.rowS10,
                                    activity.rowS11,
                                    activity.rowS12,
                                    activity.rowS13,
                                    activity.rowS14,
                                    activity.rowS15
                            };
                            sql = "INSERT INTO TABLE_PM (s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15) VALUES " +
                                    "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                            try {
                                // A failed PM insert only shows a toast. The inbox block below
                                // still runs for the same row.
                                activity.database.execSQL(sql, values);
                            } catch (Exception e) {
                                Toast.makeText(activity, "inbox-3", Toast.LENGTH_LONG).show();
                            }
                            try {
                                // The delete then insert on s1 keeps one TABLE_INBOX row per s1
                                // value, while TABLE_PM gains a row on every arrival. For example,
                                // if the same s1 comes in two replies, TABLE_PM has two rows and
                                // TABLE_INBOX has one.
                                sql = "DELETE FROM TABLE_INBOX WHERE s1 = ? ";
                                activity.database.execSQL(sql, new Object[]{activity.rowS1});
                                sql = "INSERT INTO TABLE_INBOX (s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15) VALUES " +
                                        "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                activity.database.execSQL(sql, values);
                                // The same fixed row of TABLE_ATAN is set once for each stored
                                // row. Its value does not depend on the row data.
                                sql = "UPDATE TABLE_ATAN SET s1 = 'pm_1' WHERE ID = '11'";
                                activity.database.execSQL(sql);
                            } catch (Exception e) {
                                Toast.makeText(activity, "inbox-4", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    // This runs after the loop even when the array is empty. It does not run when
                    // parsing throws, because the catch only shows a toast.
                    activity.finishLoading();
                } catch (JSONException e) {
                    Toast.makeText(activity, "inbox_17", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 5: {
                // Both tables are cleared before the reply is parsed. A malformed reply therefore
                // still leaves them empty, and the catch below only shows a toast.
                _05_khandan1a activity = (_05_khandan1a) target;
                try {
                    activity.database.execSQL("DELETE FROM TABLE_INBOX2 ");
                    activity.database.execSQL("DELETE FROM TABLE_pm2 ");
                } catch (Exception e) {
                    Toast.makeText(activity, "inbox-4", Toast.LENGTH_LONG).show();
                }
                JSONArray jsonarray;
                try {
                    jsonarray = new JSONArray(json);
                    activity.responseDump = "";
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // Each row is appended to responseDump as a text dump, which starts empty for
                        // every response.
                        activity.responseDump = activity.responseDump + " id: " + jsonobject.getString("id")
                                + "\n s1: " + jsonobject.getString("s1")
                                + "\n s2: " + jsonobject.getString("s2")
                                + "\n s3: " + jsonobject.getString("s3")
                                + "\n s4: " + jsonobject.getString("s4")
                                + "\n s5: " + jsonobject.getString("s5")
                                + "\n s6: " + jsonobject.getString("s6")
                                + "\n s7: " + jsonobject.getString("s7")
                                + "\n s8: " + jsonobject.getString("s8")
                                + "\n s9: " + jsonobject.getString("s9")
                                + "\n s10: " + jsonobject.getString("s10")
                                + "\n s11: " + jsonobject.getString("s11")
                                + "\n s12: " + jsonobject.getString("s12")
                                + "\n s13: " + jsonobject.getString("s13")
                                + "\n s14: " + jsonobject.getString("s14")
                                + "\n s15: " + jsonobject.getString("s15")
                                + "\n\n";
                        activity.rowS1 = jsonobject.getString("s1");
                        activity.rowS2 = jsonobject.getString("s2");
                        activity.rowS3 = jsonobject.getString("s3");
                        activity.rowS4 = jsonobject.getString("s4");
                        activity.rowS5 = jsonobject.getString("s5");
                        activity.rowS6 = jsonobject.getString("s6");
                        activity.rowS7 = jsonobject.getString("s7");
                        activity.rowS8 = jsonobject.getString("s8");
                        activity.rowS9 = jsonobject.getString("s9");
                        activity.rowS10 = jsonobject.getString("s10");
                        activity.rowS11 = jsonobject.getString("s11");
                        activity.rowS12 = jsonobject.getString("s12");
                        activity.rowS13 = jsonobject.getString("s13");
                        activity.rowS14 = jsonobject.getString("s14");
                        activity.rowS15 = jsonobject.getString("s15");
                        // A JSON null s2 arrives as the text "null". Such rows only show a
                        // toast and are not stored.
                        if (activity.rowS2.equals("null")) {
                            Toast.makeText(activity, "null", Toast.LENGTH_LONG).show();
                        } else {
                            String sql;
                            Object[] values = {
                                    activity.rowS1,
                                    activity.rowS2,
                                    activity.rowS3,
                                    activity.rowS4,
                                    activity.rowS5,
                                    activity.rowS6,
                                    activity.rowS7,
                                    activity.rowS8,
                                    activity.rowS9,
                                    activity.rowS10,
                                    activity.rowS11,
                                    activity.rowS12,
                                    activity.rowS13,
                                    activity.rowS14,
                                    activity.rowS15
                            };
                            // Only TABLE_INBOX2 receives rows, with no delete by s1, so two rows
                            // in one reply with the same s1 are both stored. TABLE_pm2 is only
                            // cleared in this case.
                            sql = "INSERT INTO TABLE_INBOX2 (s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15) VALUES " +
                                    "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                            try {
                                // The TABLE_ATAN update is in the same try as the insert, so it is
                                // skipped when the insert throws.
                                activity.database.execSQL(sql, values);
                                sql = "UPDATE TABLE_ATAN SET s1 = 'pm_1' WHERE ID = '11'";
                                activity.database.execSQL(sql);
                            } catch (Exception e) {
                                Toast.makeText(activity, "inbox-4", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    // For an empty array, callOnClick runs whatever click listener prevText has.
                    // The progress bar is still hidden and the list is still loaded just after.
                    if (jsonarray.length() == 0) {
                        Toast.makeText(activity, "پیامی پیدا نشد", Toast.LENGTH_LONG).show();
                        activity.prevText.callOnClick();
                    }
                    // INVISIBLE: the bar keeps its layout space.
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    // This is called after all inserts, so the list is built from the TABLE_INBOX2
                    // rows that were just written.
                    _05_khandan1a.loadInboxList(activity);
                } catch (JSONException e) {
                    Toast.makeText(activity, "خطا", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 6: {
                // Type 6 fills one array per column, each indexed by row, for the colour list. The
                // adapter and title are only set once every row has parsed.
                _11_coloran activity = (_11_coloran) target;
                JSONArray jsonarray;
                try {
                    jsonarray = new JSONArray(json);
                    // rowCount holds the number of rows. Every array below is sized from it, so
                    // index i lines up across all of them for the same row.
                    activity.rowCount = jsonarray.length();
                    activity.userCodes = new String[activity.rowCount];
                    activity.s1Values = new String[activity.rowCount];
                    activity.names = new String[activity.rowCount];
                    activity.s3Values = new String[activity.rowCount];
                    // s4 is stored twice, in names and s4Values, so the two arrays always
                    // hold equal values.
                    activity.s4Values = new String[activity.rowCount];
                    activity.s5Values = new String[activity.rowCount];
                    activity.s6Values = new String[activity.rowCount];
                    activity.s7Values = new String[activity.rowCount];
                    activity.s8Values = new String[activity.rowCount];
                    activity.s9Values = new String[activity.rowCount];
                    activity.s10Values = new String[activity.rowCount];
                    activity.gradientStarts = new String[activity.rowCount];
                    activity.gradientEnds = new String[activity.rowCount];
                    activity.textColors = new String[activity.rowCount];
                    activity.s14Values = new String[activity.rowCount];
                    activity.s15Values = new String[activity.rowCount];
                    activity.colourCodes = new String[activity.rowCount];
                    // If any row lacks a key, getString throws. The arrays are then left partly
                    // filled, and the adapter, title and progress bar are not touched.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        activity.rowId = jsonobject.getString("id");
                        activity.rowS1 = jsonobject.getString("s1");
                        // s2 must be present but is not stored
                        jsonobject.getString("s2");
                        activity.rowS3 = jsonobject.getString("s3");
                        activity.rowS4 = jsonobject.getString("s4");
                        activity.rowS5 = jsonobject.getString("s5");
                        activity.rowS6 = jsonobject.getString("s6");
                        activity.rowS7 = jsonobject.getString("s7");
                        activity.rowS8 = jsonobject.getString("s8");
                        activity.rowS9 = jsonobject.getString("s9");
                        activity.rowS10 = jsonobject.getString("s10");
                        activity.rowS11 = jsonobject.getString("s11");
                        activity.rowS12 = jsonobject.getString("s12");
                        activity.rowS13 = jsonobject.getString("s13");
                        activity.rowS14 = jsonobject.getString("s14");
                        activity.rowS15 = jsonobject.getString("s15");
                        String s16 = jsonobject.getString("s16");
                        activity.userCodes[i] = activity.rowId;
                        activity.s1Values[i] = activity.rowS1;
                        activity.names[i] = activity.rowS4;
                        activity.s3Values[i] = activity.rowS3;
                        activity.s4Values[i] = activity.rowS4;
                        activity.s5Values[i] = activity.rowS5;
                        activity.s6Values[i] = activity.rowS6;
                        activity.s7Values[i] = activity.rowS7;
                        activity.s8Values[i] = activity.rowS8;
                        activity.s9Values[i] = activity.rowS9;
                        activity.s10Values[i] = activity.rowS10;
                        // Columns s11, s12 and s13 go into gradientStarts, gradientEnds and
                        // textColors. s16 goes into colourCodes. The other columns go into arrays
                        // named after their key.
                        activity.gradientStarts[i] = activity.rowS11;
                        activity.gradientEnds[i] = activity.rowS12;
                        activity.textColors[i] = activity.rowS13;
                        activity.s14Values[i] = activity.rowS14;
                        activity.s15Values[i] = activity.rowS15;
                        activity.colourCodes[i] = s16;
                    }
                    // The adapter is created only after every array entry is set, and is given the
                    // activity it reads from.
                    activity.setListAdapter(new ColorListAdapter(activity));
                    // The title ends with the row count, so a 3-row reply shows the label followed
                    // by 3.
                    activity.titleText.setText("رنگ\u200cداران عمومی : " + activity.rowCount);
                    activity.progressBar.setVisibility(View.INVISIBLE);
                } catch (JSONException e) {
                    Toast.makeText(activity, "inbox_17", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 7: {
                // Type 7 has the same shape as type 6, but s11 to s16 go into arrays named after
                // their keys and the owner list adapter is used.
                _13_daemian activity = (_13_daemian) target;
                JSONArray jsonarray;
                try {
                    jsonarray = new JSONArray(json);
                    // rowCount holds the row count and sizes every array. A response of 3 rows
                    // gives arrays of length 3 indexed 0..2.
                    activity.rowCount = jsonarray.length();
                    activity.userCodes = new String[activity.rowCount];
                    activity.s1Values = new String[activity.rowCount];
                    activity.names = new String[activity.rowCount];
                    activity.s3Values = new String[activity.rowCount];
                    activity.s4Values = new String[activity.rowCount];
                    activity.s5Values = new String[activity.rowCount];
                    activity.s6Values = new String[activity.rowCount];
                    activity.s7Values = new String[activity.rowCount];
                    activity.s8Values = new String[activity.rowCount];
                    activity.s9Values = new String[activity.rowCount];
                    activity.s10Values = new String[activity.rowCount];
                    activity.s11Values = new String[activity.rowCount];
                    activity.s12Values = new String[activity.rowCount];
                    activity.s13Values = new String[activity.rowCount];
                    activity.s14Values = new String[activity.rowCount];
                    activity.s15Values = new String[activity.rowCount];
                    activity.s16Values = new String[activity.rowCount];
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        activity.rowId = jsonobject.getString("id");
                        activity.rowS1 = jsonobject.getString("s1");
                        // s2 must be present but is not stored
                        jsonobject.getString("s2");
                        activity.rowS3 = jsonobject.getString("s3");
                        activity.rowS4 = jsonobject.getString("s4");
                        activity.rowS5 = jsonobject.getString("s5");
                        activity.rowS6 = jsonobject.getString("s6");
                        activity.rowS7 = jsonobject.getString("s7");
                        activity.rowS8 = jsonobject.getString("s8");
                        activity.rowS9 = jsonobject.getString("s9");
                        activity.rowS10 = jsonobject.getString("s10");
                        activity.rowS11 = jsonobject.getString("s11");
                        activity.rowS12 = jsonobject.getString("s12");
                        activity.rowS13 = jsonobject.getString("s13");
                        activity.rowS14 = jsonobject.getString("s14");
                        activity.rowS15 = jsonobject.getString("s15");
                        String s16 = jsonobject.getString("s16");
                        activity.userCodes[i] = activity.rowId;
                        activity.s1Values[i] = activity.rowS1;
                        // names and s4Values both take s4, so for any row i they hold the same
                        // value.
                        activity.names[i] = activity.rowS4;
                        activity.s3Values[i] = activity.rowS3;
                        activity.s4Values[i] = activity.rowS4;
                        activity.s5Values[i] = activity.rowS5;
                        activity.s6Values[i] = activity.rowS6;
                        activity.s7Values[i] = activity.rowS7;
                        activity.s8Values[i] = activity.rowS8;
                        activity.s9Values[i] = activity.rowS9;
                        activity.s10Values[i] = activity.rowS10;
                        activity.s11Values[i] = activity.rowS11;
                        activity.s12Values[i] = activity.rowS12;
                        activity.s13Values[i] = activity.rowS13;
                        activity.s14Values[i] = activity.rowS14;
                        activity.s15Values[i] = activity.rowS15;
                        activity.s16Values[i] = s16;
                    }
                    // The list is set only after the loop finishes. A JSONException part way
                    // through leaves the previous adapter in place.
                    activity.setListAdapter(new OwnerListAdapterAlt(activity));
                    activity.titleLabel.setText("ضد شوت دائمی داران : " + activity.rowCount);
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    // Besides being hidden, the progress bar gets zero-by-zero layout parameters,
                    // so it gives up its space in the LinearLayout. In case 6 it is only hidden.
                    activity.progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                } catch (JSONException e) {
                    Toast.makeText(activity, "خطا", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 8: {
                // Type 8 fills the same set of arrays as type 7 for the blocked list and uses its
                // own adapter, title and loading bar.
                _16_masdodan activity = (_16_masdodan) target;
                JSONArray jsonarray;
                try {
                    jsonarray = new JSONArray(json);
                    // rowCount holds the row count. Every array below
                    // is sized from it.
                    activity.rowCount = jsonarray.length();
                    activity.userCodes = new String[activity.rowCount];
                    activity.s1Values = new String[activity.rowCount];
                    activity.names = new String[activity.rowCount];
                    activity.s3Values = new String[activity.rowCount];
                    activity.s4Values = new String[activity.rowCount];
                    activity.s5Values = new String[activity.rowCount];
                    activity.s6Values = new String[activity.rowCount];
                    activity.s7Values = new String[activity.rowCount];
                    activity.s8Values = new String[activity.rowCount];
                    activity.s9Values = new String[activity.rowCount];
                    activity.s10Values = new String[activity.rowCount];
                    activity.s11Values = new String[activity.rowCount];
                    activity.s12Values = new String[activity.rowCount];
                    activity.s13Values = new String[activity.rowCount];
                    activity.s14Values = new String[activity.rowCount];
                    activity.s15Values = new String[activity.rowCount];
                    activity.s16Values = new String[activity.rowCount];
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        activity.rowId = jsonobject.getString("id");
                        activity.rowS1 = jsonobject.getString("s1");
                        // s2 must be present but is not stored
                        jsonobject.getString("s2");
                        activity.rowS3 = jsonobject.getString("s3");
                        activity.rowS4 = jsonobject.getString("s4");
                        activity.rowS5 = jsonobject.getString("s5");
                        activity.rowS6 = jsonobject.getString("s6");
                        activity.rowS7 = jsonobject.getString("s7");
                        activity.rowS8 = jsonobject.getString("s8");
                        activity.rowS9 = jsonobject.getString("s9");
                        activity.rowS10 = jsonobject.getString("s10");
                        activity.rowS11 = jsonobject.getString("s11");
                        activity.rowS12 = jsonobject.getString("s12");
                        activity.rowS13 = jsonobject.getString("s13");
                        activity.rowS14 = jsonobject.getString("s14");
                        activity.rowS15 = jsonobject.getString("s15");
                        // s16 lands only in s16Values and is kept in a local, not a field.
                        String sixteenthNote = jsonobject.getString("s16");
                        activity.userCodes[i] = activity.rowId;
                        activity.s1Values[i] = activity.rowS1;
                        // names and s4Values both take s4, so they always hold equal values
                        // for a row.
                        activity.names[i] = activity.rowS4;
                        activity.s3Values[i] = activity.rowS3;
                        activity.s4Values[i] = activity.rowS4;
                        activity.s5Values[i] = activity.rowS5;
                        activity.s6Values[i] = activity.rowS6;
                        activity.s7Values[i] = activity.rowS7;
                        activity.s8Values[i] = activity.rowS8;
                        activity.s9Values[i] = activity.rowS9;
                        activity.s10Values[i] = activity.rowS10;
                        activity.s11Values[i] = activity.rowS11;
                        activity.s12Values[i] = activity.rowS12;
                        activity.s13Values[i] = activity.rowS13;
                        activity.s14Values[i] = activity.rowS14;
                        activity.s15Values[i] = activity.rowS15;
                        activity.s16Values[i] = sixteenthNote;
                    }
                    // The adapter is built after every row is stored, so it sees arrays of length
                    // rowCount with every slot set.
                    activity.setListAdapter(new MasdodanListAdapter(activity));
                    activity.title.setText("مسدودشدگان : " + activity.rowCount);
                    activity.loadingBar.setVisibility(View.INVISIBLE);
                    // As in case 7, zero-size layout parameters collapse the bar so it takes no
                    // room.
                    activity.loadingBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                } catch (JSONException e) {
                    Toast.makeText(activity, "خطا", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 9: {
                // Type 9 gives feedback only. A success whose status in key "1" is exactly "0"
                // shows a toast, and any other status shows nothing.
                JSONObject jsonobject = null;
                try {
                    jsonobject = new JSONObject(json);
                    boolean error = jsonobject.getBoolean("error");
                    if (!error) {
                        // When error is false, a missing user object or key "1" throws
                        // JSONException, which only prints a stack trace.
                        String status = jsonobject.getJSONObject("user").getString("1");
                        if (status.equals("0")) {
                            Toast.makeText(((ahang) target), "انجام شد", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        String msg = jsonobject.getString("error_msg");
                        if (msg.contains("01")) {
                            Toast.makeText(((ahang) target), "لطفا ورودی های خود را کنترل کنید!", Toast.LENGTH_LONG).show();
                        } else if (msg.contains("02")) {
                            Toast.makeText(((ahang) target), "تکراری است", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(((ahang) target), msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 10: {
                // Type 10 does nothing visible on success. Reading the user object only makes a
                // missing one throw, and that just prints a stack trace.
                JSONObject jsonobject;
                try {
                    jsonobject = new JSONObject(json);
                    boolean error = jsonobject.getBoolean("error");
                    if (!error) {
                        jsonobject.getJSONObject("user");
                    } else {
                        String msg = jsonobject.getString("error_msg");
                        if (msg.contains("01")) {
                            Toast.makeText(((chart) target), "لطفا ورودی های خود را کنترل کنید!", Toast.LENGTH_LONG).show();
                        } else if (msg.contains("02")) {
                            Toast.makeText(((chart) target), "تکراری است", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(((chart) target), msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 11: {
                // Type 11 starts the wheel spin when the server allows it. Otherwise it shows a
                // dialog or an error toast.
                gardoone_b1 activity = (gardoone_b1) target;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean error = jsonObject.getBoolean("error");

                    if (!error) {
                        JSONObject userObject = jsonObject.getJSONObject("user");
                        // All three keys must be present even when spinning is not allowed. A
                        // missing one throws, and the catch shows the error dialog.
                        String prize = userObject.getString("1");
                        String rank = userObject.getString("g");
                        String spinAllowed = userObject.getString("2");

                        // Only the exact text "yes" in key "2" allows a spin. Any other value
                        // opens the activity's error dialog.
                        if (spinAllowed.equals("yes")) {
                            final gardoone_b2 wheelView = activity.wheel;
                            final View spinButton = activity.spinButton;
                            final TextView titleText = activity.titleText;
                            final ImageView backgroundImage = activity.backgroundImage;
                            final LinearLayout rootLayout = activity.rootLayout;
                            // The rotation is set to zero before the isSpinning test, so it is
                            // reset even when a spin is already running.
                            wheelView.rotation = 0.0f;
                            // While isSpinning is true, a second reply starts no new thread, and
                            // nothing else happens after the rotation reset.
                            if (!wheelView.isSpinning) {
                                wheelView.isSpinning = true;
                                // Disabling and hiding the button keeps the user from asking for
                                // another spin while this one runs.
                                spinButton.setEnabled(false);
                                spinButton.setVisibility(View.INVISIBLE);
                                // isInEditMode is true only inside a layout preview, and the sound
                                // is skipped there. A null player is also skipped.
                                if (!wheelView.isInEditMode()) {
                                    MediaPlayer sound = wheelView.spinSound;
                                    if (sound != null) sound.start();
                                }

                                // The spin runs on its own thread, so this callback returns at
                                // once. prize and rank come from the user object read above.
                                new Thread(new WheelSpinTask(wheelView, prize, backgroundImage, titleText, rank, rootLayout, 0)).start();
                            }
                        } else {
                            activity.showErrorDialog();
                        }
                    } else {
                        String msg = jsonObject.getString("error_msg");
                        if (msg.contains("01")) {
                            Toast.makeText(activity, "لطفا ورودی های خود را کنترل کنید!", Toast.LENGTH_LONG).show();
                        } else if (msg.contains("02")) {
                            Toast.makeText(activity, "تکراری است", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply both prints the trace and opens the error dialog, unlike
                    // the other JSON cases, which only print.
                    activity.showErrorDialog();
                }
                break;
            }
            case 13: {
                // Type 13 follows type 10 exactly, with target cast to html for the error toasts.
                JSONObject jsonobject;
                try {
                    jsonobject = new JSONObject(json);
                    boolean error = jsonobject.getBoolean("error");
                    if (!error) {
                        jsonobject.getJSONObject("user");
                    } else {
                        String msg = jsonobject.getString("error_msg");
                        if (msg.contains("01")) {
                            Toast.makeText(((html) target), "لطفا ورودی های خود را کنترل کنید!", Toast.LENGTH_LONG).show();
                        } else if (msg.contains("02")) {
                            Toast.makeText(((html) target), "تکراری است", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(((html) target), msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    // Colour-picker result for a Preference target (no interface of this class declares it).
    public void onColorSelected(int color) {
        // This has no case labels, so every type runs this branch and target must always be a
        // Preference.
        switch (type) {
            default: {
                Preference preference = (Preference) target;
                // The colour is persisted only when the preference's change listener, if any,
                // accepts it. Otherwise the preference is left as it was.
                if (preference.getOnPreferenceChangeListener() == null || preference.getOnPreferenceChangeListener().onPreferenceChange(preference, Integer.valueOf(color))) {
                    // A write happens only when there is an editor and the preference is
                    // persistent and has a key. If any of these fails, the colour is silently
                    // dropped.
                    SharedPreferences.Editor editor = preference.getEditor();
                    // apply() commits to memory at once and writes to disk in the background, and
                    // it reports no error.
                    if (editor != null && preference.isPersistent() && preference.hasKey()) editor.putInt(preference.getKey(), color).apply();
                }
                break;
            }
        }
    }

    /**
     * Every Volley error, whatever type holds, casts target to _01_start. It shows a connection
     * toast and then hands control back to the activity's launchLoop.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        _01_start activity = (_01_start) target;
        Toast.makeText(activity, "خطای اتصال", Toast.LENGTH_LONG).show();
        _01_start.launchLoop(activity);
    }

    /**
     * The default branch checks its arguments and reads the message but does nothing else. Only
     * type 12 tells the screen about the failure.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        switch (type) {
            default: {
                // checkNotNullParameter throws if the argument is null, so a null call or
                // exception stops here before anything else runs.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                e.getMessage();
                break;
            }
            case 12: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                // String concatenation turns a null message into the text "null", so the error
                // text is never cut short.
                String errorMessage = (
                        "خطا در دریافت اطلاعات سرور: " +
                        e.getMessage()
                );
                get_server_start.showError((get_server_start) target, errorMessage);
                break;
            }
        }
    }

    /**
     * Handles an OkHttp reply. Type 12 loads the user's server data, and every other type passes a
     * key to the payment object. Everything is wrapped so that any Throwable, checked or not,
     * leaves the method as it was thrown.
     */
    @Override
    public void onResponse(Call call, Response response) {
        try {
            switch (type) {
                default: {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    ResponseBody body = response.body();
                    // ResponseBody.string() reads the whole body and closes it. A missing body
                    // counts as an empty string, which then fails JSON parsing if the reply was
                    // successful.
                    String responseString = body != null ? body.string() : "";
                    // Unsuccessful replies end here with nothing shown. A malformed successful
                    // body throws JSONException, which is passed out through sneakyThrow.
                    if (response.isSuccessful()) {
                        // optString gives "" for a missing key, so checkNotNull never throws here.
                        // The key string goes through decryptPublicKey first, and its result goes
                        // to initPayment.
                        String rsaPublicKey = new JSONObject(responseString).optString("rsaPublicKey", "");
                        Intrinsics.checkNotNull(rsaPublicKey);
                        ((poolaki) (target)).initPayment(((poolaki) (target)).decryptPublicKey(rsaPublicKey));
                    }
                    break;
                }
                case 12: {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // The success branches return straight away. Only a parse failure or a non-2xx
                    // status reaches showError at the end, and each of those sets errorMessage
                    // first.
                    String errorMessage;
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        String responseString = body != null ? body.string() : "";
                        try {
                            JSONObject json = new JSONObject(responseString);
                            // areEqual compares without throwing on null. A missing status becomes
                            // "", so any reply without status "success" takes the not-found path.
                            boolean isSuccess = Intrinsics.areEqual(json.optString("status"), "success");
                            // This path hides the progress indicator, reports that no user was
                            // found, and applies a zero state with empty item sets. It does not
                            // touch SharedPreferences.
                            if (!isSuccess) {
                                ((get_server_start) target).hideProgress();
                                ((get_server_start) target).showStatus("کاربر یافت نشد!", false, false);
                                ((get_server_start) target).applyPurchaseState("0", "0", "0", "اشتراک ندارید", Collections.emptySet(), Collections.emptySet());
                            } else {
                                // Each value defaults to "0" when its key is missing. That matches
                                // the zero state used in the not-found branch.
                                String magham = json.optString("magham", "0");
                                String sticker = json.optString("sticker", "0");
                                String color = json.optString("color", "0");
                                SharedPreferences sharedPreferences = ((get_server_start) target).sharedPreferences;
                                // preferences is checked before every use. The Intrinsics call is
                                // expected to throw; throw null ends the branch, and if it ever
                                // returned, a NullPointerException would follow.
                                if (sharedPreferences == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                    throw null;
                                }
                                // The three values are written together with one apply(), so they
                                // are always saved as a group.
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("magham", magham);
                                editor.putString("sticker", sticker);
                                editor.putString("color", color);
                                editor.apply();
                                ((get_server_start) target).showStatus("اطلاعات سرور با موفقیت ذخیره شد", false, false);
                                Intrinsics.checkNotNull(magham);
                                Intrinsics.checkNotNull(sticker);
                                Intrinsics.checkNotNull(color);
                                SharedPreferences sharedPreferences1 = ((get_server_start) target).sharedPreferences;
                                if (sharedPreferences1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                    throw null;
                                }
                                // These reads use the in-memory values, so the three strings just
                                // applied are visible at once. Only eshterak and the two sets come
                                // from earlier saves.
                                String eshterak = sharedPreferences1.getString("eshterak", "اشتراک ندارید");
                                Intrinsics.checkNotNull(eshterak);
                                SharedPreferences sharedPreferences2 = ((get_server_start) target).sharedPreferences;
                                if (sharedPreferences2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                    throw null;
                                }
                                // getStringSet returns the stored set, or an empty set when the
                                // key has never been written.
                                Set<String> purchasedItems = sharedPreferences2.getStringSet("KEY_PURCHASED_ITEMS", Collections.emptySet());
                                Intrinsics.checkNotNull(purchasedItems);
                                SharedPreferences sharedPreferences3 = ((get_server_start) target).sharedPreferences;
                                if (sharedPreferences3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                    throw null;
                                }
                                Set<String> subscribedItems = sharedPreferences3.getStringSet("KEY_SUBSCRIBED_ITEMS", Collections.emptySet());
                                Intrinsics.checkNotNull(subscribedItems);
                                ((get_server_start) target).applyPurchaseState(magham, sticker, color, eshterak, purchasedItems, subscribedItems);
                            }
                            ((get_server_start) target).isLoaded = true;
                            ((get_server_start) target).refreshUi();
                            return;
                        } catch (JSONException e) {
                            // Parse failures turn into a fixed message that goes to showError
                            // below. Exceptions other than JSONException still go out through
                            // sneakyThrow.
                            errorMessage = "خطا در پردازش اطلاعات سرور!";
                        }
                    } else {
                        // The HTTP status code is appended, for example 500 gives the message
                        // followed by 500. The unread body is closed.
                        response.close();
                        // close() frees the body that was never read. code() still works after
                        // closing, so for example a 404 ends the message with 404.
                        errorMessage = "خطا در دریافت اطلاعات سرور! کد: " + response.code();
                    }
                    // This is reached only for a non-2xx status or a body that is not valid JSON.
                    get_server_start.showError((get_server_start) target, errorMessage);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Type 2 wraps the target in angle brackets and needs target to be a String, or the cast
     * throws. All other types use Object's default text.
     */
    @Override
    public String toString() {
        switch (type) {
            case 0: {
                return super.toString();
            }
            case 1: {
                return super.toString();
            }
            case 2: {
                String sb = "<" + (String) target + ">";
                return sb;
            }
            default: {
                return super.toString();
            }
        }
    }

    // Rethrows checked exceptions from the callback without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast to T into no check at run time, so the original Throwable
        // is rethrown unchanged. The RuntimeException return type lets callers write "throw
        // sneakyThrow(t)" so the compiler sees that the branch ends.
        throw (T) thrown;
    }
}
