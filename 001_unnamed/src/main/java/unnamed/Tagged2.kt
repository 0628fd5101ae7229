/*
 * Declares a generic interface with type parameter T and no members.
 */
package unnamed

interface Tagged2<T> {
}
