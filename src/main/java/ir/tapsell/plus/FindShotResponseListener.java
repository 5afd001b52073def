package ir.tapsell.plus;

import allah.reza.peste._10_find;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies to _10_find's kick requests. mode 0 (Shoot.php): user "1" is "shod" when the kick
 * took, else the name of who kicked them before. mode 1 (Un_Shoot.php) and 2 (Masdood_2.php):
 * {"error":false} means released. Errors show the common messages. After a kick or a release
 * the user is looked up again, so the screen shows who kicked them and why.
 */
public final class FindShotResponseListener implements Response.Listener<String> {
    public final _10_find screen;
    public final int mode;

    public FindShotResponseListener(_10_find screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    /** The common error texts: "01" check the inputs, "02" duplicate, else the server's text. */
    public static void showError(_10_find screen, String errorMsg) {
        String msg = errorMsg;
        if (errorMsg.contains("01")) {
            msg = "لطفا ورودی های خود را کنترل کنید!";
        } else if (errorMsg.contains("02")) {
            msg = "تکراری است";
        }
        Toast.makeText(screen.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(String response) {
        _10_find screen = this.screen;
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("error")) {
                showError(screen, json.getString("error_msg"));
                return;
            }
            String msg;
            switch (mode) {
                case 0: {
                    String who = json.getJSONObject("user").getString("1");
                    if (who.equals("shod")) {
                        msg = screen.nameText.getText() + " - شوت شد";
                    } else {
                        msg = screen.nameText.getText() + " - توسط 《" + who + "》 شوت شده است!";
                    }
                    break;
                }
                default:
                    msg = "آزاد شد";
                    break;
            }
            Toast.makeText(screen.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            if (mode != 2) {
                screen.findButton.callOnClick();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
