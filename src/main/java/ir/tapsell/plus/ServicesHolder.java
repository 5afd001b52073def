package ir.tapsell.plus;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

/** Holds the collection of available service providers. */
public abstract class ServicesHolder {
    public static final Collection providers;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new DefaultServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Logger.checkNotNull(iterator, "<this>");
        FlowBuilder sequence = new FlowBuilder(iterator, 2);
        providers = (Collection) ja.n(new SequenceWrapper(sequence));
    }
}
