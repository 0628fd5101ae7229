/*
 * Member-less marker interface with two type parameters, the first non-null.
 */
package unnamed

interface TypedMarker2<R : Any, T : Any?>
