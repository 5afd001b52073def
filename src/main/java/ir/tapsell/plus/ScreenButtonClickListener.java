/*
 * Routes a button click to one of fifteen screen-specific actions, chosen by an integer fixed when
 * the listener is built. Most actions build a network request from the screen's own URL field. The
 * request pairs a success handler bound to that screen with an error handler, and is added to the
 * screen's queue. Other actions call a method on the screen, open an email chooser, start the
 * zendegi_buy screen, or read the clicked view's tag as JSON for a purchase. Nothing in onClick
 * waits for a reply, so results are handled only in the handler objects.
 */
package ir.tapsell.plus;

import allah.reza.peste.EmojiLotteryActivity;
import allah.reza.peste._06_mahrom;
import allah.reza.peste._08_modiran;
import allah.reza.peste._09_karbaran;
import allah.reza.peste._12_makhfian;
import allah.reza.peste._13_daemian;
import allah.reza.peste._14_rang_f;
import allah.reza.peste._15_magham_f;
import allah.reza.peste._16_masdodan;
import allah.reza.peste.__07_darbare;
import allah.reza.peste.akhbar;
import allah.reza.peste.charkhandegan;
import allah.reza.peste.zedcoin_daran;
import allah.reza.peste.zendegi;
import allah.reza.peste.zendegi_buy;
import allah.reza.peste.zirabian;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click listener shared by many screens. Field role picks the action, and b must be an instance
 * of the activity class that case casts to, or the click throws ClassCastException.
 */
public final class ScreenButtonClickListener implements View.OnClickListener {

    /**
     * The constructor never checks role against the screen's type, so a mismatch shows up only
     * when the button is clicked.
     */
    public final int role;
    /**
     * Holds a strong reference to the activity for as long as the view that owns this listener
     * keeps it.
     */
    public final Activity b;

    public ScreenButtonClickListener(Activity screen, int role) {
        this.role = role;
        b = screen;
    }

    @Override
    public final void onClick(View v) {
        // Roles 0 to 14 have explicit cases, and any other value, including negatives, falls to
        // default, which casts the screen to zirabian.
        switch (role) {
            case 0:
                // Purchase confirmation goes through a static method on the activity, with the
                // activity passed in, not through an instance call.
                EmojiLotteryActivity.invokeConfirmPurchase((EmojiLotteryActivity) b);
                break;
            case 1:
                _06_mahrom mmm = (_06_mahrom) b;
                // Here and in role 3 the screen builds and sends its own request, so the handler
                // setup lives in that activity.
                mmm.sendRequest();
                break;
            case 2: {
                _08_modiran m = (_08_modiran) b;
                // Every click builds and queues a new request, so repeated taps send repeated
                // requests; the numeric arguments are passed through unchanged to the handler and
                // request classes.
                ScreenResponseHandler listener = new ScreenResponseHandler(m, 9);
                RequestErrorHandler errorListener = new RequestErrorHandler(14);
                ActivityPostParams request = new ActivityPostParams(m, m.modiranPath, listener, errorListener, 4);
                // Only this screen exposes its queue as client; the other request cases add to a
                // field named requestQueue.
                m.client.add(request);
                break;
            }
            case 3:
                _09_karbaran k = (_09_karbaran) b;
                k.startRequest();
                break;
            case 4: {
                _12_makhfian s = (_12_makhfian) b;
                // The handler class differs per screen (ScreenResponseHandler, ResponseHandler2 or
                // ResultHandler), so changing a case means keeping the handler matched to the
                // screen type it is given.
                ResponseHandler2 listener = new ResponseHandler2(s, 11);
                RequestErrorHandler errorListener = new RequestErrorHandler(23);
                ActivityPostParams request = new ActivityPostParams(s, s.requestUrl, listener, errorListener, 6);
                s.requestQueue.add(request);
                break;
            }
            case 5: {
                _13_daemian s1 = (_13_daemian) b;
                ResultHandler listener = new ResultHandler(s1, 7);
                RequestErrorHandler errorListener = new RequestErrorHandler(24);
                ActivityPostParams request = new ActivityPostParams(s1, s1.requestUrl, listener, errorListener, 7);
                s1.requestQueue.add(request);
                break;
            }
            case 6: {
                _14_rang_f s2 = (_14_rang_f) b;

                ScreenResponseHandler listener = new ScreenResponseHandler(s2, 11);
                RequestErrorHandler errorListener = new RequestErrorHandler(25);
                ActivityPostParams request = new ActivityPostParams(s2, s2.requestUrl, listener, errorListener, 8);
                s2.requestQueue.add(request);
                break;
            }
            case 7: {
                _15_magham_f s3 = (_15_magham_f) b;
                ResponseHandler2 listener = new ResponseHandler2(s3, 12);
                RequestErrorHandler errorListener = new RequestErrorHandler(26);
                ActivityPostParams request = new ActivityPostParams(s3, s3.requestUrl, listener, errorListener, 9);
                s3.requestQueue.add(request);
                break;
            }
            case 8: {
                _16_masdodan s4 = (_16_masdodan) b;
                ResultHandler listener = new ResultHandler(s4, 8);
                RequestErrorHandler errorListener = new RequestErrorHandler(27);
                // This case alone builds a MasdodanRequest rather than an ActivityPostParams, with a last argument of 0.
                MasdodanRequest request = new MasdodanRequest(s4, s4.listUrl, listener, errorListener, 0);
                s4.requestQueue.add(request);
                break;
            }
            case 9:
                // The cast serves only to enforce the screen type; after it, the activity is used
                // purely as a Context.
                final Context context = (__07_darbare) b;

                Intent send = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email, and the
                // subject and body below are left empty for the user to fill in.
                send.setType("message/rfc822");
                send.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                send.putExtra(Intent.EXTRA_SUBJECT, "");
                send.putExtra(Intent.EXTRA_TEXT, "");
                // If no activity can take the chooser intent, the ActivityNotFoundException is
                // caught and a short toast is shown instead of a crash.
                try {
                    context.startActivity(Intent.createChooser(send,
                            "\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context,
                            "\u0634\u0645\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0631\u0633\u0627\u0644 \u0627\u06cc\u0645\u06cc\u0644 \u0646\u062f\u0627\u0631\u06cc\u062f!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 10: {
                akhbar mmmm = (akhbar) b;
                ScreenResponseHandler listener = new ScreenResponseHandler(mmmm, 13);
                RequestErrorHandler errorListener = new RequestErrorHandler(1);
                ActivityPostParams request = new ActivityPostParams(mmmm, mmmm.akhbarUrl, listener, errorListener, 10);
                mmmm.requestQueue.add(request);
                break;
            }
            case 11: {
                charkhandegan mm = (charkhandegan) b;
                ResponseHandler2 listener = new ResponseHandler2(mm, 14);
                RequestErrorHandler errorListener = new RequestErrorHandler(2);
                ActivityPostParams request = new ActivityPostParams(mm, mm.requestUrl, listener, errorListener, 11);
                mm.requestQueue.add(request);
                break;
            }
            case 12: {
                zedcoin_daran mmmmm = (zedcoin_daran) b;
                ScreenResponseHandler listener = new ScreenResponseHandler(mmmmm, 17);
                RequestErrorHandler errorListener = new RequestErrorHandler(16);
                ActivityPostParams request = new ActivityPostParams(mmmmm, mmmmm.url, listener, errorListener, 14);
                mmmmm.requestQueue.add(request);
                break;
            }
            case 13:
                // An explicit intent with no extras opens the zendegi_buy screen, so that screen
                // gets no data from this click.
                Context m1 = (zendegi) b;
                Intent intent = new Intent(m1, zendegi_buy.class);
                m1.startActivity(intent);
                break;
            case 14:
                try {
                    // The clicked view's tag must be a String holding a JSON object; a tag of
                    // another type throws an uncaught ClassCastException.
                    String tag = (String) v.getTag();
                    JSONObject product = new JSONObject(tag);
                    zendegi_buy.startProductPurchase((zendegi_buy) b, product);
                } catch (JSONException e) {
                    // Malformed JSON is only logged, so the click then does nothing visible.
                    e.printStackTrace();
                }
                break;
            default: {
                // Reached by role 15 and every other unmatched value, so a wrong role with a
                // non-zirabian screen ends in a ClassCastException.
                zirabian mm3 = (zirabian) b;
                ResponseHandler2 listener = new ResponseHandler2(mm3, 22);
                RequestErrorHandler errorListener = new RequestErrorHandler(18);
                ActivityPostParams request = new ActivityPostParams(mm3, mm3.serverUrl, listener, errorListener, 15);
                mm3.requestQueue.add(request);
                break;
            }
        }
    }
}
