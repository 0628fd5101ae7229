/*
 * An iterator whose hasNext may suspend, while next does not suspend.
 */
package unnamed

interface SuspendIterator<E> {

    suspend fun hasNext(): Boolean

    operator fun next(): E
}
