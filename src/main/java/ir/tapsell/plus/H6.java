/*
 * Declares an empty subinterface of E6 that adds no members.
 */
package ir.tapsell.plus;

public interface H6 extends E6 {}
