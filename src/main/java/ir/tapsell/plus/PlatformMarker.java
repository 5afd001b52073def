/*
 * Marker interface with no members of its own that extends Kotlin's Function type.
 */
package ir.tapsell.plus;

public interface PlatformMarker extends kotlin.Function {
}
