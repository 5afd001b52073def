package allah.reza.peste;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
    public final _01_start activity;

    public final void applyUserData(String jsonResponse) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        _01_start activity = this.activity;
        activity.contentLayout.setLayoutParams(ParamsHelper.scaledLayoutParams(activity.density, layoutParams, 0, 0));
        String appPackage = activity.getPackageName();
        String[] split = activity.getFilesDir().getAbsolutePath().split("\\.");
        // A data path with another number of dots than the package name points to an app-cloning environment
        if (appPackage.split("\\.").length != split.length) {
            new AlertDialog.Builder(activity).setTitle("\u062e\u0637\u0627").setMessage("\u0634\u0645\u0627 \u0646\u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627\u06cc \u0627\u06a9\u0627\u0646\u062a \u0633\u0627\u0632 \u0648\u0627\u0631\u062f \u0686\u062a \u0634\u0648\u06cc\u062f!").setCancelable(false).setPositiveButton("\u0628\u0627\u0634\u0647", new CloneRefusalClickListener()).create().show();
        } else {
            try {
                JSONObject jSONObject = new JSONObject(jsonResponse);
                if (jSONObject.getBoolean("error")) {
                    String string = jSONObject.getString("error_msg");
                    if (string.contains("01")) {
                        Toast.makeText(activity, "\u0644\u0637\u0641\u0627 \u0648\u0631\u0648\u062f\u06cc \u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u06a9\u0646\u062a\u0631\u0644 \u06a9\u0646\u06cc\u062f!", Toast.LENGTH_LONG).show();
                    } else if (string.contains("02")) {
                        Toast.makeText(activity, "\u062a\u06a9\u0631\u0627\u0631\u06cc \u0627\u0633\u062a", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, string, Toast.LENGTH_LONG).show();
                    }
                } else {
                    jSONObject = jSONObject.getJSONObject("user");
                    Tapsell.initialize((Application) activity.getApplicationContext(), jSONObject.getString("keytappsell"));
                    TapsellPlus.initialize(activity, jSONObject.getString("keytappsell"), new HomeTapsellInitListener(this));
                    try {
                        Glide.with(activity.getBaseContext()).load(activity.avatarUrls[Integer.valueOf(activity.selectedValue).intValue() - 1]).diskCacheStrategy(DiskCacheStrategy.ALL).into(activity.profileImage);
                    } catch (Exception e) {
                        activity.profileImage.setImageResource(R.drawable.profile00);
                    }
                    activity.newsCountText.setText(new StringBuilder().append("\u062e\u0628\u0631 ").append(jSONObject.getString("akhbar_count")).toString());
                    String string2 = jSONObject.getString("kifp");
                    StringBuilder stringBuilder = new StringBuilder();
                    // Group the digits in threes with commas
                    for (int i = 0; i < string2.length(); i++) {
                        stringBuilder.append(string2.charAt(i));
                        if ((string2.length() - i - 1) % 3 == 0 && i != string2.length() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    activity.balanceText.setText(stringBuilder.toString());
                    activity.userAlams = jSONObject.getString("alams");
                    activity.hSevomText.setText(jSONObject.getString("H_sevom"));
                    String valueOf = String.valueOf(jSONObject.getString("tablo"));
                    if (!valueOf.equals("0")) {
                        activity.linkTarget = jSONObject.getString("link");
                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        activity.tabloLayout.setLayoutParams(layoutParams3);
                        int length = jSONObject.getString("matn").length();
                        TextView textView = activity.tabloText;
                        CharSequence replaceAll = jSONObject.getString("matn").replaceAll("#", "");
                        textView.setText(replaceAll);
                        int length2 = (length - String.valueOf(activity.tabloText.getText()).length()) * 100;
                        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) activity.tabloContent.getLayoutParams();
                        layoutParams4.setMargins(0, length2, 0, 0);
                        activity.tabloContent.setLayoutParams(layoutParams4);
                    }
                    activity.webView.loadDataWithBaseURL("localhost://", jSONObject.getString("fil"), "text/html", "UTF-8", null);
                    activity.userId = jSONObject.getString("id");
                    activity.userIdText.setText("\u06a9\u062f : " + activity.userId);
                    activity.userShat = jSONObject.getString("shat");
                    activity.ownerShat = jSONObject.getString("malec");
                    if (activity.userShat.equals(activity.ownerShat) & activity.loginMode.equals("Malec_Ramz")) {
                        _01_start.onOwnerLogin(activity);
                    }
                    if (activity.userShat.equals(activity.ownerShat) & activity.bannerMode.equals("baner1")) {
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        activity.bannerLayout.setLayoutParams(layoutParams2);
                        activity.bannerState = 1;
                    }
                    activity.serverVersion = jSONObject.getInt("ver");
                    if (activity.serverVersion > Integer.valueOf("2").intValue()) {
                        activity.onNewVersion();
                    }
                    String string3 = jSONObject.getString("smas");
                    String string4 = jSONObject.getString("aids");
                    if (string3.equals("1") || string4.equals("1")) {
                        Toast.makeText(activity, "\u0634\u0645\u0627 \u0645\u0648\u0642\u062a\u0627 \u0645\u0633\u062f\u0648\u062f \u0647\u0633\u062a\u06cc\u062f", Toast.LENGTH_LONG).show();
                        System.exit(0);
                    }
                    activity.topDrjText.setText(Html.fromHtml(jSONObject.getString("top_drj")));
                    activity.topDrj2Text.setText(jSONObject.getString("top_drj2"));
                    activity.topZedText.setText(Html.fromHtml(jSONObject.getString("top_zed")));
                    activity.topZed2Text.setText(jSONObject.getString("top_zed2"));
                    activity.topKifText.setText(Html.fromHtml(jSONObject.getString("top_kif")));
                    activity.topKif2Text.setText(jSONObject.getString("top_kif2"));
                    activity.topGarText.setText(Html.fromHtml(jSONObject.getString("top_gar")));
                    activity.topGar2Text.setText(jSONObject.getString("top_gar2"));
                    String str2 = jSONObject.getString("s3");
                    activity.banStatus = str2;
                    if (!str2.equals("0")) {
                        Toast.makeText(activity, "\u0634\u0645\u0627 \u062a\u0648\u0633\u0637 \u06cc\u06a9\u06cc \u0627\u0632 \u0645\u062f\u06cc\u0631\u0627\u0646 \u0645\u062d\u0631\u0648\u0645 \u0634\u062f\u06cc\u062f!", Toast.LENGTH_LONG).show();
                    }
                    try {
                        if (activity.cursor != null) activity.cursor.close();
                        activity.cursor = activity.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s6  = ? WHERE ID = '8'", new Object[]{jSONObject.getString("alams")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s2  = ? WHERE ID = '19'", new Object[]{jSONObject.getString("id")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s3  = ? WHERE ID = '6'", new Object[]{jSONObject.getString("shat")});
                        if (jSONObject.getString("s5").equals("1")) {
                            activity.database.execSQL("UPDATE TABLE_ATAN SET s2  = 'shot_m1' WHERE ID = '16'");
                        } else {
                            activity.database.execSQL("UPDATE TABLE_ATAN SET s2  = 'shot_m0' WHERE ID = '16'");
                        }
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s1 = ? WHERE ID = '10'", new Object[]{jSONObject.getString("s7")});
                        activity.database.execSQL("UPDATE TABLE_SET SET s1 = ? WHERE ID = '0'", new Object[]{jSONObject.getString("s15")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s3 = ? WHERE ID = '11'", new Object[]{jSONObject.getString("s14")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s5 = ? WHERE ID = '1'", new Object[]{jSONObject.getString("color1")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s5 = ? WHERE ID = '2'", new Object[]{jSONObject.getString("color2")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s5 = ? WHERE ID = '3'", new Object[]{jSONObject.getString("color3")});
                        try {
                            int[] iArr = new int[]{0, 0};
                            iArr[0] = Color.parseColor(jSONObject.getString("color1"));
                            iArr[1] = Color.parseColor(jSONObject.getString("color2"));
                            activity.themedText.setTextColor(Color.parseColor(jSONObject.getString("color3")));
                            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, iArr);
                            gradientDrawable.setStroke(-65536, Color.RED);
                            gradientDrawable.setCornerRadius(20.0f);
                            activity.themedLayout.setBackgroundDrawable(gradientDrawable);
                        } catch (Exception e2) {
                            int[] iArr = new int[]{0, 0};
                            iArr[0] = Color.parseColor("#ffffff");
                            iArr[1] = Color.parseColor("#ffffff");
                            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, iArr);
                            gradientDrawable.setStroke(-65536, Color.RED);
                            gradientDrawable.setCornerRadius(20.0f);
                        }
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s4 = ? WHERE ID = '11'", new Object[]{jSONObject.getString("s17")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s1 = ? WHERE ID = '26'", new Object[]{jSONObject.getString("s8")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s1 = ? WHERE ID = '27'", new Object[]{jSONObject.getString("s9")});
                        activity.database.execSQL("UPDATE TABLE_ATAN SET s2 = ? WHERE ID = '25'", new Object[]{jSONObject.getString("malec")});
                    } catch (Exception e3) {
                    }
                    if (activity.userShat.equals(activity.mainOwnerShat)) {
                        activity.rankText.setText("\u0645\u0642\u0627\u0645 : \u0645\u0627\u0644\u06a9\u200c\u0686\u062a (" + jSONObject.getString("s15") + ")");
                        return;
                    }
                    try {
                        int intValue = Integer.valueOf(jSONObject.getString("s15")).intValue();
                        if (activity.cursor != null) activity.cursor.close();
                        activity.cursor = activity.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
                        activity.cursor.moveToPosition(intValue);
                        TextView textView2 = activity.rankText;
                        StringBuilder append = new StringBuilder().append("\u0645\u0642\u0627\u0645 : ").append(activity.cursor.getString(1)).append(" (").append(String.valueOf(intValue)).append(")");
                        textView2.setText(append.toString());
                    } catch (Exception e4) {
                        activity.rankText.setText("\u0645\u0642\u0627\u0645 :  (" + Integer.valueOf(jSONObject.getString("s15")) + ")");
                        activity.rankText.setText("\u0645\u0642\u0627\u0645 :  (" + Integer.valueOf(jSONObject.getString("s15")) + ")");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (activity.errorShown == 0) {
                    activity.onLoadError();
                    activity.errorShown = 1;
                }
            }
        }
    }

    @Override
    public final void onResponse(String obj) {
        applyUserData(obj);
    }

    public UserProfileLoader(_01_start _01_start) {
        this.activity = _01_start;
    }
}
