/*
 * Describes a range by its start and its inclusive end, both as Comparable values.
 */
package ir.tapsell.plus;

public interface ComparableRange {
    Comparable getEndInclusive();

    Comparable getStart();
}
