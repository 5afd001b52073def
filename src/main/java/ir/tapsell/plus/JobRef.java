package ir.tapsell.plus;

/**
 * Super-interface of ContentMarker: a library marker whose real type cannot be told from this
 * code. None of its members is used, so it declares none.
 */
public interface JobRef {
}
