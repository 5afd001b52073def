package allah.reza.peste;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the room fetch that ChatTicker sends on every tick:
 * {"error":false,"status":"0|1","avatars":[address…],"messages":[row…]} with the newest message
 * first (row layout at _02_chat.refresh). Each reply also counts towards the send cooldown. When
 * the newest message changed, the new ones raise messageCount (ChatTicker then plays the alert;
 * the first reply only sets the mark) and the list is redrawn; while the user reads older
 * messages the list is left alone and the "new messages" notice shows instead. An error reply or
 * text that is not JSON changes nothing: the next tick asks again.
 */
public final class ChatRoomResponseListener implements Response.Listener<String> {
    public final _02_chat activity;

    public ChatRoomResponseListener(_02_chat activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        _02_chat chat = activity;
        chat.sendCooldown++;
        try {
            JSONObject reply = new JSONObject(response);
            if (reply.getBoolean("error")) {
                return;
            }
            chat.status = reply.getString("status");
            JSONArray avatars = reply.getJSONArray("avatars");
            chat.profileImages = new String[avatars.length()];
            for (int i = 0; i < avatars.length(); i++) {
                chat.profileImages[i] = avatars.getString(i);
            }
            JSONArray rows = reply.getJSONArray("messages");
            String newest = rows.length() == 0 ? "0" : rows.getJSONObject(0).getString("id");
            if (newest.equals(chat.lastMessageId)) {
                return;
            }
            if (!chat.lastMessageId.isEmpty()) {
                long mark = Long.parseLong(chat.lastMessageId);
                for (int i = 0; i < rows.length(); i++) {
                    if (Long.parseLong(rows.getJSONObject(i).getString("id")) > mark) {
                        chat.messageCount++;
                    }
                }
            }
            chat.lastMessageId = newest;
            chat.roomRows = rows;
            if (chat.scrolledDown == 0) {
                chat.refresh();
            } else {
                chat.notice.setVisibility(View.VISIBLE);
                chat.scrollHint.setVisibility(View.VISIBLE);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
