/*
 * Each collection runs the stored suspend block against the given collector.
 */
package unnamed

private class BlockFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        collector.block()
    }
}
