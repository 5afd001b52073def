/*
 * Mutable holder of one String, which can be reassigned after construction.
 */
package ir.tapsell.plus;

public final class TextHolder {
    public String value;
    public TextHolder(String val) {
        this.value = val;
    }
}
