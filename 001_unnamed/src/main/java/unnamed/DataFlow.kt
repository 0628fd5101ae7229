/*
 * Cold stream contract whose collect delivers values to a suspending collector.
 */
package unnamed

interface DataFlow<out T> {
    suspend fun collect(collector: unnamed.ValueCollector<T>)
}
