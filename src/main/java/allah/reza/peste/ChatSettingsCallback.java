/*
 * Handles the server's string reply for the chat screen by parsing it as JSON. When the "error"
 * flag is set, it shows the error message as a toast; otherwise it copies fields of the "user"
 * object into the activity, where musicStatus is also read by ChatTicker. It then saves
 * new_setting to TABLE_ATAN, loads the images with Glide, starts the ad libraries and requests a
 * banner. Finally it shows a news line as HTML and, unless musicStatus is "stop", starts looping
 * music from musicUrl.
 */
package allah.reza.peste;

import android.app.Application;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.android.volley.Response;

import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.ChatDecorTarget;
import ir.tapsell.plus.PreparedCallback;
import ir.tapsell.sdk.Tapsell;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Volley listener that holds the chat activity and writes its fields and views directly, so
 * onResponse must run on the main thread.
 */
public final class ChatSettingsCallback implements Response.Listener<String> {

    public final _02_chat activity;

    public ChatSettingsCallback(_02_chat activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {

        // The reply body is JSON; text that does not parse ends in the JSONException handler
        // below.
        // Parse JSON data
        try {
            JSONObject reply = new JSONObject(response);
            // A reply without a boolean "error" key throws here and ends in the "chat_33" toast,
            // with nothing applied.
            boolean error = reply.getBoolean("error");
            if (error) {
                String errorMessage = reply.getString("error_msg");
                // "01" is tested first, so a message containing both codes gets the first
                // replacement; a message with neither code is shown as received.
                if (errorMessage.contains("01")) {
                    errorMessage = "لطفا ورودی های خود را کنترل کنید!";
                } else {
                    if (errorMessage.contains("02")) {
                        errorMessage = "تکراری است";
                    }
                }
                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
            } else {
                // Each getString throws JSONException on a missing key; fields assigned before the
                // failing key keep their new values.
                JSONObject settings = reply.getJSONObject("user");
                activity.musicUrl = settings.getString("ahang_url");
                activity.musicStatus = settings.getString("ahang_yes_no");
                activity.shekUrl = settings.getString("shek");
                activity.newSetting = settings.getString("new_setting");

                // A failed update only shows a toast, and the images and ads below still load.
                try {
                    activity.database.execSQL("UPDATE TABLE_ATAN SET s7 = ? WHERE ID = '9'",
                            new Object[]{activity.newSetting});
                } catch (Exception e) {
                    Toast.makeText(activity, "chat_18", Toast.LENGTH_LONG).show();
                }
                ImageView topIcon = activity.findViewById(R.id.tv_shansi);
                // Clearing cancels any pending load into topIcon and drops the old picture before
                // the new one is requested.
                Glide.with(activity.getApplicationContext()).clear(topIcon);
                topIcon.setImageDrawable(null);
                Glide.with(activity.getBaseContext())
                        .load(activity.newSetting)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(topIcon);

                // When shekUrl contains "#", shekImage is loaded directly from shekUrl. Otherwise
                // shekImage gets an empty load and shekUrl is loaded into a ChatDecorTarget target.
                if (activity.shekUrl.contains("#")) {

                    // The two branches swap targets: here ChatDecorTarget (flag 0) gets the empty
                    // load, and in the else branch it gets shekUrl (flag 1).
                    Glide.with(activity.getBaseContext())
                            .load("")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new ChatDecorTarget(this, 0));

                    Glide.with(activity.getBaseContext())
                            .load(activity.shekUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(activity.shekImage);
                } else {
                    Glide.with(activity.getBaseContext())
                            .load("")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(activity.shekImage);

                    Glide.with(activity.getBaseContext())
                            .load(activity.shekUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new ChatDecorTarget(this, 1));

                }

                // Both ad libraries are initialised on every successful reply, and
                // ChatTapsellInitListener receives the result of the second call.
                Tapsell.initialize((Application) activity.getApplicationContext(), "YOUR_TAPSELL_APP_KEY");

                TapsellPlus.initialize(activity, "YOUR_TAPSELL_APP_KEY", new ChatTapsellInitListener(this));

                // The banner for bannerZoneId is requested in the same pass, right after
                // initialize, and ChatBannerCallback gets the result.
                TapsellPlus.requestStandardBannerAd(activity, activity.bannerZoneId, TapsellPlusBannerType.BANNER_320x50, new ChatBannerCallback(activity));

                // If shans_name, shans_id or shans_drj is missing, the JSONException comes after
                // the images and ads have already been started.
                String msg = "<font color=\"#0000FF\"><b>خبر جدید : </font></b>" + "<font color=\"#FF0000\">" + settings.getString("shans_name") + "</font>" +
                        " کد " + "<font color=\"#FF0000\">" + settings.getString("shans_id") + "</font>" +
                        " با گردونه شانس " + "<font color=\"#FF0000\">" + settings.getString("shans_drj") + "</font>" +
                        " مقام گرفت!";
                activity.newsText.setText(Html.fromHtml(msg));
                // Any value except "stop" shows the music icon and logo and starts playback; the
                // ChatTicker animation uses the same test.
                if (!activity.musicStatus.equals("stop")) { // gozashtan ahang

                    activity.musicIcon.setVisibility(View.VISIBLE);
                    activity.logoView.setVisibility(View.VISIBLE);

                    try {
                        activity.mediaPlayer = new MediaPlayer();
                        activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        activity.mediaPlayer.setDataSource(activity.musicUrl);
                        // prepareAsync returns at once, and PreparedCallback is called when
                        // buffering of musicUrl completes.
                        activity.mediaPlayer.prepareAsync(); // might take long! (for buffering, etc)

                        activity.mediaPlayer.setLooping(true);

                        activity.mediaPlayer.setOnPreparedListener(new PreparedCallback(this, 2));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            // JSON error
            Toast.makeText(activity, "chat_33", Toast.LENGTH_LONG).show();

        }
    }
}
