/*
 * A self-rescheduling tick for the chat screen: each run ends by posting a new ChatTicker on a new
 * Handler after refreshDelay milliseconds. On API levels above 26 it sets the background from
 * backgroundName and, while music is playing, swings the decoration views between 10 and 350
 * degrees. It watches the list scroll to call onScrolledToTop once when the list returns to the
 * top. It reloads savedCounter and backgroundName from TABLE_ATAN, sends the room request when
 * savedCounter equals adCounterTarget and an ad is ready, and plays an alert when messageCount
 * passes seenMessageCount. It shares the activity's cursor and database with the other screen
 * code.
 */
package allah.reza.peste;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import ir.tapsell.plus.ChatRoomRequest;
import ir.tapsell.plus.RequestErrorHandler;

public final class ChatTicker implements Runnable {
    public final _02_chat activity;

    @Override
    public final void run() {
        // On API 26 and below, only the background and animation block is skipped; scroll
        // tracking, database reads and message checks still run.
        if (Build.VERSION.SDK_INT > 26) {
            // backgroundName is reloaded from the database later in this same tick, so the value
            // applied here comes from the previous tick; a name outside bg1–bg6 leaves the
            // background as it is.
            if (activity.backgroundName.equals("bg1")) {
                activity.rootLayout.setBackgroundResource(R.drawable.bg1);
            } else {
                if (activity.backgroundName.equals("bg2")) {
                    activity.rootLayout.setBackgroundResource(R.drawable.bg2);
                } else {
                    if (activity.backgroundName.equals("bg3")) {
                        activity.rootLayout.setBackgroundResource(R.drawable.bg3);
                    } else {
                        if (activity.backgroundName.equals("bg4")) {
                            activity.rootLayout.setBackgroundResource(R.drawable.bg4);
                        } else {
                            if (activity.backgroundName.equals("bg5")) {
                                activity.rootLayout.setBackgroundResource(R.drawable.bg5);
                            } else {
                                if (activity.backgroundName.equals("bg6")) {
                                    activity.rootLayout.setBackgroundResource(R.drawable.bg6);
                                }
                            }
                        }
                    }
                }
            }
            // While music plays, the background chosen above is replaced in the same tick by bg2
            // or bg3.
            if (!activity.musicStatus.equals("stop")) {
                // Swing the decorations back and forth on every tick
                if ((activity.blinkState == 0) & (activity.blinkMode == 100)) {
                    activity.rotationAngle = 10;
                    activity.blinkState = 1;
                    activity.rootLayout.setBackgroundResource(R.drawable.bg2);
                    activity.musicIcon.setBackgroundResource(R.drawable.x1);
                } else {
                    activity.rotationAngle = 350;
                    activity.blinkState = 0;
                    activity.rootLayout.setBackgroundResource(R.drawable.bg3);
                    activity.musicIcon.setBackgroundResource(R.drawable.x2);
                }
                activity.meterView.setRotation(activity.rotationAngle);
                activity.logoView.setRotation(activity.rotationAngle);
                activity.bottomView.setRotation(activity.rotationAngle);
                activity.chanceView.setRotation(activity.rotationAngle);
                activity.rankView.setRotation(activity.rotationAngle);
                activity.ranksView.setRotation(activity.rotationAngle);
                activity.frameView.setRotation(activity.rotationAngle);
                activity.cornerView.setRotation(activity.rotationAngle);
                // itemViews must hold at least 60 views, or this loop throws.
                for (int i = 0; i < 60; i++) {
                    activity.itemViews[i].setRotation(activity.rotationAngle);
                }
            }
        }
        // scrolledDown works as a latch. For positions 0, 3, 0 across three ticks, the second tick
        // sets it and the third calls onScrolledToTop, hides the hint and resets it, so the
        // callback fires once per return to the top.
        activity.firstVisiblePosition = activity.getListView().getFirstVisiblePosition();
        if (activity.firstVisiblePosition > 0) {
            activity.scrolledDown = 1;
        } else {
            if ((activity.firstVisiblePosition == 0) && (activity.scrolledDown == 1)) {
                activity.onScrolledToTop();
                activity.scrollHint.setVisibility(View.INVISIBLE);
                activity.scrolledDown = 0;
            }
        }
        // cycleCounter counts 0 to 10 and wraps: a value of 10 becomes 11 and is reset to 0 in the
        // same tick.
        activity.cycleCounter++;
        if (activity.cycleCounter > 10) {
            activity.cycleCounter = 0;
        }
        activity.tickCount++;

        try {
            // The shared cursor is closed before it is replaced, because other screen code reuses
            // the same field.
            if (activity.cursor != null) activity.cursor.close();
            activity.cursor = activity.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            activity.cursor.moveToPosition(0);
            // A non-numeric value in column 3 throws NumberFormatException, which also skips the
            // backgroundName read below.
            if (activity.cursor.getString(3) != null) {
                activity.savedCounter = Integer.valueOf(activity.cursor.getString(3));
            }

            // With rowOffset 0 this reads row 17. A position outside the table makes getString
            // throw, the error is ignored and backgroundName keeps its old value.
            activity.cursor.moveToPosition(17 - activity.rowOffset);
            activity.backgroundName = activity.cursor.getString(1);
        } catch (Exception ignored) {
        }

        try {
            // The room's messages are requested on every tick on which savedCounter equals
            // adCounterTarget and isAdReady is true.
            if (activity.savedCounter == activity.adCounterTarget) {

                if (activity.isAdReady()) {
                    // The request is added to the Volley queue and runs asynchronously;
                    // ChatRoomResponseListener receives its reply on a later pass.
                    ChatRoomResponseListener roomListener = new ChatRoomResponseListener(activity);
                    RequestErrorHandler errorHandler = new RequestErrorHandler(24);
                    ChatRoomRequest request = new ChatRoomRequest(activity, activity.roomUrl, roomListener, errorHandler, 3);
                    activity.requestQueue.add(request);
                }
            }

            // اخطار دریافت پیام جدید
            if (activity.messageCount > activity.seenMessageCount) {
                // Column 2 of row 1 holds the alert sound name, and String.valueOf turns a null
                // value into "null". Row ID 12 gets s1 set to 'inbox_1' whenever new messages
                // arrive.
                try {
                    if (activity.cursor != null) activity.cursor.close();
                    activity.cursor = activity.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
                    activity.cursor.moveToPosition(1);
                    activity.database.execSQL("UPDATE TABLE_ATAN SET s1 = 'inbox_1' WHERE ID = '12'");
                    activity.ringtoneName = String.valueOf(activity.cursor.getString(2));
                } catch (Exception e) {
                    Toast.makeText(activity, "chat_27", Toast.LENGTH_LONG).show();
                }
                // Only "ding1" plays a sound: alarm2 when the package name contains "gilas",
                // otherwise new_msg. The previous player is released first, so only one is held at
                // a time.
                if (activity.ringtoneName.equals("ding1")) {
                    if (activity.alertPlayer != null) activity.alertPlayer.release();
                    if (activity.getPackageName().contains("gilas")) {
                        activity.alertPlayer = MediaPlayer.create(activity, R.raw.alarm2);
                    } else {
                        activity.alertPlayer = MediaPlayer.create(activity, R.raw.new_msg);
                    }
                    activity.alertPlayer.setLooping(false);
                    activity.alertPlayer.setVolume(100, 100);
                    activity.alertPlayer.start();
                }
                // Catching up the seen count makes the alert fire once per rise in messageCount,
                // even when the database step above failed.
                activity.seenMessageCount = activity.messageCount;
            }
        } catch (Exception e) {
            Toast.makeText(activity, "chat_28", Toast.LENGTH_LONG).show();
        }
        // new Handler() binds to the current thread's Looper, so run must execute on a Looper
        // thread. An exception thrown outside the try blocks skips this line and ends the chain.
        new Handler().postDelayed(new ChatTicker(activity), activity.refreshDelay);
    }

    public ChatTicker(_02_chat activity) {
        super();
        this.activity = activity;

    }
}
