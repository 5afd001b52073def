/*
 * Routes Handler messages to a FrameLoader: what 1 hands msg.obj, a Glide CustomTarget, to
 * onFrameReady; what 2 clears that target through the loader's requestManager.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.request.target.CustomTarget;

public final class CallbackHandler implements Handler.Callback {
    public final FrameLoader frameLoader;

    public CallbackHandler(FrameLoader frameLoader) {
        this.frameLoader = frameLoader;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message msg) {
        FrameLoader loader = this.frameLoader;
        int what = msg.what;
        if (what == 1) {
            loader.onFrameReady((CustomTarget) msg.obj);
            return true;
        }
        if (what == 2) {
            CustomTarget frame = (CustomTarget) msg.obj;
            loader.requestManager.clear(frame);
        }
        // Returning false for what 2 and for unknown codes lets the Handler run its own
        // handleMessage as well.
        return false;
    }
}
