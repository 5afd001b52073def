package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;

public final class I2 {
    public static Integer d;
    public ViewTreeObserver.OnPreDrawListener c;
    public final ArrayList b = new ArrayList();
    public final View a;

    public I2(View view) {
        this.a = view;
    }

    /**
     * Uses viewSize minus padding if that is positive, otherwise paddingSize minus padding. For
     * example, viewSize 300 and padding 20 give 280.
     */
    public final int a(int paddingSize, int viewSize, int padding) {
        int paddedSize = viewSize - padding;

        if (paddedSize > 0) {
            return paddedSize;
        } else {
            paddedSize = paddingSize - padding;

            if (paddedSize > 0) {
                return paddedSize;
            } else {
                // wrap_content falls back to the larger screen side
                if (!a.isLayoutRequested() && viewSize == -2) {
                    Context context = a.getContext();
                    // The screen is measured once and cached in static d for all instances, so
                    // later display changes are not seen. For example, 1080x2340 gives 2340.
                    if (d == null) {
                        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        Preconditions.checkNotNull(wm, "Argument must not be null");
                        Display display = wm.getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        d = Math.max(point.x, point.y);
                    }

                    return d;
                } else {
                    // Returns 0 when no usable size is known yet.
                    return 0;
                }
            }
        }
    }
}
