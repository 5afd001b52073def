/*
 * Turns the server's reply to a request from the find screen into a toast. A JSON body with error
 * true maps error_msg to a message: text containing "01" or "02" gets a fixed message, and any
 * other text is shown as is. Error false shows one fixed message, and a network failure shows a
 * fixed offline message.
 */
package ir.tapsell.plus;

import allah.reza.peste._10_find;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler3 implements Response.Listener<String>, Response.ErrorListener {
    public final _10_find find;

    public ResponseHandler3(_10_find find) {
        this.find = find;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Read the server reply as JSON
            JSONObject jObj = new JSONObject(
                    response);
            // getBoolean throws if "error" is missing or not a boolean. That exception, like
            // unparsable JSON, is only printed, so the user sees no toast.
            boolean isServerError = jObj.getBoolean("error");

            // Checking For Error Node In JSON
            if (isServerError) {
                String errorMsg = jObj.getString(
                        "error_msg");

                // A substring match, checked in order, so a message containing both "01" and "02"
                // gets the first message.
                if (errorMsg.contains("01")) {
                    Toast.makeText(find.getApplicationContext(),
                            "لطفا ورودی های خود را کنترل کنید!",
                            Toast.LENGTH_LONG).show();
                } else if (errorMsg.contains("02")) {
                    Toast.makeText(find.getApplicationContext(),
                            "تکراری است",
                            Toast.LENGTH_LONG).show();
                } else {
                    // Show the server's error message
                    Toast.makeText(find.getApplicationContext(), errorMsg, Toast.LENGTH_LONG)
                            .show();
                }
            } else {
                Toast.makeText(find.getApplicationContext(), "مسدود شد", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        // Uses the activity itself as context, whereas onResponse uses the application context.
        Toast.makeText(find, "save - internet off",
                Toast.LENGTH_LONG).show();
    }
}
