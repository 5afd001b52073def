/*
 * Provides exactly two distinct shared instances, created once when the class loads.
 */
package ir.tapsell.plus;

public final class Sentinels extends SentinelBase {

    public static final Sentinels FIRST = new Sentinels();

    public static final Sentinels SECOND = new Sentinels();
}
