/*
 * Stand-in for the app store's billing library: asks the store again when it answered a purchase
 * without its purchase screen. See x8.
 */
package ir.tapsell.plus;

public interface QueryWrapper {
    void invoke();
}
