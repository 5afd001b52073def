package ir.tapsell.plus;

/**
 * The base class of NullCheckHelper and Sentinels, whose shared instances are told apart by
 * identity: a library class whose real type cannot be told from this code. None of its members
 * is used, so it declares none.
 */
public class SentinelBase {
}
