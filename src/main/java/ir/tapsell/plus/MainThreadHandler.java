package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A {@link Handler} that runs the suppliers sent to it on its looper's thread.
 */
public final class MainThreadHandler extends Handler implements Callback2 {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    /**
     * Wraps the supplier in a pooled Message, so handleMessage runs it on this handler's looper
     * thread.
     */
    @Override
    public final void onResult(Object response) {
        ValueSupplier valueSupplier = (ValueSupplier) response;
        Message msg = Message.obtain();
        msg.obj = valueSupplier;
        this.sendMessage(msg);
    }

    @Override
    public final void handleMessage(Message inputMessage) {
        Logger.checkNotNull(inputMessage, "message");
        super.handleMessage(inputMessage);
        Object obj = inputMessage.obj;
        // A payload that is not a zero-argument function is treated like a missing one.
        if (!ObjectUtils.isFunctionOfArity(obj, 0)) {
            obj = null;
        }

        ValueSupplier valueSupplier = (ValueSupplier) obj;
        // The supplier runs here. A null result fails just like a null or wrong-typed payload and
        // raises the exception below.
        if (valueSupplier != null && valueSupplier.invoke() != null) {
            return;
        }

        throw new IllegalArgumentException("Can't run on main thread: Message is corrupted!");
    }

    @Override
    public final void onStart() {
    }
}
