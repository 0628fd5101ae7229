/*
 * Declares a generic class that implements ValueHolder5 and adds no members.
 */
package unnamed

class TypedDelegate<T> : ValueHolder5<T>
