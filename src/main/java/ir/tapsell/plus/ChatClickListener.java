/*
 * Routes clicks on the chat screen to handlers 0 to 14, chosen by the action number fixed at
 * construction, and reads and writes the chat activity's public fields directly. The handlers open
 * other activities, toggle the reply and input panels, and gate the inbox on values read from the
 * local TABLE_ATAN table. Others send a message after a cooldown check, select an emoji, and start
 * or stop looped background audio. State such as sendCooldown, inputExpanded, selectedEmojiId,
 * replyPrefix and soundState lives on the activity, so each handler's effect carries over to later
 * clicks.
 */
package ir.tapsell.plus;

import allah.reza.peste._02_chat;
import allah.reza.peste._03_inbox;
import allah.reza.peste._0_my_emojis;
import allah.reza.peste.__01_settings;
import allah.reza.peste.gardoone_b1;
import allah.reza.peste.html;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Click listener for the chat screen; the action index selects the handler.
public final class ChatClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; any value outside 0 to 14 opens the same screen as 0.
     */
    public final int action;
    public final _02_chat chat;

    /**
     * Each instance serves one action, so every button needs its own listener built with the
     * matching number.
     */
    public ChatClickListener(_02_chat chat, int action) {
        this.chat = chat;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Stays empty unless the row-9 table read succeeds, so a failed read leaves the inbox gate
        // to the user-id check alone.
        String inboxStatus = "";
switch (this.action) {

case 0:
        chat.startActivity(new Intent(chat, gardoone_b1.class));
        break;

case 1:
        Intent in = new Intent(chat, html.class);
        in.putExtra("send_extras", "H_sevom");
        chat.startActivity(in);
        break;

case 2:
        chat.startActivity(new Intent(chat, __01_settings.class));
        break;

case 3:
        // *Clipboard* unique user key.
        ClipboardManager toClipboard =
                (ClipboardManager) chat.getSystemService(
                        Context.CLIPBOARD_SERVICE);
        // If the clipboard holds no text, String.valueOf turns the null into the string "null", so
        // the comparison simply fails.
        String UniqNumber =
                String.valueOf(toClipboard.getText());
        // check *Clipboard* for Unique Number.
        if ((chat.tableName.equals("table_payam4")) & (UniqNumber.equals("fnmmrmtmtm"))) {
            chat.startActivity(new Intent(chat, html.class));
        } else {
            // Collapse the reply panel
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
            // Zero-size layout params hide the panel while keeping it in the layout for the next
            // reply.
            chat.replyPanel.setLayoutParams(lp);
            // Clear texts
            chat.replyTitleText.setText("");
            chat.replyBodyText.setText("");
            // Clearing replyId and replyPrefix makes the next send go out unquoted, since case 9
            // prepends replyPrefix only when it is non-empty.
            chat.replyId = "";
            chat.replyPrefix = "";
        }

        break;

case 4:
        //Open inbox activity
        try {
            // Cursor position 9 (zero-based) and column 3 hold the inbox status; fewer than ten
            // rows or any other failure shows the chat_14 toast and leaves inboxStatus empty.
            chat.cursor = chat.database.rawQuery(
                    "SELECT * FROM " + "TABLE_ATAN",
                    null);
            chat.cursor.moveToPosition(9);
            inboxStatus = chat.cursor.getString(3);
        } catch (Exception ignored) {
            Toast.makeText(chat, "chat_14", Toast.LENGTH_LONG)
                    .show();
        }
        // check whether the private message package is active
        if ((inboxStatus.equals("s1")) | (chat.userId.equals("3524093145276"))) {
            try {
                chat.cursor = chat.database.rawQuery(
                        "SELECT * FROM " + "TABLE_ATAN",
                        null);
                // Position 3, column 3 must hold a numeric key: a null or non-numeric value makes
                // Integer.valueOf throw, which shows the chat_45 toast.
                chat.cursor.moveToPosition(3);
                String getKeyUser = chat.cursor.getString(3);
                Intent intent0 = new Intent(
                        chat, _03_inbox.class);
                intent0.putExtra("key_name", Integer.valueOf(getKeyUser));
                chat.startActivity(intent0);
            } catch (Exception ignored) {
                Toast.makeText(chat, "chat_45", Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            // Neither condition held, so the inbox stays closed and only a notice is shown.
            Toast.makeText(chat, "ابتدا بسته (پیام\u200cخصوصی) را با ۵۰ سکه از فروشگاه فعال نمایید!", Toast.LENGTH_LONG).show();
        }
        break;

// Same inbox gate and launch as case 4.
case 5:
        //Open inbox activity
        try {
            chat.cursor = chat.database.rawQuery(
                    "SELECT * FROM " + "TABLE_ATAN",
                    null);
            chat.cursor.moveToPosition(9);
            inboxStatus = chat.cursor.getString(3);
        } catch (Exception ignored) {
            Toast.makeText(chat, "chat_14",
                    Toast.LENGTH_LONG).show();
        }
        if ((inboxStatus.equals("s1"))
                | (chat.userId.equals("3524093145276"))) {
            try {
                chat.cursor = chat.database.rawQuery(
                        "SELECT * FROM " + "TABLE_ATAN",
                        null);
                chat.cursor.moveToPosition(3);
                String getKeyUser = chat.cursor.getString(3);
                Intent intent0 = new Intent(chat, _03_inbox.class);
                intent0.putExtra("key_name", Integer.valueOf(getKeyUser));
                chat.startActivity(intent0);
            } catch (Exception ignored) {
                Toast.makeText(chat, "chat_45",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(chat, "ابتدا بسته (پیام\u200cخصوصی) را با ۵۰ سکه از فروشگاه فعال نمایید!", Toast.LENGTH_LONG).show();
        }
        break;

// Same inbox gate and launch as case 4.
case 6:
        //Open inbox activity
        try {
            chat.cursor = chat.database.rawQuery(
                    "SELECT * FROM " + "TABLE_ATAN",
                    null);
            chat.cursor.moveToPosition(9);
            inboxStatus = chat.cursor.getString(3);
        } catch (Exception ignored) {
            Toast.makeText(chat, "chat_14",
                    Toast.LENGTH_LONG).show();
        }
        if ((inboxStatus.equals("s1"))
                | (chat.userId.equals("3524093145276"))) {
            try {
                chat.cursor = chat.database.rawQuery(
                        "SELECT * FROM " + "TABLE_ATAN",
                        null);
                chat.cursor.moveToPosition(3);
                String getKeyUser = chat.cursor.getString(3);
                Intent intent0 = new Intent(chat, _03_inbox.class);
                intent0.putExtra("key_name", Integer.valueOf(getKeyUser));
                chat.startActivity(intent0);
            } catch (Exception ignored) {
                Toast.makeText(chat, "chat_45",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(chat, "ابتدا بسته (پیام\u200cخصوصی) را با ۵۰ سکه از فروشگاه فعال نمایید!", Toast.LENGTH_LONG).show();
        }
        break;

case 7:
        // Simulates a click on the expand button, so its own listener does the toggling.
        chat.expandButton.callOnClick();
        break;

case 8:
        // A value of 0 means collapsed. Expanding wraps the content and turns the arrow 180
        // degrees; collapsing fixes the height at screenHeight / 11, for example 2200 / 11 = 200
        // px.
        if (chat.inputExpanded == 0) {
            // height size
            LinearLayout.LayoutParams pc = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            chat.inputLayout.setLayoutParams(pc);

            chat.inputExpanded = 1;
            chat.expandButton.setRotation(180);
        } else {
            // height size
            LinearLayout.LayoutParams pc = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    chat.screenHeight / 11);
            chat.inputLayout.setLayoutParams(pc);

            chat.inputExpanded = 0;
            chat.expandButton.setRotation(0);
        }
        break;

case 9:
        // Below 3, sending is refused. Any attempt that gets past this check resets the counter to
        // 0, so the next send waits until it reaches 3 again.
        if (chat.sendCooldown < 3) {
            Toast.makeText(chat, "چند ثانیه صبر کنید!", Toast.LENGTH_LONG)
                    .show();
        } else {
            // The reset happens before canSend and the empty-text check, so attempts that end up
            // sending nothing still restart the cooldown.
            chat.sendCooldown = 0;

        try {
            _02_chat.hideKeyboard(chat);

            // get user key
            try {
                // Position 9, column 2 supplies userKey. A null cell keeps the previous value, and
                // a failed read shows the chat_18 toast but sending continues.
                chat.cursor = chat.database.rawQuery(
                        "SELECT * FROM " + "TABLE_ATAN",
                        null);
                chat.cursor.moveToPosition(9);
                if (chat.cursor.getString(2) != null) {
                    chat.userKey = String.valueOf(chat.cursor.getString(2));
                }
            } catch (Exception ignored) {
                Toast.makeText(chat, "chat_18", Toast.LENGTH_LONG)
                        .show();
            }

            // get time
            String U_DateTime = new SimpleDateFormat("HH:mm:ss").
                    format(new Date());
            chat.sendText = String.valueOf(chat.messageInput.getText());
            new DateStamper();
            chat.sendDate = String.valueOf(DateStamper.formatDate(
                    new Date()));
            // sendDate and sendTime both come from the moment of this click.
            chat.sendTime = String.valueOf(U_DateTime);

            // prepend the quoted text, if any
            if (chat.replyPrefix.equals("")) {
                chat.sendText = String.valueOf(chat.messageInput.getText());
            } else {
                // The quote is joined to the typed text with a wave dash and tilde: prefix "hi"
                // and input "ok" give "hi〜~ ok".
                chat.sendText = chat.replyPrefix + "\u301c~ " + chat.messageInput.getText();
            }

                // Only when canSend() allows it are the empty check, the send and the UI reset
                // performed.
                if (chat.canSend()) {
                    // nothing written and no message selected
                    if ((chat.sendText.equals(""))
                            & (chat.selectedEmojiId.equals("0"))) {
                        // A message needs non-empty sendText or a selected emoji other than "0".
                        // With a quote set, sendText is never empty, so a quote alone still sends.
                        // The return leaves the input untouched.
                        Toast.makeText(chat, "ابتدا پیام خود را بنویسید",
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    // After sending, the input collapses to one eleventh of screenHeight, and the
                    // quote, text box and reply panel are cleared the same way case 3 dismisses
                    // them.
                    chat.sendMessage();

                    // height size
                    LinearLayout.LayoutParams pc = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            chat.screenHeight / 11);
                    chat.inputLayout.setLayoutParams(pc);

                    chat.inputExpanded = 0;
                    chat.expandButton.setRotation(0);
                    chat.replyPrefix = "";
                    chat.messageInput.setText("");

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
                    chat.replyPanel.setLayoutParams(lp);

                    // Clear text input block's
                    chat.replyTitleText.setText("");
                    chat.replyBodyText.setText("");
                }
            } catch (Exception ignored) {
                // Covers failures from hiding the keyboard through sending and resetting the UI.
                Toast.makeText(chat, "chat_19", Toast.LENGTH_LONG).show();
            }
        }
        break;

case 10:
        chat.dialog.cancel();
        break;

case 11: {
    // The view's tag must be an Integer naming the emoji; a missing tag throws while unboxing.
    int MessageTag = (int) v.getTag();

    // Clicking the selected emoji again sets the selection back to "0", the value case 9 treats as
    // no emoji.
    if (chat.selectedEmojiId.equals(String.valueOf(
            MessageTag))) {
        // Unselect Message
        v.setBackgroundColor(
                Color.WHITE);

        chat.selectedEmojiId = "0";
    } else {
        _02_chat.hideKeyboard(chat);

        // Select Message;
        v.setBackgroundColor(
                Color.parseColor("#C905DD"));

        // Stored as a string so it compares against the "0" sentinel used in case 9.
        chat.selectedEmojiId = String.valueOf(MessageTag);
    }
    break;
}

case 12:
    // A soundState of 100 means audio is on; any other value takes the start branch.
    if (chat.soundState == 100) {
        try {
            if (chat.mediaPlayer != null) {
                if (chat.mediaPlayer.isPlaying()) {
                    chat.mediaPlayer.stop();
                    chat.soundState = 0;
                    Toast.makeText(chat, "صدا قطع شد", Toast.LENGTH_LONG).show();
                    chat.soundIndicator.setVisibility(View.INVISIBLE);
                }
                // Release runs whether or not the player was playing, and soundState returns to 0
                // either way. Exceptions here are swallowed.
                chat.mediaPlayer.release();
                chat.mediaPlayer = null;
                chat.soundState = 0;
                chat.soundIndicator.setVisibility(View.INVISIBLE);
            }
        } catch ( Exception e ) {
        }
    } else {
        try {
            // audio
            chat.mediaPlayer = new MediaPlayer();
            chat.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            chat.mediaPlayer.setDataSource(chat.musicUrl);
            chat.mediaPlayer.prepareAsync();
            chat.mediaPlayer.setLooping(true);

            chat.mediaPlayer.setOnPreparedListener(new PreparedCallback(this, 3));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Also reached after an IOException, so the on state and indicator are set whether or not
        // the data source was accepted.
        chat.soundState = 100;
        Toast.makeText(chat, "صدا وصل شد", Toast.LENGTH_LONG).show();
        chat.soundIndicator.setVisibility(View.VISIBLE);
    }
    break;

case 13:
        // Reloads the chat, then hides the notice view.
        chat.refresh();
        //
        chat.notice.setVisibility(View.INVISIBLE);
        break;

case 14:
        _02_chat.hideKeyboard(chat);

        // Start Intent for Result from [_0_my_emojis.java]
        Intent ip = new Intent(
                chat, _0_my_emojis.class);
        // The result returns to the activity's onActivityResult with request code 1001.
        chat.startActivityForResult(ip, 1001);
        break;

default:
    // Unknown action numbers behave like case 0.
    chat.startActivity(new Intent(chat, gardoone_b1.class));
}
    }
}
