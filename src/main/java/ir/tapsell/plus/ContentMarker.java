/*
 * Marker interface that adds no members to JobRef and only narrows the type.
 */
package ir.tapsell.plus;

public interface ContentMarker extends JobRef {
}
