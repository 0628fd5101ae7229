/*
 * A generic one-method function that maps a value of one parameter type to a result type.
 */
package unnamed;

public interface Transform<Param1T, ReturnT> {
  ReturnT apply(Param1T obj);
}
