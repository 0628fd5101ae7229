/*
 * Runs the action on the same downstream collector only when collectCatching returns an upstream
 * failure, so the action can emit fallback values.
 */
package unnamed

internal class CatchFlow<T>(private val flow: Flow<T>, private val action: suspend ValueCollector<T>.(cause: Throwable) -> Unit) : Flow<T> {
    override suspend fun collect(collector: ValueCollector<T>) {
        val cause = flow.collectCatching(collector)
        if (cause != null) {
            collector.action(cause)
        }
    }
}
