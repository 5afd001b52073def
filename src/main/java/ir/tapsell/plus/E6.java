package ir.tapsell.plus;

/**
 * Super-interface of H6: a library marker whose real type cannot be told from this
 * code. None of its members is used, so it declares none.
 */
public interface E6 {
}
