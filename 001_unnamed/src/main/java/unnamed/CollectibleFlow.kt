/*
 * A DataFlow whose collect has result type Nothing, so it never returns normally and can only end
 * by throwing.
 */
package unnamed

interface CollectibleFlow<out T> : DataFlow<T> {

    override suspend fun collect(collector: DataFlowCollector<T>): Nothing
}
