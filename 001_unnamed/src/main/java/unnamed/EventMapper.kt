/*
 * Generic contract that maps an event to a value of the same type.
 */
package unnamed

interface EventMapper<T> {
    fun map(event: T): T

}
