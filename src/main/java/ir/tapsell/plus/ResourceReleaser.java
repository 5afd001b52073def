/*
 * Recycles Glide resources, either at once or by posting message 1 to a main-looper Handler built
 * with MessageCallback(1).
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.engine.Resource;

public final class ResourceReleaser {

    /**
     * Handler used to release resources on the main thread.
     */
    public final Object handler;
    public boolean releasing;

    public ResourceReleaser() {

        handler = new Handler(Looper.getMainLooper(), new MessageCallback(1));
    }

    public synchronized void release(Resource resource, boolean isCached) {
        // The flag sends a cached resource, or a release made during another recycle, to the
        // handler instead.
        if (!releasing && !isCached) {
            releasing = true;


            resource.recycle();

            releasing = false;
        } else {
            ((Handler) handler).obtainMessage(1, resource).sendToTarget();
        }
    }

    public ResourceReleaser(String str, boolean z) {
        handler = str;
        releasing = z;
    }
}
