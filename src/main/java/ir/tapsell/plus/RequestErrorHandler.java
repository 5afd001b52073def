package ir.tapsell.plus;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of the Volley requests that are given nothing but a number: the list screens,
 * the PM screen's settings and save requests, the wheel checks, the wallet reads, the chat's ad
 * request and the home form. It holds no screen, so it cannot show anything: the failure goes to
 * the log, and the screen stays as it was when the request left (its progress bar included).
 * The number only tells the requests apart; every one is handled alike.
 */
public final class RequestErrorHandler implements Response.ErrorListener {

    public final int mode;

    public RequestErrorHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
