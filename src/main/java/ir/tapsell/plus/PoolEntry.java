package ir.tapsell.plus;

/**
 * An entry of the pool that ResponseHandler2's mode 2 keeps (acquirePooled / releasePooled):
 * entries are handed out and taken back as they are.
 */
public final class PoolEntry {
}
