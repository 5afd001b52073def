package ir.tapsell.plus;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final MainDispatcher MAIN_DISPATCHER;

    static {
        int cpuCount = CpuCount.CPU_COUNT;
        DispatcherFactory dispatcherFactory;
        String str = null;
        try {
            str = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (str != null) {
            Boolean.parseBoolean(str);
        }
        Iterator factoryIterator;
        try {
            factoryIterator = Arrays.asList(new DispatcherFactory[]{new DispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Logger.checkNotNull(factoryIterator, "<this>");
        FactoryIterator factorySource = new FactoryIterator(factoryIterator, 2);
        List collection = SequenceUtils.toList(new FlowBuilder(factorySource));
        Iterator iterator = ((Iterable) collection).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (iterator.hasNext()) {
                int priority = ((DispatcherFactory) next).priority();
                do {
                    Object candidate = iterator.next();
                    int candidatePriority = ((DispatcherFactory) candidate).priority();
                    if (priority < candidatePriority) {
                        next = candidate;
                        priority = candidatePriority;
                    }
                } while (iterator.hasNext());
            }
            dispatcherFactory = (DispatcherFactory) next;
        } else {
            dispatcherFactory = null;
        }
        MainDispatcher mainDispatcher = null;
        if (dispatcherFactory != null) {
            try {
                mainDispatcher = dispatcherFactory.create(collection);
            } catch (Throwable th) {
                dispatcherFactory.onCreateFailed();
                throw th;
            }
        }
        if (mainDispatcher == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        MAIN_DISPATCHER = mainDispatcher;
    }
}
