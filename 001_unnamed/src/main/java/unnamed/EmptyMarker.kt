/*
 * Declares an open class with no members, state or behaviour of its own.
 */
package unnamed

open class EmptyMarker
