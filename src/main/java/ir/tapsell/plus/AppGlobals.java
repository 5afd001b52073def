package ir.tapsell.plus;

/**
 * The app's globals holder: zendegi, sheklakha and __14_Rang_Saz each keep one ("global"), and
 * none of them reads or writes a member of it.
 */
public final class AppGlobals {
}
