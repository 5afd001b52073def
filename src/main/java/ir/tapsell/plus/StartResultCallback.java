package ir.tapsell.plus;

/**
 * Two-method callback: onStart takes nothing, and onResult receives one untyped object.
 */
public interface StartResultCallback {
    void onResult(Object obj);

    void onStart();
}
