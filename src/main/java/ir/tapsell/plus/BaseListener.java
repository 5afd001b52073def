package ir.tapsell.plus;

/**
 * Super-interface of ListenerBase: a library marker whose real type cannot be told from this
 * code. None of its members is used, so it declares none.
 */
public interface BaseListener {
}
