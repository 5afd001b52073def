/*
 * A mutable pair of ints: the constructor sets value, and count starts at zero.
 */
package ir.tapsell.plus;

public final class MutableIntHolder {
    public int count;
    public int value;

    public MutableIntHolder(int value) {
        this.value = value;
    }
}
