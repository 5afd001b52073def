package ir.tapsell.plus;

/**
 * The type of ConfigHolder.config: a library type whose real identity cannot be told from this
 * code. None of its members is used, so it declares none.
 */
public interface Config {
}
