package ir.tapsell.plus;

/**
 * Adds nothing to BaseListener and only gives that contract a second name.
 */
public interface ListenerBase extends BaseListener {
}
