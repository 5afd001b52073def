/*
 * Stand-in for the app store's billing library: the two kinds of product (the callers' short
 * name X8), a one-off purchase and a subscription. See x8.
 */
package ir.tapsell.plus;

public enum X8 {
    IN_APP("inapp"),
    SUBSCRIPTION("subs");

    private final String type;

    X8(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
