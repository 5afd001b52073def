package ir.tapsell.plus;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public abstract class TaskDispatcher extends DispatcherBase {
    public final TaskScheduler scheduler;

    public TaskDispatcher(int corePoolSize, int maxPoolSize, String name, long idleTime) {
        this.scheduler = new TaskScheduler(corePoolSize, maxPoolSize, name, idleTime);
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        TaskScheduler scheduler = this.scheduler;
        AtomicLongFieldUpdater stateUpdater = TaskScheduler.stateUpdater;
        scheduler.schedule(runnable, TaskContexts.defaultContext, false);
    }
}
