/*
 * A DataFlow that emits nothing: collect returns at once and never calls the collector.
 */
package unnamed

internal object EmptyFlow : DataFlow<Nothing> {
    override suspend fun collect(collector: ValueCollector<*>) {
        // no-op
    }
}
