package ir.tapsell.plus;

import java.io.Serializable;

/**
 * Read-only list view over an enum's constants, indexed by ordinal. Lookups only ever check the
 * slot at the element's own ordinal.
 */
public final class EnumEntries extends BaseCollection implements EnumEntryList, Serializable {

    public final Enum[] entries;

    public EnumEntries(Enum[] entries) {
        Logger.checkNotNull(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final int size() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum element = (Enum) obj;
        Logger.checkNotNull(element, "element");
        int ordinal = element.ordinal();
        Enum[] entries = this.entries;
        Logger.checkNotNull(entries, "<this>");
        // An ordinal outside the array yields null, which never equals the element. A constant of
        // another enum type with a valid ordinal fails the identity check.
        return (ordinal >= 0 && ordinal <= entries.length + (-1) ? entries[ordinal] : null) == element;
    }

    @Override
    public final Object get(int i) {
        Enum[] entries = this.entries;
        int length = entries.length;
        if (i < 0 || i >= length) {
            // Message reads like "index: 5, size: 3".
            throw new IndexOutOfBoundsException(ChartUtils.format(i, length, "index: ", ", size: "));
        }
        return entries[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        Logger.checkNotNull(element, "element");
        int ordinal = element.ordinal();
        Enum[] entries = this.entries;
        Logger.checkNotNull(entries, "<this>");
        if ((ordinal >= 0 && ordinal <= entries.length + (-1) ? entries[ordinal] : null) == element) {
            return ordinal;
        }
        return -1;
    }

    /**
     * Each constant is looked for only at its ordinal, so the last index is the same as the first.
     */
    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Enum) {
            Enum element = (Enum) obj;
            Logger.checkNotNull(element, "element");
            return indexOf(element);
        }
        return -1;
    }
}
