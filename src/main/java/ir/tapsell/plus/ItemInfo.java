package ir.tapsell.plus;

/**
 * Plain holder of four public fields with no checks. Any of them may be null or zero.
 */
public final class ItemInfo {

    public String name;

    public int number;

    public String text;

    public String extra;
}
