package ir.tapsell.plus;

import android.os.Handler;
import android.os.HandlerThread;

public final class HandlerExecutor extends HandlerThread implements Callback2 {
    public final Handler handler;

    public HandlerExecutor() {
        super("PoolakeyThread");
        // The thread must be started before getLooper, which returns null otherwise.
        start();
        handler = new Handler(getLooper());
    }

    @Override
    public final void onStart() {
        // Quitting discards queued messages; later posts are not run.
        quit();
    }

    @Override
    public final void onResult(Object obj) {

        final Runnable runnable = (Runnable) obj;
        handler.post(runnable);
    }
}
