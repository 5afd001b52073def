/*
 * Holds the processor count the Java runtime reports, read once when the class loads.
 */
package ir.tapsell.plus;

public abstract class CpuCount {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
}
