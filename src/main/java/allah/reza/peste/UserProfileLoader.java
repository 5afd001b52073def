/*
 * Handles the body of the start screen's user request: onResponse passes the raw text to
 * applyUserData, which does all the work against the one _01_start instance it holds. It first
 * compares the dot count of the app's files path with that of the package name and shows a
 * non-cancelable refusal dialog on a mismatch. Otherwise it parses the JSON and either toasts the
 * server's error message or fills the activity's views and fields from the nested "user" object.
 * Along the way it sets up both Tapsell SDKs with a key from the response, may end the process for
 * blocked accounts, and copies many values into TABLE_ATAN and TABLE_SET. It finishes by resolving
 * a rank label, from TABLE_DARAJE unless the user is the main owner.
 */
package allah.reza.peste;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.android.volley.Response;

import ir.tapsell.plus.CloneRefusalClickListener;
import ir.tapsell.plus.ParamsHelper;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.sdk.Tapsell;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserProfileLoader implements Response.Listener<String> {
    /**
     * This is the screen whose views and fields are filled; it is set once in the constructor, and
     * the listener keeps no state of its own.
     */
    public final _01_start activity;

    public final void applyUserData(String jsonResponse) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        _01_start activity = this.activity;
        // The content layout is resized, scaled by the activity's density, before any check, so
        // this happens even when the dialog or an error follows.
        activity.contentLayout.setLayoutParams(ParamsHelper.scaledLayoutParams(activity.density, layoutParams, 0, 0));
        String appPackage = activity.getPackageName();
        // Both strings are split on literal dots. For example, package "a.b.c" gives 3 parts, and
        // a files path whose only dots are the package's two also gives 3 parts.
        String[] split = activity.getFilesDir().getAbsolutePath().split("\\.");
        // A data path with another number of dots than the package name points to an app-cloning environment
        if (appPackage.split("\\.").length != split.length) {
            // The dialog cannot be cancelled, so only its single button, handled by
            // CloneRefusalClickListener, dismisses it.
            new AlertDialog.Builder(activity).setTitle("\u062e\u0637\u0627").setMessage("\u0634\u0645\u0627 \u0646\u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627\u06cc \u0627\u06a9\u0627\u0646\u062a \u0633\u0627\u0632 \u0648\u0627\u0631\u062f \u0686\u062a \u0634\u0648\u06cc\u062f!").setCancelable(false).setPositiveButton("\u0628\u0627\u0634\u0647", new CloneRefusalClickListener()).create().show();
        } else {
            try {
                JSONObject json = new JSONObject(jsonResponse);
                // A missing or non-boolean "error" field throws a JSONException, which the outer
                // catch handles.
                if (json.getBoolean("error")) {
                    String errorMessage = json.getString("error_msg");
                    // Matching is by substring and "01" is tested first, so a message such as
                    // "E01" matches, and one containing both codes gets the first message.
                    if (errorMessage.contains("01")) {
                        Toast.makeText(activity, "\u0644\u0637\u0641\u0627 \u0648\u0631\u0648\u062f\u06cc \u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u06a9\u0646\u062a\u0631\u0644 \u06a9\u0646\u06cc\u062f!", Toast.LENGTH_LONG).show();
                    } else if (errorMessage.contains("02")) {
                        Toast.makeText(activity, "\u062a\u06a9\u0631\u0627\u0631\u06cc \u0627\u0633\u062a", Toast.LENGTH_LONG).show();
                    } else {
                        // Any other server message is shown verbatim.
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // From here on every key is read from the nested "user" object. A missing key
                    // throws and stops the update at that point, and the views already set keep
                    // their new values.
                    json = json.getJSONObject("user");
                    // The same key initialises both Tapsell and TapsellPlus; the plus init reports
                    // back through HomeTapsellInitListener.
                    Tapsell.initialize((Application) activity.getApplicationContext(), json.getString("keytappsell"));
                    TapsellPlus.initialize(activity, json.getString("keytappsell"), new HomeTapsellInitListener(this));
                    try {
                        // avatarNumber is one-based, so "1" loads avatarUrls[0]. A non-numeric or
                        // out-of-range value throws and falls back to the profile00 drawable.
                        Glide.with(activity.getBaseContext()).load(activity.avatarUrls[Integer.valueOf(activity.avatarNumber).intValue() - 1]).diskCacheStrategy(DiskCacheStrategy.ALL).into(activity.profileImage);
                    } catch (Exception e) {
                        activity.profileImage.setImageResource(R.drawable.profile00);
                    }
                    activity.newsCountText.setText(new StringBuilder().append("\u062e\u0628\u0631 ").append(json.getString("akhbar_count")).toString());
                    String wallet = json.getString("kifp");
                    StringBuilder groupedWallet = new StringBuilder();
                    // Group the digits in threes with commas
                    for (int i = 0; i < wallet.length(); i++) {
                        groupedWallet.append(wallet.charAt(i));
                        // A comma goes in when the number of characters after i is a multiple of
                        // three and i is not the last index. For "1234567", that happens after
                        // index 0 and index 3, giving "1,234,567".
                        if ((wallet.length() - i - 1) % 3 == 0 && i != wallet.length() - 1) {
                            groupedWallet.append(",");
                        }
                    }
                    activity.balanceText.setText(groupedWallet.toString());
                    activity.userAlams = json.getString("alams");
                    activity.hSevomText.setText(json.getString("H_sevom"));
                    String board = String.valueOf(json.getString("tablo"));
                    // A board value of "0" leaves the board layout untouched; any other value
                    // shows it at wrap_content height.
                    if (!board.equals("0")) {
                        activity.linkTarget = json.getString("link");
                        activity.tabloLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        int textLength = json.getString("matn").length();
                        activity.tabloText.setText(json.getString("matn").replaceAll("#", ""));
                        // Each '#' stripped from "matn" pushes the board content down 100 pixels.
                        // For example, "##hi" has 4 characters and 2 remain, so the top margin is
                        // 200.
                        int topMargin = (textLength - String.valueOf(activity.tabloText.getText()).length()) * 100;
                        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) activity.tabloContent.getLayoutParams();
                        contentParams.setMargins(0, topMargin, 0, 0);
                        activity.tabloContent.setLayoutParams(contentParams);
                    }
                    activity.webView.loadDataWithBaseURL("localhost://", json.getString("fil"), "text/html", "UTF-8", null);
                    activity.userId = json.getString("id");
                    activity.userIdText.setText("\u06a9\u062f : " + activity.userId);
                    activity.userShat = json.getString("shat");
                    activity.ownerShat = json.getString("malec");
                    // Both sides of the non-short-circuit '&' are evaluated. The owner path runs
                    // only when "shat" equals "malec" and the activity's loginMode is
                    // "Malec_Ramz".
                    if (activity.userShat.equals(activity.ownerShat) & activity.loginMode.equals("Malec_Ramz")) {
                        _01_start.onOwnerLogin(activity);
                    }
                    // The same owner match with bannerMode "baner1" shows the banner and records
                    // bannerState 1.
                    if (activity.userShat.equals(activity.ownerShat) & activity.bannerMode.equals("baner1")) {
                        activity.bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        activity.bannerState = 1;
                    }
                    activity.serverVersion = json.getInt("ver");
                    // Only a server version above 2, such as 3, calls onNewVersion; 2 or lower
                    // continues without notice.
                    if (activity.serverVersion > Integer.valueOf("2").intValue()) {
                        activity.onNewVersion();
                    }
                    String smas = json.getString("smas");
                    String aids = json.getString("aids");
                    if (smas.equals("1") || aids.equals("1")) {
                        Toast.makeText(activity, "\u0634\u0645\u0627 \u0645\u0648\u0642\u062a\u0627 \u0645\u0633\u062f\u0648\u062f \u0647\u0633\u062a\u06cc\u062f", Toast.LENGTH_LONG).show();
                        // System.exit ends the process at once, so nothing after this line runs
                        // for a blocked account.
                        System.exit(0);
                    }
                    // In each pair, the first value is parsed as HTML and the second is shown as
                    // plain text.
                    activity.topDrjText.setText(Html.fromHtml(json.getString("top_drj")));
                    activity.topDrj2Text.setText(json.getString("top_drj2"));
                    activity.topZedText.setText(Html.fromHtml(json.getString("top_zed")));
                    activity.topZed2Text.setText(json.getString("top_zed2"));
                    activity.topKifText.setText(Html.fromHtml(json.getString("top_kif")));
                    activity.topKif2Text.setText(json.getString("top_kif2"));
                    activity.topGarText.setText(Html.fromHtml(json.getString("top_gar")));
                    activity.topGar2Text.setText(json.getString("top_gar2"));
                    String banStatus = json.getString("s3");
                    activity.banStatus = banStatus;
                    // Any value other than "0" shows the message, but loading still continues.
                    if (!banStatus.equals("0")) {
                        Toast.makeText(activity, "\u0634\u0645\u0627 \u062a\u0648\u0633\u0637 \u06cc\u06a9\u06cc \u0627\u0632 \u0645\u062f\u06cc\u0631\u0627\u0646 \u0645\u062d\u0631\u0648\u0645 \u0634\u062f\u06cc\u062f!", Toast.LENGTH_LONG).show();
                    }
                    try {
                        // The shared cursor is replaced with a fresh TABLE_ATAN query before the
                        // updates; the rows are addressed below by their ID values through bound
                        // parameters.
                        if (activity.cursor != null) activity.cursor.close();
                        activity.cursor = activity.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s6  = ? WHERE ID = '8'", new Object[]{json.getString("alams")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s2  = ? WHERE ID = '19'", new Object[]{json.getString("id")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s3  = ? WHERE ID = '6'", new Object[]{json.getString("shat")});
                        // An s5 of "1" stores 'shot_m1' and any other value stores 'shot_m0'.
                        if (json.getString("s5").equals("1")) {
                            activity.database.execSQL("UPDATE TABLE_ATAN SET s2  = 'shot_m1' WHERE ID = '16'");
                        } else {
                            activity.database.execSQL("UPDATE TABLE_ATAN SET s2  = 'shot_m0' WHERE ID = '16'");
                        }
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s1 = ? WHERE ID = '10'", new Object[]{json.getString("s7")});
                        // s15 is both saved to TABLE_SET and used further down as the rank index.
                        activity.database.execSQL("UPDATE TABLE_SET SET s1 = ? WHERE ID = '0'", new Object[]{json.getString("s15")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s3 = ? WHERE ID = '11'", new Object[]{json.getString("s14")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s5 = ? WHERE ID = '1'", new Object[]{json.getString("color1")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s5 = ? WHERE ID = '2'", new Object[]{json.getString("color2")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s5 = ? WHERE ID = '3'", new Object[]{json.getString("color3")});
                        try {
                            int[] colors = new int[]{0, 0};
                            // The colour strings are parsed as given, so the server must send them
                            // with a leading '#'; color3 becomes the text colour of themedText.
                            colors[0] = Color.parseColor(json.getString("color1"));
                            colors[1] = Color.parseColor(json.getString("color2"));
                            activity.themedText.setTextColor(Color.parseColor(json.getString("color3")));
                            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                            gradientDrawable.setStroke(-65536, Color.RED);
                            gradientDrawable.setCornerRadius(20.0f);
                            activity.themedLayout.setBackgroundDrawable(gradientDrawable);
                        } catch (Exception e2) {
                            int[] colors = new int[]{0, 0};
                            colors[0] = Color.parseColor("#ffffff");
                            colors[1] = Color.parseColor("#ffffff");
                            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                            gradientDrawable.setStroke(-65536, Color.RED);
                            gradientDrawable.setCornerRadius(20.0f);
                        }
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s4 = ? WHERE ID = '11'", new Object[]{json.getString("s17")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s1 = ? WHERE ID = '26'", new Object[]{json.getString("s8")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s1 = ? WHERE ID = '27'", new Object[]{json.getString("s9")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s2 = ? WHERE ID = '25'", new Object[]{json.getString("malec")});
                    } catch (Exception e3) {
                    }
                    // The main owner gets a fixed title with the s15 value in parentheses and
                    // returns early, skipping the TABLE_DARAJE lookup.
                    if (activity.userShat.equals(activity.mainOwnerShat)) {
                        activity.rankText.setText("\u0645\u0642\u0627\u0645 : \u0645\u0627\u0644\u06a9\u200c\u0686\u062a (" + json.getString("s15") + ")");
                        return;
                    }
                    try {
                        // The rank is a zero-based row index whose column 1 holds the title; rank
                        // 4 shows the fifth row's column 1 followed by "(4)".
                        int rank = Integer.valueOf(json.getString("s15")).intValue();
                        if (activity.cursor != null) activity.cursor.close();
                        activity.cursor = activity.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
                        activity.cursor.moveToPosition(rank);
                        activity.rankText.setText(new StringBuilder().append("\u0645\u0642\u0627\u0645 : ").append(activity.cursor.getString(1)).append(" (").append(String.valueOf(rank)).append(")").toString());
                    } catch (Exception e4) {
                        // If the lookup fails, for example the rank is past the last row, only the
                        // number is shown with an empty title.
                        activity.rankText.setText("\u0645\u0642\u0627\u0645 :  (" + Integer.valueOf(json.getString("s15")) + ")");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // errorShown limits onLoadError to one call per activity, however many responses
                // fail to parse.
                if (activity.errorShown == 0) {
                    activity.onLoadError();
                    activity.errorShown = 1;
                }
            }
        }
    }

    @Override
    public final void onResponse(String response) {
        // Delivered responses go straight to applyUserData, which holds all the handling.
        applyUserData(response);
    }

    public UserProfileLoader(_01_start activity) {
        this.activity = activity;
    }
}
