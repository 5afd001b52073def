package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;

public final class ViewSizeDeterminer {
    public static Integer maxDisplayLength;
    public ViewTreeObserver.OnPreDrawListener layoutListener;
    public final ArrayList callbacks = new ArrayList();
    public final View view;

    public ViewSizeDeterminer(View view) {
        this.view = view;
    }

    /**
     * Uses paramSize minus paddingSize if that is positive, otherwise viewSize minus paddingSize.
     * For example, paramSize 300 and paddingSize 20 give 280.
     */
    public final int getTargetDimen(int viewSize, int paramSize, int paddingSize) {
        int paddedSize = paramSize - paddingSize;

        if (paddedSize > 0) {
            return paddedSize;
        } else {
            paddedSize = viewSize - paddingSize;

            if (paddedSize > 0) {
                return paddedSize;
            } else {
                // wrap_content falls back to the larger screen side
                if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    Context context = view.getContext();
                    // The screen is measured once and cached in static maxDisplayLength for all instances, so
                    // later display changes are not seen. For example, 1080x2340 gives 2340.
                    if (maxDisplayLength == null) {
                        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        Preconditions.checkNotNull(wm, "Argument must not be null");
                        Display display = wm.getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        maxDisplayLength = Math.max(point.x, point.y);
                    }

                    return maxDisplayLength;
                } else {
                    // Returns 0 when no usable size is known yet.
                    return 0;
                }
            }
        }
    }
}
