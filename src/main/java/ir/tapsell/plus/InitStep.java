/*
 * Names three steps, declared in the order initialize, switch service, decode.
 */
package ir.tapsell.plus;

public enum InitStep {
    INITIALIZE,
    SWITCH_TO_SOURCE_SERVICE,
    DECODE_DATA
}
