/*
 * A comparator over Comparable values that either keeps their natural order or reverses it, with
 * one shared instance for each direction.
 */
package ir.tapsell.plus;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrder implements Comparator {
    public static final NaturalOrder NATURAL_ORDER = new NaturalOrder(0);
    public static final NaturalOrder REVERSE_ORDER = new NaturalOrder(1);
    public final int order;

    public NaturalOrder(int order) {
        this.order = order;
    }

    /**
     * Casts both arguments to Comparable and throws on nulls. With order 0, compare(2, 5) returns
     * 2.compareTo(5), a negative number; any other order returns 5.compareTo(2), a positive one.
     */
    @Override
    public int compare(Object o1, Object o2) {
        Comparable a = (Comparable) o1;
        Comparable b = (Comparable) o2;
        switch (order) {
            case 0:
                Intrinsics.checkNotNullParameter(a, "a");
                Intrinsics.checkNotNullParameter(b, "b");
                return a.compareTo(b);
            default:
                Intrinsics.checkNotNullParameter(a, "a");
                Intrinsics.checkNotNullParameter(b, "b");
                return b.compareTo(a);
        }
    }

    @Override
    public Comparator reversed() {
        switch (order) {
            case 0:
                return REVERSE_ORDER;
            default:
                return NATURAL_ORDER;
        }
    }
}
