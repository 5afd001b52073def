/*
 * Parses the server's answer to a change of user number from the find screen as JSON and turns its
 * error flag into a toast. Error texts go through FindShotResponseListener.showError, so they read
 * the same as the kick replies.
 */
package ir.tapsell.plus;

import allah.reza.peste._10_find;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the owner's change of a user number in _10_find (mode 1, ID_Change.php):
 * {"error":false} shows "done"; an error shows the common messages.
 */
public final class FindIdChangeResponseListener implements Response.Listener<String> {
    public final _10_find screen;
    public final int mode;

    public FindIdChangeResponseListener(_10_find screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public void onResponse(String response) {
        // Every mode takes the default branch, so the mode value does not change how a reply is
        // handled.
        switch (mode) {
            default:
                try {
                    JSONObject json = new JSONObject(response);
                    if (!json.getBoolean("error")) {
                        Toast.makeText(screen.getApplicationContext(), "انجام شد", Toast.LENGTH_LONG).show();
                        return;
                    }
                    FindShotResponseListener.showError(screen, json.getString("error_msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
