/*
 * Dispatches server replies, HTTP failures and in-app billing calls for many screens through one
 * handler class. An int mode, fixed at construction, picks the branch each callback takes and the
 * type the untyped target field is cast to. Volley string replies are parsed as JSON into fields,
 * arrays, list adapters, toasts or database rows of the target activity. OkHttp replies are handed
 * to the UI thread or used to start a payment. The class also serves as a Volley HTTP stack built
 * on HttpURLConnection, launches billing buy intents and keeps a small bounded pool, and a mode
 * paired with the wrong target type fails with ClassCastException.
 */
package ir.tapsell.plus;

import allah.reza.peste.CharkhandeganListAdapter;
import allah.reza.peste.EmojiLotteryActivity;
import allah.reza.peste.OwnerListAdapter;
import allah.reza.peste.PlainListAdapterAlt;
import allah.reza.peste.UserListAdapter;
import allah.reza.peste.ZirabianAdapter;
import allah.reza.peste._01_start;
import allah.reza.peste._02_chat;
import allah.reza.peste._05_khandan2;
import allah.reza.peste._06_mahrom;
import allah.reza.peste._09_karbaran;
import allah.reza.peste._12_makhfian;
import allah.reza.peste._15_magham_f;
import allah.reza.peste.__14_Rang_Saz;
import allah.reza.peste.charkhandegan;
import allah.reza.peste.gardoone_b1;
import allah.reza.peste.gardoone_m1;
import allah.reza.peste.gardoone_m2;
import allah.reza.peste.poolaki.poolaki;
import allah.reza.peste.poolaki.poolaki_token;
import allah.reza.peste.zedcoin;
import allah.reza.peste.zendegi;
import allah.reza.peste.zendegi_buy;
import allah.reza.peste.zirabian;

import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object can be passed to Volley as both success and error listener, to OkHttp as a Callback,
 * and to a Volley queue as its HTTP stack. Which of these roles is meaningful depends on the mode
 * and target it was built with.
 */
public final class ResponseHandler2 extends BaseHttpStack implements com.android.volley.Response.Listener<String>, Callback, com.android.volley.Response.ErrorListener {

    /**
     * Each mode casts this to its own type: an activity for reply handling, a Context for purchase
     * launches, an SSLSocketFactory or null for executeRequest, an ArrayDeque for the pool, or a
     * RequestErrorHandler for the shared instance. Nothing checks the type up front, so a wrong
     * pairing only fails at the cast inside the callback.
     */
    public Object target;
    /**
     * Selects the branch in both onResponse methods, onErrorResponse and onFailure. A value no
     * case names falls to each switch's default branch, which in the String onResponse treats the
     * target as the online-users list screen.
     */
    public int mode;
    /**
     * Volatile so that getInstance's double-checked locking publishes a fully set up handler to
     * other threads.
     */
    public static volatile ResponseHandler2 instance;

    
    /**
     * Reports whether the top stack frame of the throwable's cause, or of the throwable itself
     * when it has no cause, contains ir.tapsell.plus. Only one level of cause is followed, so an
     * SDK exception wrapped twice is judged by the middle wrapper. Frame 0 must exist: an empty
     * stack trace makes the lookup throw ArrayIndexOutOfBoundsException.
     */
    public static boolean isThrownBySdk(Throwable th) {
        Throwable causation;
        if (th.getCause() != null) {
            causation = th.getCause();
        } else {
            causation = th;
        }
        // Every frame of the chosen throwable is printed to standard output before the check, on
        // every call.
        for (StackTraceElement ste : causation.getStackTrace()) System.out.println(ste.toString());
        return causation.getStackTrace()[0].toString().contains("ir.tapsell.plus");
    }

    /**
     * Mode-only constructor. Mode 2 gets a fresh empty ArrayDeque as its target, so acquirePooled
     * and releasePooled have a queue to lock on. Any other mode leaves target null until a caller
     * sets it, as getInstance does for mode 0.
     */
    public ResponseHandler2(int mode) {
        this.mode=mode;
        switch (mode) {
            case 2:
                this.target=new ArrayDeque<>();
                return;
            default:
                return;
        }
    }
    /**
     * Pairs a target with a mode directly; the caller must pass the type that mode casts target to
     * in the callbacks.
     */
    public ResponseHandler2(Object target, int mode) {
        this.mode=mode;
        this.target=target;
    }
    
    /**
     * Mode 5 with a Context target, which is what the launchPurchase methods cast target to when
     * they read the package name. The null check throws before target is assigned.
     */
    public ResponseHandler2(Context context) {
        this.mode=5;
        Intrinsics.checkNotNullParameter(context, "context");
        this.target=context;
    }

    /**
     * Mode 1 keeps only the callback as its target; the purchase token is null-checked but not
     * stored by this object.
     */
    public ResponseHandler2(String purchaseToken, TokenCallback callback) {
        this.mode=1;
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        this.target=callback;
    }

    
    /**
     * Volley success listener: each mode parses value as JSON for a different screen. Most
     * branches catch JSONException themselves, so a malformed reply ends in a toast, a printed
     * stack trace or a recovery call on the screen rather than an exception reaching Volley.
     * Widgets are touched directly, so this must be invoked on the main thread, which is Volley's
     * default delivery thread.
     */
    @Override
    public void onResponse(String value) {
        switch (this.mode) {
            // Emoji purchase reply. With error false the whole object goes to
            // invokeHandleSuccessfulPurchase and the method returns; with error true, error_msg
            // and the object go to invokeHandlePurchaseError. invokeResetUI after the catch blocks
            // is reached only when parsing or either handler throws.
            case 3: {
                String purchaseResult = value;
                EmojiLotteryActivity emojiLotteryActivity = (EmojiLotteryActivity) this.target;
                // The progress bar is hidden (GONE) and the button re-enabled before
                // parsing, so both recover even when parsing fails.
                EmojiLotteryActivity.getProgressBar(emojiLotteryActivity).setVisibility(View.GONE);
                EmojiLotteryActivity.getBtnBuyEmoji(emojiLotteryActivity).setEnabled(true);
                try {
                    JSONObject response = new JSONObject(purchaseResult);
                    response.toString(2);
                    // getBoolean throws JSONException when error is absent or not convertible to a
                    // boolean, which takes the toast-and-clipboard path below.
                    boolean error = response.getBoolean("error");
                    if (!error) {
                        EmojiLotteryActivity.invokeHandleSuccessfulPurchase(emojiLotteryActivity, response);
                    } else {
                        String errorMsg = response.getString("error_msg");
                        EmojiLotteryActivity.invokeHandlePurchaseError(emojiLotteryActivity, errorMsg, response);
                    }
                    return;
                } catch (org.json.JSONException e) {
                    String errorDetails = e.getMessage();
                    e.printStackTrace();
                    String displayMsg = "خطا در پردازش پاسخ سرور: " + errorDetails;
                    Toast.makeText(emojiLotteryActivity, displayMsg, Toast.LENGTH_SHORT).show();
                    ((ClipboardManager) emojiLotteryActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(String.valueOf(displayMsg));
                } catch (Exception e) {
                    e.getMessage();
                    Toast.makeText(emojiLotteryActivity, "خطای ناشناخته: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                EmojiLotteryActivity.invokeResetUI(emojiLotteryActivity);
                return;
            }
            // Credential check reply for the start screen. Success stores typedPassword and
            // returns without calling onCheckFailed. Every error reply and every unparsable reply
            // calls onCheckFailed after its toast.
            case 6: {
                String checkReply = value;
                _01_start startScreen = (_01_start) this.target;
                try {
                    JSONObject response = new JSONObject(checkReply);
                    // A reply without an error key throws here and goes to the server-reply toast
                    // and onCheckFailed.
                    if (!response.getBoolean("error")) {
                        Toast.makeText(startScreen, "اطلاعات صحیح ✅", Toast.LENGTH_LONG).show();
                        // On success the entered value is stored in column s6 of row '1' and
                        // mirrored in ownerPassword, so both stay in step.
                        startScreen.database.execSQL("UPDATE TABLE_ATAN SET s6  = ? WHERE ID = '1'", new Object[]{startScreen.typedPassword});
                        startScreen.ownerPassword = startScreen.typedPassword;
                        return;
                    }
                    // With UNKNOWN as the fallback, a missing error_msg reaches the default toast
                    // instead of throwing. Codes are matched exactly, unlike the contains checks
                    // in other modes: a reply of E03 shows the unknown-error toast, not the
                    // wrong-data one.
                    String errorMsg = response.optString("error_msg", "UNKNOWN");
                    Toast toast = null;
                    switch (errorMsg) {
                        case "DB_ERROR":
                            toast = Toast.makeText(startScreen, "خطای دیتابیس", Toast.LENGTH_LONG);
                            break;
                        case "PN_FILE_NOT_FOUND":
                            toast = Toast.makeText(startScreen, "فایل PN پیدا نشد", Toast.LENGTH_LONG);
                            break;
                        case "02":
                            toast = Toast.makeText(startScreen, "رکورد پیدا نشد", Toast.LENGTH_LONG);
                            break;
                        case "03":
                            toast = Toast.makeText(startScreen, "اطلاعات نادرست است", Toast.LENGTH_LONG);
                            break;
                        case "01":
                            toast = Toast.makeText(startScreen, "ورودی ناقص", Toast.LENGTH_LONG);
                            break;
                        default:
                            toast = Toast.makeText(startScreen, "خطای ناشناخته", Toast.LENGTH_LONG);
                            break;
                    }
                    toast.show();
                    _01_start.onCheckFailed(startScreen);
                } catch (JSONException e) {
                    Toast.makeText(startScreen, "خطای پاسخ سرور", Toast.LENGTH_LONG).show();
                    _01_start.onCheckFailed(startScreen);
                }
                return;
            }
            // Chat send reply. sendingState is set to 0 before parsing, so the screen leaves its
            // sending state on an error reply, a success or malformed JSON alike. Only a success
            // also clears messageText.
            case 7: {
                String sendReply = value;
                _02_chat chatActivity = (_02_chat) this.target;
                try {
                    chatActivity.sendingState = "0";
                    JSONObject json = new JSONObject(sendReply);
                    if (json.getBoolean("error")) {
                        String errorMsg = json.getString("error_msg");
                        // The 01 test runs before the 02 test, so a message containing both, such
                        // as 01-02, shows the input-check text. A message containing neither is
                        // shown as the server sent it.
                        if (errorMsg.contains("01")) {
                            errorMsg = "لطفا ورودی های خود را کنترل کنید!";
                        } else if (errorMsg.contains("02")) {
                            errorMsg = "تکراری است";
                        }
                        Toast.makeText(chatActivity, errorMsg, Toast.LENGTH_LONG).show();
                        return;
                    }
                    chatActivity.messageText = "";
                    chatActivity.sendingState = "0";
                    return;
                } catch (JSONException unused) {
                    Toast.makeText(chatActivity, "chat_3919239", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Inbox download for _05_khandan2. Each row of the JSON array is copied into the rowS
            // fields and, unless its s2 reads null, inserted into TABLE_INBOX2 along with a flag
            // update on TABLE_ATAN row 11. After the loop the progress bar is hidden and loadInbox
            // refreshes the screen from the database.
            case 8: {
                String inboxReply = value;
                _05_khandan2 inboxScreen = (_05_khandan2) this.target;
                int i = 0;
                try {
                    JSONArray jArray = new JSONArray(inboxReply);
                    // responseDump collects a dump of every row, while rowS1..rowS15 end up
                    // holding the last row only.
                    inboxScreen.responseDump = "";
                    while (i < jArray.length()) {
                        try {
                            // All sixteen keys are required: a missing one throws, and the inner
                            // catch then ends the whole handler.
                            JSONObject jObject = jArray.getJSONObject(i);
                            String id = jObject.getString("id");
                            String s1 = jObject.getString("s1");
                            String s2 = jObject.getString("s2");
                            String s3 = jObject.getString("s3");
                            String s4 = jObject.getString("s4");
                            String s5 = jObject.getString("s5");
                            String s6 = jObject.getString("s6");
                            String s7 = jObject.getString("s7");
                            String s8 = jObject.getString("s8");
                            String s9 = jObject.getString("s9");
                            String s10 = jObject.getString("s10");
                            String s11 = jObject.getString("s11");
                            String s12 = jObject.getString("s12");
                            String s13 = jObject.getString("s13");
                            String s14 = jObject.getString("s14");
                            String s15 = jObject.getString("s15");
                            // responseDump grows by one block per row in a fixed id, s1 to s15
                            // layout, with a blank line between rows. Rows later skipped for a
                            // null s2 are included too.
                            inboxScreen.responseDump = inboxScreen.responseDump + " id: " + id + "\n s1: " + s1 + "\n s2: " + s2 + "\n s3: " + s3 + "\n s4: " + s4 + "\n s5: " + s5 + "\n s6: " + s6 + "\n s7: " + s7 + "\n s8: " + s8 + "\n s9: " + s9 + "\n s10: " + s10 + "\n s11: " + s11 + "\n s12: " + s12 + "\n s13: " + s13 + "\n s14: " + s14 + "\n s15: " + s15 + "\n\n";
                            inboxScreen.rowS1 = jObject.getString("s1");
                            inboxScreen.rowS2 = jObject.getString("s2");
                            inboxScreen.rowS3 = jObject.getString("s3");
                            inboxScreen.rowS4 = jObject.getString("s4");
                            inboxScreen.rowS5 = jObject.getString("s5");
                            inboxScreen.rowS6 = jObject.getString("s6");
                            inboxScreen.rowS7 = jObject.getString("s7");
                            inboxScreen.rowS8 = jObject.getString("s8");
                            inboxScreen.rowS9 = jObject.getString("s9");
                            inboxScreen.rowS10 = jObject.getString("s10");
                            inboxScreen.rowS11 = jObject.getString("s11");
                            inboxScreen.rowS12 = jObject.getString("s12");
                            inboxScreen.rowS13 = jObject.getString("s13");
                            inboxScreen.rowS14 = jObject.getString("s14");
                            inboxScreen.rowS15 = jObject.getString("s15");
                            // A row whose s2 is the text null is only toasted, not stored, and the
                            // loop still moves on to the next row.
                            if (inboxScreen.rowS2.equals("null")) {
                                Toast.makeText(inboxScreen, "null", Toast.LENGTH_LONG).show();
                            } else {
                                try {
                                    // Parameters bind in column order s1 through s15. The flag
                                    // update runs once for each stored row with the same effect
                                    // each time. A failed insert or update toasts inbox-4, and the
                                    // loop continues.
                                    inboxScreen.database.execSQL("INSERT INTO TABLE_INBOX2 (s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{inboxScreen.rowS1, inboxScreen.rowS2, inboxScreen.rowS3, inboxScreen.rowS4, inboxScreen.rowS5, inboxScreen.rowS6, inboxScreen.rowS7, inboxScreen.rowS8, inboxScreen.rowS9, inboxScreen.rowS10, inboxScreen.rowS11, inboxScreen.rowS12, inboxScreen.rowS13, inboxScreen.rowS14, inboxScreen.rowS15});
                                    inboxScreen.database.execSQL("UPDATE TABLE_ATAN SET s1 = 'pm_1' WHERE ID = '11'");
                                } catch (Exception e) {
                                    Toast.makeText(inboxScreen, "inbox-4", Toast.LENGTH_LONG).show();
                                }
                            }
                            i++;
                        } catch (JSONException e) {
                            Toast.makeText(inboxScreen, "خطا", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // An empty array toasts and clicks prevLabel, yet still reaches the
                    // progress-bar hide and loadInbox below.
                    if (jArray.length() == 0) {
                        Toast.makeText(inboxScreen, "پیامی پیدا نشد", Toast.LENGTH_LONG).show();
                        inboxScreen.prevLabel.callOnClick();
                    }
                    inboxScreen.progressBar.setVisibility(View.INVISIBLE);
                    _05_khandan2.loadInbox(inboxScreen);
                    return;
                } catch (JSONException e) {
                    Toast.makeText(inboxScreen, "خطا", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Reply for _06_mahrom. Success toasts a done message; errors map 01 and 02 to fixed
            // texts and show any other message verbatim. Toasts use the application context. Parse
            // failures, including a missing error_msg on an error reply, are only printed.
            case 9: {
                String responseBody = value;
                try {
                    JSONObject jsonResponse = new JSONObject(responseBody);
                    boolean error = jsonResponse.getBoolean("error");

                    Context banned = (_06_mahrom) this.target;
                    Toast toast;
                    if (!error) {
                        toast = Toast.makeText(banned.getApplicationContext(), "انجام شد", Toast.LENGTH_LONG);
                    } else {
                        String errorMsg = jsonResponse.getString("error_msg");
                        if (errorMsg.contains("01")) {
                            toast = Toast.makeText(banned.getApplicationContext(), "لطفا ورودی های خود را کنترل کنید!", Toast.LENGTH_LONG);
                        } else if (errorMsg.contains("02")) {
                            toast = Toast.makeText(banned.getApplicationContext(), "تکراری است", Toast.LENGTH_LONG);
                        } else {
                            toast = Toast.makeText(banned.getApplicationContext(), errorMsg, Toast.LENGTH_LONG);
                        }
                    }
                    toast.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Fills the user list of _09_karbaran: sixteen parallel arrays sized to the reply
            // length are filled so that index i comes from row i, and a UserListAdapter is then
            // set over them.
            case 10: {
                String userResponse = value;
                _09_karbaran activity = (_09_karbaran) this.target;
                try {
                    JSONArray users = new JSONArray(userResponse);
                    int count = users.length();

                    // The arrays are replaced before any row is parsed. A JSONException partway
                    // through leaves the later slots null and skips the adapter, title and
                    // progress-bar updates; only the inbox_17 toast follows.
                    activity.userCodes = new String[count];
                    activity.s1Values = new String[count];
                    activity.s2Values = new String[count];
                    activity.s3Values = new String[count];
                    activity.names = new String[count];
                    activity.s5Values = new String[count];
                    activity.s6Values = new String[count];
                    activity.s7Values = new String[count];
                    activity.s8Values = new String[count];
                    activity.s9Values = new String[count];
                    activity.s10Values = new String[count];
                    activity.s11Values = new String[count];
                    activity.s12Values = new String[count];
                    activity.s13Values = new String[count];
                    activity.s14Values = new String[count];
                    activity.ranks = new String[count];

                    for (int i = 0; i < users.length(); i++) {
                        JSONObject user = users.getJSONObject(i);

                        // These fields are overwritten on each pass, so after the loop they hold
                        // the last row's values. s4 feeds names and s15 feeds ranks.
                        activity.rowId = user.getString("id");
                        activity.rowS1 = user.getString("s1");
                        activity.rowS2 = user.getString("s2");
                        activity.rowS3 = user.getString("s3");
                        activity.rowS4 = user.getString("s4");
                        activity.rowS5 = user.getString("s5");
                        activity.rowS6 = user.getString("s6");
                        activity.rowS7 = user.getString("s7");
                        activity.rowS8 = user.getString("s8");
                        activity.rowS9 = user.getString("s9");
                        activity.rowS10 = user.getString("s10");
                        activity.rowS11 = user.getString("s11");
                        activity.totalCount = user.getString("s12");
                        activity.rowS13 = user.getString("s13");
                        activity.rowS14 = user.getString("s14");
                        String userStatus = user.getString("s15");

                        activity.userCodes[i] = activity.rowId;
                        activity.s1Values[i] = activity.rowS1;
                        activity.s2Values[i] = activity.rowS2;
                        activity.s3Values[i] = activity.rowS3;
                        activity.names[i] = activity.rowS4;
                        activity.s5Values[i] = activity.rowS5;
                        activity.s6Values[i] = activity.rowS6;
                        activity.s7Values[i] = activity.rowS7;
                        activity.s8Values[i] = activity.rowS8;
                        activity.s9Values[i] = activity.rowS9;
                        activity.s10Values[i] = activity.rowS10;
                        activity.s11Values[i] = activity.rowS11;
                        activity.s12Values[i] = activity.totalCount;
                        activity.s13Values[i] = activity.rowS13;
                        activity.s14Values[i] = activity.rowS14;
                        activity.ranks[i] = userStatus;
                    }

                    activity.setListAdapter(new UserListAdapter(activity));
                    // The header shows totalCount, which is the last row's s12. With an empty
                    // array the loop never runs, so the value from any earlier load remains.
                    activity.titleLabel.setText("تعداد کاربران : " + activity.totalCount);
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    // Besides hiding the progress bar, zero-by-zero layout params collapse it so
                    // it takes no room in the LinearLayout.
                    activity.progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

                    // pageSpinnerSet makes the page spinner get set up only on the first successful
                    // load.
                    if (activity.pageSpinnerSet == 0) {
                        _09_karbaran.setupPageSpinner(activity);
                        activity.pageSpinnerSet = 1;
                    }
                } catch (JSONException e) {
                    Toast.makeText(activity, "inbox_17", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Hidden-shoot holder list for _12_makhfian, built the same way with seventeen arrays
            // and shown through OwnerListAdapter. rowCount is the reply length and drives the
            // header.
            case 11: {
                String listReply = value;
                _12_makhfian hiddenShootHolders = (_12_makhfian) this.target;
                try {
                    JSONArray arr = new JSONArray(listReply);
                    int counter = arr.length();
                    hiddenShootHolders.rowCount = counter;
                    hiddenShootHolders.userCodes = new String[counter];
                    hiddenShootHolders.s1Values = new String[counter];
                    hiddenShootHolders.names = new String[counter];
                    hiddenShootHolders.s3Values = new String[counter];
                    hiddenShootHolders.s4Values = new String[counter];
                    hiddenShootHolders.s5Values = new String[counter];
                    hiddenShootHolders.s6Values = new String[counter];
                    hiddenShootHolders.s7Values = new String[counter];
                    hiddenShootHolders.s8Values = new String[counter];
                    hiddenShootHolders.s9Values = new String[counter];
                    hiddenShootHolders.s10Values = new String[counter];
                    hiddenShootHolders.s11Values = new String[counter];
                    hiddenShootHolders.s12Values = new String[counter];
                    hiddenShootHolders.s13Values = new String[counter];
                    hiddenShootHolders.s14Values = new String[counter];
                    hiddenShootHolders.s15Values = new String[counter];
                    hiddenShootHolders.s16Values = new String[counter];

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject object = arr.getJSONObject(i);
                        hiddenShootHolders.rowId = object.getString("id");
                        hiddenShootHolders.rowS1 = object.getString("s1");
                        // s2 is read and dropped, but the read still makes s2 required, because
                        // getString throws JSONException when the key is missing.
                        object.getString("s2");
                        hiddenShootHolders.rowS3 = object.getString("s3");
                        hiddenShootHolders.rowS4 = object.getString("s4");
                        hiddenShootHolders.rowS5 = object.getString("s5");
                        hiddenShootHolders.rowS6 = object.getString("s6");
                        hiddenShootHolders.rowS7 = object.getString("s7");
                        hiddenShootHolders.rowS8 = object.getString("s8");
                        hiddenShootHolders.rowS9 = object.getString("s9");
                        hiddenShootHolders.rowS10 = object.getString("s10");
                        hiddenShootHolders.rowS11 = object.getString("s11");
                        hiddenShootHolders.rowS12 = object.getString("s12");
                        hiddenShootHolders.rowS13 = object.getString("s13");
                        hiddenShootHolders.rowS14 = object.getString("s14");
                        hiddenShootHolders.rowS15 = object.getString("s15");
                        String s16 = object.getString("s16");
                        hiddenShootHolders.userCodes[i] = hiddenShootHolders.rowId;
                        hiddenShootHolders.s1Values[i] = hiddenShootHolders.rowS1;
                        // names and s4Values both receive s4, so the two arrays carry the same
                        // strings.
                        hiddenShootHolders.names[i] = hiddenShootHolders.rowS4;
                        hiddenShootHolders.s3Values[i] = hiddenShootHolders.rowS3;
                        hiddenShootHolders.s4Values[i] = hiddenShootHolders.rowS4;
                        hiddenShootHolders.s5Values[i] = hiddenShootHolders.rowS5;
                        hiddenShootHolders.s6Values[i] = hiddenShootHolders.rowS6;
                        hiddenShootHolders.s7Values[i] = hiddenShootHolders.rowS7;
                        hiddenShootHolders.s8Values[i] = hiddenShootHolders.rowS8;
                        hiddenShootHolders.s9Values[i] = hiddenShootHolders.rowS9;
                        hiddenShootHolders.s10Values[i] = hiddenShootHolders.rowS10;
                        hiddenShootHolders.s11Values[i] = hiddenShootHolders.rowS11;
                        hiddenShootHolders.s12Values[i] = hiddenShootHolders.rowS12;
                        hiddenShootHolders.s13Values[i] = hiddenShootHolders.rowS13;
                        hiddenShootHolders.s14Values[i] = hiddenShootHolders.rowS14;
                        hiddenShootHolders.s15Values[i] = hiddenShootHolders.rowS15;
                        hiddenShootHolders.s16Values[i] = s16;
                    }
                    hiddenShootHolders.setListAdapter(new OwnerListAdapter(hiddenShootHolders));
                    hiddenShootHolders.titleLabel.setText("شوت مخفی داران : " + String.valueOf(hiddenShootHolders.rowCount));
                    hiddenShootHolders.progressBar.setVisibility(View.INVISIBLE);
                    hiddenShootHolders.progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                } catch (JSONException e) {
                    Toast.makeText(hiddenShootHolders, "خطا", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Rank-seller list for _15_magham_f, parsed exactly like mode 11 but shown through
            // PlainListAdapterAlt, with loadingBar as its progress view.
            case 12: {
                String response = value;
                _15_magham_f rankSellers = (_15_magham_f) this.target;
                try {
                    JSONArray list = new JSONArray(response);
                    int counter = list.length();
                    // rowCount holds the row count and is what the header shows.
                    rankSellers.rowCount = counter;
                    rankSellers.userCodes = new String[counter];
                    rankSellers.s1Values = new String[counter];
                    rankSellers.names = new String[counter];
                    rankSellers.s3Values = new String[counter];
                    rankSellers.s4Values = new String[counter];
                    rankSellers.s5Values = new String[counter];
                    rankSellers.s6Values = new String[counter];
                    rankSellers.s7Values = new String[counter];
                    rankSellers.s8Values = new String[counter];
                    rankSellers.s9Values = new String[counter];
                    rankSellers.s10Values = new String[counter];
                    rankSellers.s11Values = new String[counter];
                    rankSellers.s12Values = new String[counter];
                    rankSellers.s13Values = new String[counter];
                    rankSellers.s14Values = new String[counter];
                    rankSellers.s15Values = new String[counter];
                    rankSellers.s16Values = new String[counter];
                    int i = 0;
                    while (i < list.length()) {
                        JSONObject obj = list.getJSONObject(i);
                        rankSellers.rowId = obj.getString("id");
                        rankSellers.rowS1 = obj.getString("s1");
                        obj.getString("s2");
                        rankSellers.rowS3 = obj.getString("s3");
                        rankSellers.rowS4 = obj.getString("s4");
                        rankSellers.rowS5 = obj.getString("s5");
                        rankSellers.rowS6 = obj.getString("s6");
                        rankSellers.rowS7 = obj.getString("s7");
                        rankSellers.rowS8 = obj.getString("s8");
                        rankSellers.rowS9 = obj.getString("s9");
                        rankSellers.rowS10 = obj.getString("s10");
                        rankSellers.rowS11 = obj.getString("s11");
                        rankSellers.rowS12 = obj.getString("s12");
                        rankSellers.rowS13 = obj.getString("s13");
                        rankSellers.rowS14 = obj.getString("s14");
                        rankSellers.rowS15 = obj.getString("s15");
                        String s16 = obj.getString("s16");
                        rankSellers.userCodes[i] = rankSellers.rowId;
                        rankSellers.s1Values[i] = rankSellers.rowS1;
                        rankSellers.names[i] = rankSellers.rowS4;
                        rankSellers.s3Values[i] = rankSellers.rowS3;
                        rankSellers.s4Values[i] = rankSellers.rowS4;
                        rankSellers.s5Values[i] = rankSellers.rowS5;
                        rankSellers.s6Values[i] = rankSellers.rowS6;
                        rankSellers.s7Values[i] = rankSellers.rowS7;
                        rankSellers.s8Values[i] = rankSellers.rowS8;
                        rankSellers.s9Values[i] = rankSellers.rowS9;
                        rankSellers.s10Values[i] = rankSellers.rowS10;
                        rankSellers.s11Values[i] = rankSellers.rowS11;
                        rankSellers.s12Values[i] = rankSellers.rowS12;
                        rankSellers.s13Values[i] = rankSellers.rowS13;
                        rankSellers.s14Values[i] = rankSellers.rowS14;
                        rankSellers.s15Values[i] = rankSellers.rowS15;
                        rankSellers.s16Values[i] = s16;
                        i++;
                    }
                    rankSellers.setListAdapter(new PlainListAdapterAlt(rankSellers));
                    rankSellers.titleLabel.setText("مقام فروشان : " + String.valueOf(rankSellers.rowCount));
                    rankSellers.loadingBar.setVisibility(View.INVISIBLE);
                    rankSellers.loadingBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                } catch (JSONException e) {
                    Toast.makeText(rankSellers, "خطا", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Activation reply for __14_Rang_Saz. The user object is fetched before error is
            // checked, so a reply without user only prints a stack trace and shows nothing, even
            // when it is an error reply.
            case 13: {
                String activationReply = value;
                try {
                    JSONObject response = new JSONObject(activationReply);
                    boolean hasError = response.getBoolean("error");
                    JSONObject user = response.getJSONObject("user");
                    Context rangSaz = (__14_Rang_Saz) this.target;
                    try {
                        Toast toast;
                        if (!hasError) {
                            // On success, a user.1 equal to yes shows the activated text; any
                            // other value shows the not-enough-coins text.
                            if (user.getString("1").equals("yes")) {
                                toast = Toast.makeText(rangSaz.getApplicationContext(), "فعال شد", Toast.LENGTH_LONG);
                            } else {
                                toast = Toast.makeText(rangSaz.getApplicationContext(), "سکه های شما کم است!", Toast.LENGTH_LONG);
                            }
                        } else {
                            String errorMessage = response.getString("error_msg");
                            if (errorMessage.contains("01")) {
                                toast = Toast.makeText(rangSaz.getApplicationContext(), "لطفا ورودی های خود را کنترل کنید!", Toast.LENGTH_LONG);
                            } else if (errorMessage.contains("02")) {
                                toast = Toast.makeText(rangSaz.getApplicationContext(), "تکراری است", Toast.LENGTH_LONG);
                            } else {
                                toast = Toast.makeText(rangSaz.getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
                            }
                        }
                        toast.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Top-users list for charkhandegan. Only id, s1, s4 and s15 are read from each row,
            // into four arrays for CharkhandeganListAdapter. The header uses the local count
            // rather than a row field.
            case 14: {
                String topList = value;
                charkhandegan topUsers = (charkhandegan) this.target;
                try {
                    JSONArray jArray = new JSONArray(topList);
                    int count = jArray.length();
                    topUsers.rowCount = count;
                    topUsers.userCodes = new String[count];
                    topUsers.s1Values = new String[count];
                    topUsers.names = new String[count];
                    topUsers.ranks = new String[count];
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        topUsers.rowId = jsonObject.getString("id");
                        topUsers.rowS1 = jsonObject.getString("s1");
                        topUsers.rowS4 = jsonObject.getString("s4");
                        String key = jsonObject.getString("s15");
                        topUsers.userCodes[i] = topUsers.rowId;
                        topUsers.s1Values[i] = topUsers.rowS1;
                        topUsers.names[i] = topUsers.rowS4;
                        topUsers.ranks[i] = key;
                    }
                    topUsers.setListAdapter(new CharkhandeganListAdapter(topUsers));
                    topUsers.titleLabel.setText("برترین ها : " + count);
                    topUsers.progressBar.setVisibility(View.INVISIBLE);
                    topUsers.progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                } catch (JSONException ex) {
                    Toast.makeText(topUsers, "inbox_17", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Ticket summary for gardoone_b1. Success writes user.1 and user.8 into titleText and
            // shows no toast. An error reply toasts using the 01/02 mapping. Missing keys only
            // print a stack trace.
            case 15: {
                String jsonString = value;
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    boolean isError = jsonObject.getBoolean("error");
                    gardoone_b1 gardooneActivity = (gardoone_b1) this.target;
                    try {
                        Toast toast;
                        if (!isError) {
                            JSONObject user = jsonObject.getJSONObject("user");
                            gardooneActivity.titleText.setText("تعداد بلیت های شما : " + user.getString("1") + "\nمقام شما : " + user.getString("8"));
                        } else {
                            String errorMessage = jsonObject.getString("error_msg");
                            if (errorMessage.contains("01")) {
                                toast = Toast.makeText(gardooneActivity, "لطفا ورودی های خود را کنترل کنید!", Toast.LENGTH_LONG);
                            } else if (errorMessage.contains("02")) {
                                toast = Toast.makeText(gardooneActivity, "تکراری است", Toast.LENGTH_LONG);
                            } else {
                                toast = Toast.makeText(gardooneActivity, errorMessage, Toast.LENGTH_LONG);
                            }
                            toast.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Spin reply for gardoone_m1. A success with user.2 equal to yes starts the wheel,
            // with user.1 as the prize and user.g as the rank. Any other user.2, or a parse
            // failure, opens showErrorDialog, and an error reply toasts.
            case 16: {
                String response = value;
                gardoone_m1 gardooneActivity = (gardoone_m1) this.target;
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    boolean error = jsonResponse.getBoolean("error");
                    if (!error) {
                        JSONObject user = jsonResponse.getJSONObject("user");
                        String prize = user.getString("1");
                        String rank = user.getString("g");
                        // Only the exact text yes counts; any other value, including Yes, goes to
                        // showErrorDialog.
                        boolean hasTicket = user.getString("2").equals("yes");
                        if (hasTicket) {
                            // The wheel and its views are read from the activity once, here, and
                            // handed to the spin task so it can update them.
                            gardoone_m2 mainWheel = gardooneActivity.wheel;

                            View spinButton = gardooneActivity.spinButton;
                            TextView resultText = gardooneActivity.resultText;
                            ImageView backgroundImage = gardooneActivity.backgroundImage;
                            LinearLayout container = gardooneActivity.rootLayout;
                            // rotation is reset before the spinning check. A reply that arrives
                            // while the wheel is already turning still zeroes its angle but starts
                            // no second spin.
                            mainWheel.rotation = 0.0F;
                            // spinning is set on this thread before the worker starts, so a second
                            // reply reaching this check starts no other task. The button is
                            // disabled and hidden for the same reason.
                            if (!mainWheel.spinning) {
                                mainWheel.spinning = true;
                                spinButton.setEnabled(false);
                                spinButton.setVisibility(View.INVISIBLE);
                                // The sound plays only at runtime, not in the layout editor's edit
                                // mode, and only when spinSound was created.
                                if (!mainWheel.isInEditMode()) {
                                    MediaPlayer spinSound = mainWheel.spinSound;
                                    if (spinSound != null) {
                                        spinSound.start();
                                    }
                                }
                                // The spin runs on a new thread as variant 1 of WheelSpinTask,
                                // carrying the prize, the rank and the views it updates.
                                new Thread(new WheelSpinTask(mainWheel, prize, backgroundImage, resultText, rank, container, 1)).start();
                            }
                        } else {
                            gardooneActivity.showErrorDialog();
                            return;
                        }
                    } else {
                        Toast errorToast;
                        String errorMsg = jsonResponse.getString("error_msg");
                        
                        if (errorMsg.contains("01")) {
                            errorToast = Toast.makeText(gardooneActivity, "لطفا ورودی های خود را کنترل کنید!", Toast.LENGTH_LONG);
                        } else if (errorMsg.contains("02")) {
                            errorToast = Toast.makeText(gardooneActivity, "تکراری است", Toast.LENGTH_LONG);
                        } else {
                            errorToast = Toast.makeText(gardooneActivity, errorMsg, Toast.LENGTH_LONG);
                        }
                        errorToast.show();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    gardooneActivity.showErrorDialog();
                }
                return;
            }
            // Zedcoin replies are handled in onZedcoinError, for both the success and the error
            // shape.
            case 19:
                onZedcoinError(value);
                return;
            // Every mode not listed above lands here and treats the target as the zirabian
            // online-users screen. counter drives the header, and s10 fills lastSeenTimes.
            default: {
                String response = value;
                zirabian activity = (zirabian) this.target;
                try {
                    JSONArray jSONArray = new JSONArray(response);
                    int length = jSONArray.length();
                    activity.counter = length;
                    activity.userCodes = new String[length];
                    activity.s1Values = new String[length];
                    activity.names = new String[length];
                    activity.s3Values = new String[length];
                    activity.s4Values = new String[length];
                    activity.s5Values = new String[length];
                    activity.s6Values = new String[length];
                    activity.s7Values = new String[length];
                    activity.s8Values = new String[length];
                    activity.s9Values = new String[length];
                    activity.lastSeenTimes = new String[length];
                    activity.s11Values = new String[length];
                    activity.s12Values = new String[length];
                    activity.s13Values = new String[length];
                    activity.s14Values = new String[length];
                    activity.s15Values = new String[length];
                    activity.s16Values = new String[length];
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        activity.rowId = jSONObject.getString("id");
                        activity.rowS1 = jSONObject.getString("s1");
                        jSONObject.getString("s2");
                        activity.rowS3 = jSONObject.getString("s3");
                        activity.rowS4 = jSONObject.getString("s4");
                        activity.rowS5 = jSONObject.getString("s5");
                        activity.rowS6 = jSONObject.getString("s6");
                        activity.rowS7 = jSONObject.getString("s7");
                        activity.rowS8 = jSONObject.getString("s8");
                        activity.rowS9 = jSONObject.getString("s9");
                        activity.rowS10 = jSONObject.getString("s10");
                        activity.rowS11 = jSONObject.getString("s11");
                        activity.rowS12 = jSONObject.getString("s12");
                        activity.rowS13 = jSONObject.getString("s13");
                        activity.rowS14 = jSONObject.getString("s14");
                        activity.rowS15 = jSONObject.getString("s15");
                        String lastValue = jSONObject.getString("s16");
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
                        activity.lastSeenTimes[i] = activity.rowS10;
                        activity.s11Values[i] = activity.rowS11;
                        activity.s12Values[i] = activity.rowS12;
                        activity.s13Values[i] = activity.rowS13;
                        activity.s14Values[i] = activity.rowS14;
                        activity.s15Values[i] = activity.rowS15;
                        activity.s16Values[i] = lastValue;
                    }
                    activity.setListAdapter(new ZirabianAdapter(activity));
                    activity.title.setText("افراد آنلاین : " + String.valueOf(activity.counter));
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    activity.progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                } catch (JSONException e) {
                    Toast.makeText(activity, "inbox_17", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * A success only reads the user object, so a success reply without user merely prints a stack
     * trace. An error reply toasts with the shared 01/02 mapping on the zedcoin screen, and target
     * is cast only on that path.
     */
    private void onZedcoinError(Object value) {
        String errorResponse = (String) value;
        try {
            JSONObject response = new JSONObject(errorResponse);
            boolean isError = response.getBoolean("error");
            if (!isError) {
                response.getJSONObject("user");
            } else {
                String errorMessage = response.getString("error_msg");
                zedcoin zedcoinActivity = (zedcoin) this.target;

                Toast errorToast;
                if (errorMessage.contains("01")) {
                    errorToast = Toast.makeText(zedcoinActivity, "لطفا ورودی های خود را کنترل کنید!", Toast.LENGTH_LONG);
                } else if (errorMessage.contains("02")) {
                    errorToast = Toast.makeText(zedcoinActivity, "تکراری است", Toast.LENGTH_LONG);
                } else {
                    errorToast = Toast.makeText(zedcoinActivity, errorMessage, Toast.LENGTH_LONG);
                }
                errorToast.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Volley failure listener. Mode 20 toasts on the zendegi screen, and every other mode casts
     * the target to zendegi_buy. The VolleyError's message is read but not shown in either case.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        switch (this.mode) {
            case 20: {
                error.getMessage();
                zendegi lifeScreen = (zendegi) this.target;
                String errorText = "خطا در دریافت دارایی\u200cها";
                Toast.makeText(lifeScreen, errorText, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                error.getMessage();
                // getTvWallet is a static accessor taking the screen; here the failure replaces
                // the wallet text instead of raising a toast.
                zendegi_buy.getTvWallet((zendegi_buy) this.target).setText("کیف پول: خطا در دریافت");
                return;
            }
        }
    }

    /**
     * OkHttp failure callback, which OkHttp runs on a background thread. Mode 17 hands the
     * exception to FailureRunnable variant 0 via runOnUiThread so the poolaki screen can touch its
     * views. Other modes only null-check the arguments and read the message.
     */
    @Override
    public void onFailure(Call call, IOException ex) {
        switch (this.mode) {
            case 17: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(ex, "e");
                poolaki poolaki = (poolaki) this.target;
                poolaki.runOnUiThread(new FailureRunnable(poolaki, ex, 0));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(ex, "e");
                ex.getMessage();
                return;
            }
        }
    }

    /**
     * OkHttp response callback, also run on a background thread. Mode 17 posts either the body
     * text or, for a non-2xx status, the response itself to the poolaki screen's UI thread. Every
     * other mode treats the target as poolaki_token and starts a payment from the rsaPublicKey
     * field.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (this.mode) {
            case 17: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // isSuccessful covers codes 200 to 299. A 404, for example, goes to
                // RequestRunnable variant 29 together with the unread response.
                if (response.isSuccessful()) {
                    String responseStr = "";
                    ResponseBody body = response.body();
                    // A null body leaves the empty string. string() reads the whole body and
                    // closes it, and OkHttp allows that only once per response.
                    if (body != null) {
                        responseStr = body.string();
                    }
                    poolaki poolaki = (poolaki) this.target;
                    // ResponseRunnable gets the text that was already read here on the background
                    // thread, not the body itself.
                    poolaki.runOnUiThread(new ResponseRunnable(responseStr, poolaki));
                } else {
                    poolaki poolaki = (poolaki) this.target;
                    poolaki.runOnUiThread(new RequestRunnable(poolaki, response, 29));
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // The body is read before the status check, so it is consumed even for failed
                // responses, which are then dropped without any callback.
                String responseStr = "";
                ResponseBody body = response.body();
                if (body != null) {
                    responseStr = body.string();
                }
                if (response.isSuccessful()) {
                    try {
                        JSONObject obj = new JSONObject(responseStr);
                        // A missing rsaPublicKey yields an empty string that still goes to
                        // decryptPublicKey and initPayment. Malformed JSON is ignored and the
                        // screen is not told.
                        String key = obj.optString("rsaPublicKey", "");
                        Intrinsics.checkNotNullExpressionValue(key, "optString(...)");
                        poolaki_token tokenActivity = (poolaki_token) this.target;
                        // Both calls run on OkHttp's background thread, not on the UI thread.
                        tokenActivity.initPayment(tokenActivity.decryptPublicKey(key));
                    } catch (JSONException ignored) {}
                }
                return;
            }
        }
    }

    public static ResponseHandler2 getInstance() {
        // Created lazily, once, under the class lock; the shared instance is a mode-0 handler
        // whose target is a RequestErrorHandler.
        if (instance == null) {
            synchronized (ResponseHandler2.class) {
                if (instance == null) {
                    ResponseHandler2 handler = new ResponseHandler2(0);
                    handler.target = new RequestErrorHandler(9);
                    // The target is assigned before the handler is published to the volatile
                    // field, so no thread can see the shared instance with a null target.
                    instance = handler;
                }
            }
        }
        return instance;
    }

    /**
     * Starts a purchase through getBuyIntent at billing API version 3 when the product has no
     * dynamic price token; with a token it reports failure through failureCallback at once. A
     * non-zero response code reports failure, and a bundle without BUY_INTENT calls queryWrapper.
     * Otherwise the PendingIntent's IntentSender goes to intentSenderCallback, while a null bundle
     * from the service ends the call with no callback at all.
     */
    public void launchPurchase(PurchaseRequest request, IInAppBillingService billingService, QueryWrapper queryWrapper) throws RemoteException {
        ProductDetails product = request.product;
        String dynamicPriceToken = product.dynamicPriceToken;
        Function1 resultFunction = request.failureCallback;
        if (dynamicPriceToken == null || dynamicPriceToken.length() == 0) {
            Context context = (Context) this.target;
            Bundle response = null;
            // The fourth and fifth arguments are the purchase type text and the product payload.
            Bundle bundle = billingService.getBuyIntent(3, context.getPackageName(), product.productId, request.purchaseType.getType(), product.payload);
            if (bundle != null) {
                // areEqual compares against a boxed Integer 0, so only exactly Integer 0 passes. A
                // missing code, or a zero of another type such as Long, counts as failure.
                if (!Intrinsics.areEqual(bundle.get("RESPONSE_CODE"), 0)) {
                    PurchaseResult result = new PurchaseResult();
                    resultFunction.invoke(result);
                    new PurchaseError(4);
                    bundle = null;
                }
                response = bundle;
            }
            if (response != null) {
                // After a passing response code, the presence of BUY_INTENT decides which one of
                // queryWrapper or intentSenderCallback runs.
                if (response.getParcelable("BUY_INTENT") == null) {
                    queryWrapper.invoke();
                    response = null;
                }
                if (response != null) {
                    Parcelable buyIntent = response.getParcelable("BUY_INTENT");
                    PendingIntent pendingIntent = (PendingIntent) buyIntent;
                    if (pendingIntent != null) {
                        IntentSender intentSender = pendingIntent.getIntentSender();
                        Intrinsics.checkNotNullExpressionValue(intentSender, "purchaseIntent.intentSender");
                        request.intentSenderCallback.invoke(intentSender);
                    }
                }
            }
        } else {
            // Because getBuyIntent takes no extra parameters bundle, a product with a dynamic
            // price token is reported as a failure; launchPurchaseV3 is the variant that sends the
            // token.
            resultFunction.invoke(new PurchaseResult());
            new PurchaseError(3);
        }
    }

    /**
     * Same flow as launchPurchase but over getBuyIntentV2. BUY_INTENT is read as a plain Intent
     * and handed to intentCallback rather than to an IntentSender callback.
     */
    public void launchPurchaseV2(PurchaseRequest request, IInAppBillingService billingService, QueryWrapper queryWrapper) throws RemoteException {
        ProductDetails product = request.product;
        String dynamicPriceToken = product.dynamicPriceToken;
        Function1 resultFunction = request.failureCallback;
        if (dynamicPriceToken == null || dynamicPriceToken.length() == 0) {
            Context context = (Context) this.target;
            Bundle response = null;
            Bundle buyIntentV2 = billingService.getBuyIntentV2(3, context.getPackageName(), product.productId, request.purchaseType.getType(), product.payload);

            if (buyIntentV2 != null) {
                Object responseCode = buyIntentV2.get("RESPONSE_CODE");
                if (!Intrinsics.areEqual(responseCode, 0)) {
                    PurchaseResult result = new PurchaseResult();
                    resultFunction.invoke(result);
                    new PurchaseError(4);
                    buyIntentV2 = null;
                }
                response = buyIntentV2;
            }

            if (response != null) {
                Parcelable buyIntentParcel = response.getParcelable("BUY_INTENT");
                if (buyIntentParcel == null) {
                    queryWrapper.invoke();
                    response = null;
                }

                if (response != null) {
                    // BUY_INTENT is read a second time; the cast to Intent throws
                    // ClassCastException if the service stored a PendingIntent there instead.
                    buyIntentParcel = response.getParcelable("BUY_INTENT");
                    Intent buyIntent = (Intent) buyIntentParcel;
                    if (buyIntent != null) {
                        request.intentCallback.invoke(buyIntent);
                    }
                }
            }
        } else {
            resultFunction.invoke(new PurchaseResult());
            new PurchaseError(3);
        }
    }

    /**
     * Uses getBuyIntentV3 without the dynamic-price check. The token, even when null, and the
     * short-edges cutout flag travel in the extra params bundle. Response-code and BUY_INTENT
     * handling match launchPurchaseV2, including silence when the service returns a null bundle.
     */
    public void launchPurchaseV3(PurchaseRequest request, IInAppBillingService billingService, QueryWrapper queryWrapper) throws RemoteException {
        Bundle params = new Bundle();
        ProductDetails product = request.product;
        params.putString("DYNAMIC_PRICE_TOKEN", product.dynamicPriceToken);
        params.putBoolean("CUTOUT_MODE_IS_SHORT_EDGES", product.shortEdgesCutout);

        Object context = this.target;
        String packageName = ((Context) context).getPackageName();
        String skuId = product.productId;
        String productType = product.payload;

        Bundle response = billingService.getBuyIntentV3(3, packageName, skuId, productType, params);
        Bundle finalResult = null;

        if (response != null) {
            Object responseCode = response.get("RESPONSE_CODE");
            if (!Intrinsics.areEqual(responseCode, 0)) {
                PurchaseResult purchaseResult = new PurchaseResult();
                request.failureCallback.invoke(purchaseResult);
                new PurchaseError(4);
                response = null;
            }
            finalResult = response;
        }

        if (finalResult != null) {
            Parcelable parcel = finalResult.getParcelable("BUY_INTENT");
            if (parcel == null) {
                queryWrapper.invoke();
                finalResult = null;
            }

            if (finalResult != null) {
                parcel = finalResult.getParcelable("BUY_INTENT");
                Intent buyIntent = (Intent) parcel;
                if (buyIntent != null) {
                    request.intentCallback.invoke(buyIntent);
                }
            }
        }
    }

    /**
     * Turns HttpURLConnection's name-to-values map into Volley Header pairs, one pair per value. A
     * name with two values, such as two Set-Cookie lines, yields two entries. The list is presized
     * to the number of names and grows for names with several values.
     */
    public static ArrayList<Header> flattenHeaders(Map<String, List<String>> headers) {
        ArrayList<Header> result = new ArrayList<>(headers.size());

        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String headerName = entry.getKey();

            // HttpURLConnection reports the status line under a null key; skipping it keeps only
            // real headers.
            if (headerName == null) continue;

            for (String headerValue : entry.getValue()) {
                Header pair = new Header(headerName, headerValue);
                result.add(pair);
            }
        }

        return result;
    }

    /**
     * Must run before the response is requested, since setDoOutput has to precede getOutputStream.
     * A Content-Type already set from the request headers is kept, and only otherwise is the
     * request's body content type used. That is why executeRequest sets headers before the method
     * and body.
     */
    public static void writeRequestBody(HttpURLConnection connection, Request<?> request, byte[] body) throws IOException {
        connection.setDoOutput(true);
        if (!connection.getRequestProperties().containsKey("Content-Type")) {
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
        }
        OutputStream stream = new DataOutputStream(connection.getOutputStream());
        stream.write(body);
        // Closing the DataOutputStream flushes it first, so the whole body is written before the
        // response is read.
        stream.close();
    }
    
    /**
     * Maps Volley's method constant to the HTTP verb. POST, PUT and PATCH write getBody when it is
     * non-null, while GET, DELETE, HEAD, OPTIONS and TRACE never send a body. Any other constant
     * throws IllegalStateException before anything is sent.
     */
    public static void applyRequestMethod(HttpURLConnection connection, Request<?> request) throws IOException, AuthFailureError {
        byte[] body;
        switch (request.getMethod()) {
            // DEPRECATED_GET_OR_POST sends POST only when getPostBody returns a body; with a null body no
            // method is set, so the connection keeps its default of GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                body = request.getPostBody();
                if (body != null) {
                    connection.setRequestMethod("POST");
                    ResponseHandler2.writeRequestBody(connection, request, body);
                }
                break;
            case Request.Method.GET:
                connection.setRequestMethod("GET");
                break;
            case Request.Method.POST:
                connection.setRequestMethod("POST");
                body = request.getBody();
                if (body != null) {
                    ResponseHandler2.writeRequestBody(connection, request, body);
                }
                break;
            case Request.Method.PUT:
                connection.setRequestMethod("PUT");
                body = request.getBody();
                if (body != null) {
                    ResponseHandler2.writeRequestBody(connection, request, body);
                }
                break;
            case Request.Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            case Request.Method.HEAD:
                connection.setRequestMethod("HEAD");
                break;
            case Request.Method.OPTIONS:
                connection.setRequestMethod("OPTIONS");
                break;
            case Request.Method.TRACE:
                connection.setRequestMethod("TRACE");
                break;
            case Request.Method.PATCH:
                connection.setRequestMethod("PATCH");
                body = request.getBody();
                if (body != null) {
                    ResponseHandler2.writeRequestBody(connection, request, body);
                }
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    public static String sentryAuthFromDsn(String dsn) {
        String sentryAuth = null;

        if (dsn != null) {
            Pattern pattern = Pattern.compile("https:\\/\\/([a-z0-9]+)@[a-z]+\\.[a-z]+\\.[a-z]+\\/api\\/\\d+\\/store\\/");
            Matcher matcher = pattern.matcher(dsn);

            if (matcher.find()) {
                // The captured key is appended after sentry_key= as it was matched, with no
                // escaping.
                sentryAuth = "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=";
                sentryAuth += matcher.group(1);
            }
        }

        return sentryAuth;
    }

    /**
     * Volley stack entry point. It opens an HttpURLConnection for the request URL, applies
     * timeouts, the TLS factory, headers, method and body, then wraps the status, headers and body
     * stream in an HttpResponse. The caller owns the returned stream, and closing it disconnects.
     */
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        Map<String, String> allHeaders = new HashMap<>();
        allHeaders.putAll(additionalHeaders);
        // request.getHeaders is added second, so on a shared name it overrides additionalHeaders;
        // if both set Accept, the request's value is sent.
        allHeaders.putAll(request.getHeaders());

        URL url = new URL(request.getUrl());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Redirect following uses the JVM-wide HttpURLConnection default, not a choice made per
        // request.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());

        // One value serves as both the connect and the read timeout, so each phase may separately
        // take up to that many milliseconds.
        int timeout = request.getTimeoutMs();

        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);

        // URL stores the protocol in lowercase, so any https URL gets the factory check.
        boolean isHttps = "https".equals(url.getProtocol());

        if (isHttps) {
            // In this role the target is an optional SSLSocketFactory; when it is null, the
            // connection keeps the platform default.
            SSLSocketFactory sslSocketFactory = (SSLSocketFactory) this.target;
            if (sslSocketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
        }

        boolean responseReceived = false;

        try {
            // Set headers
            for (String key : allHeaders.keySet()) {
                connection.setRequestProperty(key, allHeaders.get(key));
            }

            // Apply request method and body
            applyRequestMethod(connection, request);

            // getResponseCode returns -1 when the reply is not valid HTTP. That case becomes an
            // IOException, which the finally block answers by disconnecting.
            int responseCode = connection.getResponseCode();
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }

            HttpResponse emptyResponse;
            // HEAD, 1xx, 204 and 304 responses carry no body by HTTP rules, so they get
            // a content length of -1 and a null stream rather than a stream that would block or
            // fail on read.
            boolean noBody = request.getMethod() == Request.Method.HEAD || (100 <= responseCode && responseCode < 200) || responseCode == HttpURLConnection.HTTP_NO_CONTENT || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED;

            if (noBody) {
                // Headers are still flattened for a reply without a body; only the length and the
                // stream are left empty.
                emptyResponse = new HttpResponse(responseCode, flattenHeaders(connection.getHeaderFields()), -1, null);
            } else {
                // The connection stays open while the caller reads the body stream
                responseReceived = true;
                InputStream content;
                try {
                    // getInputStream throws for statuses of 400 and above, so the error stream is
                    // used instead. The error stream can be null when the server sent no body.
                    content = connection.getInputStream();
                } catch (IOException e) {
                    content = connection.getErrorStream();
                }
                // getContentLength is -1 when the length is unknown. The FilterInputStream
                // subclass disconnects on close, tying the connection's lifetime to whoever reads
                // the body.
                emptyResponse = new HttpResponse(responseCode, flattenHeaders(connection.getHeaderFields()), connection.getContentLength(), new FilterInputStream(content) {
                    @Override
                    public void close() throws IOException {
                        super.close();
                        connection.disconnect();
                    }
                });
            }

            return emptyResponse;
        } finally {
            // An exception before the body stream is handed out, or a reply without a body,
            // disconnects here. Once responseReceived is set, disconnecting is left to the
            // stream's close.
            if (!responseReceived) {
                connection.disconnect();
            }
        }
    }

    /**
     * Requires a mode-2 handler whose target is the ArrayDeque, or the cast throws. It takes the
     * head entry under the deque's own lock, or builds a new PoolEntry when the pool is empty, so
     * it never returns null.
     */
    public PoolEntry acquirePooled() {
        PoolEntry pooledCounter;
        synchronized ((ArrayDeque<PoolEntry>) this.target) {
            pooledCounter = ((ArrayDeque<PoolEntry>) this.target).poll();
        }
        return pooledCounter != null ? pooledCounter : new PoolEntry();
    }

    /**
     * Puts an entry back under the same lock, keeping at most 10. With 10 already queued, an
     * eleventh is simply not kept. The entry is queued as it is, with no reset here, so a later
     * acquirePooled receives its old state.
     */
    public void releasePooled(PoolEntry counter) {
        synchronized ((ArrayDeque<PoolEntry>) this.target) {
            if (((ArrayDeque<PoolEntry>) this.target).size() < 10) {
                ((ArrayDeque<PoolEntry>) this.target).offer(counter);
            }
        }
    }
}
