/*
 * Builds the form fields of a Volley POST request, reading the values from the screen that sent
 * it. The constructor stores the activity, the URL, the listeners and an int variant. When Volley
 * asks getParams for the body, the variant picks which activity class to cast to and which of its
 * fields to send. Every variant sends the package name as "PN" plus the activity's batValue and
 * psnValue. Some variants also send paging, sorting, search text or a "pass" value. The fields are
 * read at the moment getParams runs, not when the request is built.
 */
package ir.tapsell.plus;

import allah.reza.peste._03_inbox;
import allah.reza.peste._05_khandan1a;
import allah.reza.peste._05_khandan1b;
import allah.reza.peste._05_khandan2;
import allah.reza.peste._08_modiran;
import allah.reza.peste._09_karbaran;
import allah.reza.peste._12_makhfian;
import allah.reza.peste._13_daemian;
import allah.reza.peste._14_rang_f;
import allah.reza.peste._15_magham_f;
import allah.reza.peste.akhbar;
import allah.reza.peste.charkhandegan;
import allah.reza.peste.chart;
import allah.reza.peste.html;
import allah.reza.peste.zedcoin_daran;
import allah.reza.peste.zirabian;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity must be the class that variant casts to, or getParams throws ClassCastException.
 */
public final class ActivityPostParams extends StringRequest {
    /**
     * Kept for the life of the request so getParams can read the screen's current field values
     * when the body is built.
     */
    public final Activity activity;
    /**
     * Chooses the branch in getParams. Values 0 to 14 each select a specific screen class, and any
     * other value, negative ones included, falls to the default branch.
     */
    public final int variant;

    /**
     * Always issues a POST, which is why Volley calls getParams for the body; the stored variant
     * and activity are used only there.
     */
    public ActivityPostParams(Activity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int variant) {
        super(Request.Method.POST, url, listener, errorListener);
        this.variant = variant;
        this.activity = activity;
    }

    /**
     * Returns a new map on each call. Values under "dates" keys are turned into strings with
     * String.valueOf, so a null object becomes the text "null" instead of failing.
     */
    @Override
    protected final Map<String, String> getParams() {
        HashMap hashMap;
        switch (variant) {
            // Variant 0 fills "datas1" with psnValue, the same value later sent as "psn". "bat" is
            // put twice with the same value, and the map keeps one entry.
            case 0:
                hashMap = new HashMap();
                final _03_inbox inbox = (_03_inbox) this.activity;
                hashMap.put("datas1", inbox.psnValue);
                hashMap.put("bat", inbox.batValue);
                hashMap.put("PN", inbox.getPackageName());
                hashMap.put("bat", inbox.batValue);
                hashMap.put("psn", inbox.psnValue);
                return hashMap;
            case 1:
                hashMap = new HashMap();
                final _05_khandan1a messageReader = (_05_khandan1a) this.activity;
                // The text of input1 is sent as typed, and the sort order and page offset become
                // decimal strings. For example, if pageOffset held 20, "dates3" would be "20".
                hashMap.put("dates1", String.valueOf(messageReader.input1.getText()));
                hashMap.put("dates2", String.valueOf(messageReader.sortOrder));
                hashMap.put("dates3", String.valueOf(messageReader.pageOffset));
                hashMap.put("PN", messageReader.getPackageName());
                hashMap.put("bat", messageReader.batValue);
                hashMap.put("psn", messageReader.psnValue);
                hashMap.put("pass", messageReader.passValue);
                return hashMap;
            case 2:
                hashMap = new HashMap();
                final _05_khandan1b threadReader = (_05_khandan1b) this.activity;
                // The first two entries of selectedItems become "dates1" and "dates2". The array
                // must hold at least two elements, or this line throws
                // ArrayIndexOutOfBoundsException.
                hashMap.put("dates1", String.valueOf(threadReader.selectedItems[0]));
                hashMap.put("dates2", String.valueOf(threadReader.selectedItems[1]));
                hashMap.put("dates3", String.valueOf(threadReader.pageOffset));
                hashMap.put("dates4", String.valueOf(threadReader.sortOrder));
                hashMap.put("PN", threadReader.getPackageName());
                hashMap.put("bat", threadReader.batValue);
                hashMap.put("psn", threadReader.psnValue);
                hashMap.put("pass", threadReader.passValue);
                return hashMap;
            case 3:
                hashMap = new HashMap();
                final _05_khandan2 messageSearch = (_05_khandan2) this.activity;
                hashMap.put("dates1", String.valueOf(messageSearch.editText1.getText()));
                hashMap.put("dates2", String.valueOf(messageSearch.editText2.getText()));
                hashMap.put("dates3", String.valueOf(messageSearch.pageOffset));
                hashMap.put("PN", messageSearch.getPackageName());
                hashMap.put("bat", messageSearch.batValue);
                hashMap.put("psn", messageSearch.psnValue);
                hashMap.put("pass", messageSearch.passValue);
                return hashMap;
            case 4:
                // Starts from the map that ParamsHelper.hashMapOf builds with "datas1" set to "0",
                // then adds the keys every variant shares.
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final _08_modiran managers = (_08_modiran) this.activity;
                hashMap.put("PN", managers.getPackageName());
                hashMap.put("bat", managers.batValue);
                hashMap.put("psn", managers.psnValue);
                return hashMap;
            case 5:
                hashMap = new HashMap();
                final _09_karbaran users = (_09_karbaran) this.activity;
                // Here "datas1" comes from pageOffset rather than from a fixed seed.
                hashMap.put("datas1", String.valueOf(users.pageOffset));
                hashMap.put("PN", users.getPackageName());
                hashMap.put("bat", users.batValue);
                hashMap.put("psn", users.psnValue);
                return hashMap;
            case 6:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final _12_makhfian hiddenShotOwners = (_12_makhfian) this.activity;
                hashMap.put("PN", hiddenShotOwners.getPackageName());
                hashMap.put("bat", hiddenShotOwners.batValue);
                hashMap.put("psn", hiddenShotOwners.psnValue);
                // Variants 6, 7 and 8 send the activity's secret field as "pass", while variants
                // 1, 2, 3 and 9 send passValue under the same key.
                hashMap.put("pass", hiddenShotOwners.secret);
                return hashMap;
            case 7:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final _13_daemian antiShotOwners = (_13_daemian) this.activity;
                hashMap.put("PN", antiShotOwners.getPackageName());
                hashMap.put("bat", antiShotOwners.batValue);
                hashMap.put("psn", antiShotOwners.psnValue);
                hashMap.put("pass", antiShotOwners.secret);
                return hashMap;
            case 8:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final _14_rang_f colourSellers = (_14_rang_f) this.activity;
                hashMap.put("PN", colourSellers.getPackageName());
                hashMap.put("bat", colourSellers.batValue);
                hashMap.put("psn", colourSellers.psnValue);
                hashMap.put("pass", colourSellers.secret);
                return hashMap;
            case 9:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final _15_magham_f rankSellers = (_15_magham_f) this.activity;
                hashMap.put("PN", rankSellers.getPackageName());
                hashMap.put("bat", rankSellers.batValue);
                hashMap.put("psn", rankSellers.psnValue);
                hashMap.put("pass", rankSellers.passValue);
                return hashMap;
            case 10:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final akhbar news = (akhbar) this.activity;
                hashMap.put("PN", news.getPackageName());
                hashMap.put("bat", news.batValue);
                hashMap.put("psn", news.psnValue);
                return hashMap;
            case 11:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final charkhandegan topSpinners = (charkhandegan) this.activity;
                hashMap.put("PN", topSpinners.getPackageName());
                hashMap.put("bat", topSpinners.batValue);
                hashMap.put("psn", topSpinners.psnValue);
                return hashMap;
            case 12:
                // Variants 12 and 13 seed "datas1" with "1" instead of "0"; the rest of their maps
                // match the other seeded branches.
                hashMap = ParamsHelper.hashMapOf("datas1", "1");
                final chart chartScreen = (chart) this.activity;
                hashMap.put("PN", chartScreen.getPackageName());
                hashMap.put("bat", chartScreen.batValue);
                hashMap.put("psn", chartScreen.psnValue);
                return hashMap;
            case 13:
                hashMap = ParamsHelper.hashMapOf("datas1", "1");
                final html htmlActivity = (html) this.activity;
                hashMap.put("PN", htmlActivity.getPackageName());
                hashMap.put("bat", htmlActivity.batValue);
                hashMap.put("psn", htmlActivity.psnValue);
                return hashMap;
            case 14:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final zedcoin_daran walletHolders = (zedcoin_daran) this.activity;
                hashMap.put("PN", walletHolders.getPackageName());
                hashMap.put("bat", walletHolders.batValue);
                hashMap.put("psn", walletHolders.psnValue);
                return hashMap;
            // Reached for any variant outside 0 to 14, so an unexpected number makes getParams
            // cast the activity to zirabian.
            default:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final zirabian onlineUsers = (zirabian) this.activity;
                hashMap.put("PN", onlineUsers.getPackageName());
                hashMap.put("bat", onlineUsers.batValue);
                hashMap.put("psn", onlineUsers.psnValue);
                return hashMap;
        }
    }
}
