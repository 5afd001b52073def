package ir.tapsell.plus;

import android.widget.LinearLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Small static helpers the screens share: one-entry maps for request params and headers, and
 * the layout sizes of the home screen's panels.
 */
public final class ParamsHelper {

    private ParamsHelper() {
    }

    /** A read-only map of one entry, e.g. one request header. */
    public static Map<String, String> mapOf(String key, String value) {
        return Collections.singletonMap(key, value);
    }

    /** A new, growable map that starts with one entry; the caller puts the other params in. */
    public static HashMap<String, String> hashMapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Gives params the size width x height and returns it. A size above 0 is in dp and is turned
     * into pixels with density; 0 and the negative constants (-1 MATCH_PARENT, -2 WRAP_CONTENT)
     * are kept as they are.
     */
    public static LinearLayout.LayoutParams scaledLayoutParams(float density, LinearLayout.LayoutParams params, int width, int height) {
        params.width = width > 0 ? (int) (width * density) : width;
        params.height = height > 0 ? (int) (height * density) : height;
        return params;
    }
}
