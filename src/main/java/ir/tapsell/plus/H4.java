package ir.tapsell.plus;

/**
 * Two-argument form of P4; arguments arrive in first, second order.
 */
public interface H4 extends P4 {
  Object invoke(Object first, Object second);
}
