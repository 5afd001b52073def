package ir.tapsell.plus;

import com.bumptech.glide.util.pool.StateVerifier;

/**
 * A {@link StateVerifier} that asserts that it has not been released.
 */
public final class ReleasableStateVerifier extends StateVerifier {
  /**
   * Volatile, so a release flagged on one thread is seen by checkNotReleased on another.
   */
  public volatile boolean released;

  public final void checkNotReleased() {
    if (released) {
      throw new IllegalStateException("Already released");
    }
  }
}
