package ir.tapsell.plus;

/**
 * Two-argument form of kotlin.Function; arguments arrive in first, second order.
 */
public interface H4 extends kotlin.Function {
  Object invoke(Object first, Object second);
}
