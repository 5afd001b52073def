package ir.tapsell.plus;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateFlowImpl extends SharedFlowBase implements StateHolder {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl.class, Object.class, "_state");
    private volatile Object _state;
    public int version;

    public StateFlowImpl(Object initialState) {
        this._state = initialState;
    }

    public final void setValue(Object obj) {
        int i;
        if (obj == null) {
            obj = ClassChecker.NULL_MARKER;
        }
        synchronized (this) {
            if (Logger.areEqual(STATE_UPDATER.get(this), obj)) {
                return;
            }
            STATE_UPDATER.set(this, obj);
            int current = this.version;
            // An odd version means another update is already in progress.
            if ((1 & current) != 0) {
                this.version = current + 2;
                return;
            }
            i = current + 1;
            this.version = i;
        }
        while (true) {
            synchronized (this) {
                int latest = this.version;
                if (latest == i) {
                    this.version = latest + 1;
                    return;
                }
                i = latest;
            }
        }
    }
}
