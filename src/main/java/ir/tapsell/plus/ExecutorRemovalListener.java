/*
 * Wraps a Guava cache removal listener so that each removal notification reaches the wrapped
 * listener through the given executor, not on the thread that removed the entry.
 */
package ir.tapsell.plus;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

public final class ExecutorRemovalListener implements RemovalListener {
    public final Executor executor;
    public final RemovalListener listener;

    public ExecutorRemovalListener(RemovalListener removalListener, Executor executor) {
        this.executor = executor;
        this.listener = removalListener;
    }

    @Override
    public final void onRemoval(RemovalNotification removalNotification) {
        // A new asynchronous wrapper is built for each notification. It submits the delegated call
        // to the executor, so this method does not wait for the listener to finish.
        RemovalListeners.asynchronous(this.listener, this.executor).onRemoval(removalNotification);
    }
}
