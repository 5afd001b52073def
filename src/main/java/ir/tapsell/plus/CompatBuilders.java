/*
 * Static helpers that each wrap one Android builder call: one creates a PrecomputedText.Params
 * builder from a text paint, and two set options on a JobInfo builder, foreground importance and a
 * required network request.
 */
package ir.tapsell.plus;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class CompatBuilders {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    /**
     * Passes true, so this helper can only set the flag, never clear it.
     */
    public static void applyImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
