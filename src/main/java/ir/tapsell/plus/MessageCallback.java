package ir.tapsell.plus;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

/**
 * The main-thread callback of ResourceReleaser (the role of Glide's ResourceRecyclerCallback,
 * which is package-private): message 1 recycles the Resource it carries.
 */
public final class MessageCallback implements Handler.Callback {
    public final int mode;

    public MessageCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            ((Resource) msg.obj).recycle();
            return true;
        }
        return false;
    }
}
