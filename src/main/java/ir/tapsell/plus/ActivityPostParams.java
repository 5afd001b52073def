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
    public final Activity activity;
    public final int variant;

    public ActivityPostParams(Activity activity, String url, Response.Listener<String> call, Response.ErrorListener call2, int variant) {
        super(Request.Method.POST, url, call, call2);
        this.variant = variant;
        this.activity = activity;
    }

    /**
     * Every variant sends "PN" with the package name plus "bat" and "psn", and each call builds a
     * new map. Field values are stored as they stand, so a null field becomes a null map value.
     */
    @Override
    protected final Map<String, String> getParams() {
        HashMap hashMap;
        switch (variant) {
            case 0:
                hashMap = new HashMap();
                // Keys repeat here, so the map ends with four entries, and "datas1" and "psn" both
                // hold psnValue.
                final _03_inbox activity = (_03_inbox) this.activity;
                hashMap.put("datas1", activity.psnValue);
                hashMap.put("bat", activity.batValue);
                hashMap.put("PN", activity.getPackageName());
                hashMap.put("bat", activity.batValue);
                hashMap.put("psn", activity.psnValue);
                return hashMap;
            case 1:
                hashMap = new HashMap();
                final _05_khandan1a activity2 = (_05_khandan1a) this.activity;
                // String.valueOf turns null text into the string "null" rather than throwing.
                hashMap.put("dates1", String.valueOf(activity2.input1.getText()));
                // Non-string fields are sent as their String.valueOf text; for example, 3 becomes
                // "3".
                hashMap.put("dates2", String.valueOf(activity2.sortOrder));
                hashMap.put("dates3", String.valueOf(activity2.pageIndex));
                hashMap.put("PN", activity2.getPackageName());
                hashMap.put("bat", activity2.dateText);
                hashMap.put("psn", activity2.statusText);
                hashMap.put("pass", activity2.tableToken);
                return hashMap;
            case 2:
                hashMap = new HashMap();
                final _05_khandan1b activity3 = (_05_khandan1b) this.activity;
                // selectedItems needs at least two entries, or index 1 throws
                // ArrayIndexOutOfBoundsException.
                hashMap.put("dates1", String.valueOf(activity3.selectedItems[0]));
                hashMap.put("dates2", String.valueOf(activity3.selectedItems[1]));
                hashMap.put("dates3", String.valueOf(activity3.pageIndex));
                hashMap.put("dates4", String.valueOf(activity3.sortOrder));
                hashMap.put("PN", activity3.getPackageName());
                hashMap.put("bat", activity3.tableToken);
                hashMap.put("psn", activity3.statusText);
                hashMap.put("pass", activity3.tableToken2);
                return hashMap;
            case 3:
                hashMap = new HashMap();
                final _05_khandan2 activity4 = (_05_khandan2) this.activity;
                hashMap.put("dates1", String.valueOf(activity4.editText1.getText()));
                hashMap.put("dates2", String.valueOf(activity4.editText2.getText()));
                hashMap.put("dates3", String.valueOf(activity4.pageIndex));
                hashMap.put("PN", activity4.getPackageName());
                hashMap.put("bat", activity4.pendingText);
                hashMap.put("psn", activity4.headerText);
                hashMap.put("pass", activity4.tag);
                return hashMap;
            case 4:
                // Variants 4 to 11, 14 and the default start "datas1" at "0"; only 12 and 13 start
                // it at "1".
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final _08_modiran activity5 = (_08_modiran) this.activity;
                hashMap.put("PN", activity5.getPackageName());
                hashMap.put("bat", activity5.batValue);
                hashMap.put("psn", activity5.psnValue);
                return hashMap;
            case 5:
                hashMap = new HashMap();
                final _09_karbaran activity6 = (_09_karbaran) this.activity;
                // Here "datas1" comes from pageOffset rather than from a fixed seed.
                hashMap.put("datas1", String.valueOf(activity6.pageOffset));
                hashMap.put("PN", activity6.getPackageName());
                hashMap.put("bat", activity6.batValue);
                hashMap.put("psn", activity6.psnValue);
                return hashMap;
            case 6:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final _12_makhfian activity7 = (_12_makhfian) this.activity;
                hashMap.put("PN", activity7.getPackageName());
                hashMap.put("bat", activity7.batValue);
                hashMap.put("psn", activity7.psnValue);
                hashMap.put("pass", activity7.secret);
                return hashMap;
            case 7:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final _13_daemian activity8 = (_13_daemian) this.activity;
                hashMap.put("PN", activity8.getPackageName());
                hashMap.put("bat", activity8.batValue);
                hashMap.put("psn", activity8.psnValue);
                hashMap.put("pass", activity8.secret);
                return hashMap;
            case 8:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final _14_rang_f activity9 = (_14_rang_f) this.activity;
                hashMap.put("PN", activity9.getPackageName());
                hashMap.put("bat", activity9.batValue);
                hashMap.put("psn", activity9.psnValue);
                hashMap.put("pass", activity9.secret);
                return hashMap;
            case 9:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final _15_magham_f activity10 = (_15_magham_f) this.activity;
                hashMap.put("PN", activity10.getPackageName());
                hashMap.put("bat", activity10.batValue);
                hashMap.put("psn", activity10.psnValue);
                hashMap.put("pass", activity10.passValue);
                return hashMap;
            case 10:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final akhbar activity11 = (akhbar) this.activity;
                hashMap.put("PN", activity11.getPackageName());
                hashMap.put("bat", activity11.secondSerial);
                hashMap.put("psn", activity11.serialNumber);
                return hashMap;
            case 11:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final charkhandegan activity12 = (charkhandegan) this.activity;
                hashMap.put("PN", activity12.getPackageName());
                hashMap.put("bat", activity12.batValue);
                hashMap.put("psn", activity12.psnValue);
                return hashMap;
            case 12:
                hashMap = ParamsHelper.hashMapOf("datas1", "1");
                final chart activity13 = (chart) this.activity;
                hashMap.put("PN", activity13.getPackageName());
                hashMap.put("bat", activity13.batValue);
                hashMap.put("psn", activity13.psnValue);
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
                final zedcoin_daran activity14 = (zedcoin_daran) this.activity;
                hashMap.put("PN", activity14.getPackageName());
                hashMap.put("bat", activity14.batValue);
                hashMap.put("psn", activity14.psnValue);
                return hashMap;
            // Every variant outside 0 to 14 lands here, so it must be paired with a zirabian
            // activity.
            default:
                hashMap = ParamsHelper.hashMapOf("datas1", "0");
                final zirabian activity15 = (zirabian) this.activity;
                hashMap.put("PN", activity15.getPackageName());
                hashMap.put("bat", activity15.batValue);
                hashMap.put("psn", activity15.psnValue);
                return hashMap;
        }
    }
}
