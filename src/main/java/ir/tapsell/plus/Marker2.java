/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package ir.tapsell.plus;

public interface Marker2 {}
