package ir.tapsell.plus;

/**
 * Combines property access and property info with a getter for the setter listener.
 */
public interface SetterProvider extends PropertyAccess, PropertyInfo {

  CombinedListener getSetter();

}
