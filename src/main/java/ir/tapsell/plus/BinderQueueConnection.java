/*
 * Receives a bound service's binder and hands it over through a one-slot blocking queue, so
 * another thread can wait on that queue until the connection arrives.
 */
package ir.tapsell.plus;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderQueueConnection implements ServiceConnection {

    /**
     * Capacity one: a second put blocks until the first binder has been taken.
     */
    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

    public boolean bound = false;

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        try {
            // An interrupt while waiting to put drops the binder silently.
            this.binderQueue.put(service);
        } catch (InterruptedException interruptedException) {}
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {}
}
