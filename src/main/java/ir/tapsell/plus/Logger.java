package ir.tapsell.plus;

/**
 * The base class that NullCheckHelper and Sentinels extend: an R8-merged library class whose real
 * type cannot be told from this code. None of its members is used, so it declares none.
 */
public class Logger {
}
