package ir.tapsell.plus;

import allah.reza.peste._02_chat;
import allah.reza.peste._04_pm;
import allah.reza.peste.ahang;

import android.app.Activity;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat room's requests (POST forms). Every mode sends "PN" with the package name, "bat" (the
 * user's token) and "psn" (the user's code), plus:
 * 0 the room's settings (_02_chat): datas1 = the room's table;
 * 1 a message (_02_chat): datas1 = the table, matn = the text (a quote as "quote〜~ reply"),
 *   Tarikh / Saat = date and time, stk = the sticker or emoji ("0" for none), link = the
 *   signature ("" for none), esm = the name, Goshi = the phone model, android = its version,
 *   ax = the avatar number, kanal = the message channel;
 * 2 a kick (_02_chat): datas1 = the user kicked, Elat = the reason, Madrak = the evidence,
 *   Tarikh / Saat = date and time;
 * 3 the room's messages (_02_chat): datas1 = the table;
 * 4 the room's music (ahang): datas1 = the music address, datas2 = "play" or "stop", pass = the
 *   owner's password.
 * The values are taken when the request is made, so later changes on the screen do not reach a
 * request already queued. The activity must be the class the mode reads.
 */
public final class ChatRoomRequest extends StringRequest {
    public final Activity activity;
    public final int mode;
    private final Map<String, String> params = new HashMap<>();

    public ChatRoomRequest(Activity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.mode = mode;
        params.put("PN", activity.getPackageName());
        switch (mode) {
            case 1: {
                _02_chat chat = (_02_chat) activity;
                params.put("bat", chat.batValue);
                params.put("psn", chat.userId);
                params.put("datas1", chat.tableName);
                params.put("matn", chat.sendText);
                params.put("Tarikh", chat.sendDate);
                params.put("Saat", chat.sendTime);
                params.put("stk", chat.selectedEmojiId);
                // "0" is the database's "not set": no link.
                params.put("link", "0".equals(chat.userKey) ? "" : chat.userKey);
                params.put("esm", chat.senderName);
                params.put("Goshi", _04_pm.getDeviceName());
                params.put("android", Build.VERSION.RELEASE);
                params.put("ax", chat.avatarNumber);
                params.put("kanal", chat.channel);
                break;
            }
            case 2: {
                _02_chat chat = (_02_chat) activity;
                params.put("bat", chat.batValue);
                params.put("psn", chat.userId);
                params.put("datas1", chat.targetId);
                params.put("Elat", chat.kickReason);
                params.put("Madrak", chat.evidenceText);
                params.put("Tarikh", chat.dateText);
                params.put("Saat", chat.timeStamp);
                break;
            }
            case 4: {
                ahang screen = (ahang) activity;
                params.put("bat", screen.batValue);
                params.put("psn", screen.psnValue);
                params.put("pass", screen.password);
                params.put("datas1", screen.musicUrl);
                params.put("datas2", screen.musicState);
                break;
            }
            default: {
                _02_chat chat = (_02_chat) activity;
                params.put("bat", chat.batValue);
                params.put("psn", chat.userId);
                params.put("datas1", chat.tableName);
            }
        }
    }

    @Override
    protected final Map<String, String> getParams() {
        return params;
    }
}
