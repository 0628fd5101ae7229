/*
 * Forwards upstream values, but drops each value whose selected key is equivalent to the key of
 * the last value it forwarded.
 */
package unnamed

class DistinctUntilChangedFlow<T>(
    private val upstream: DataFlow<T>,
    private val keySelector: (T) -> Any?,
    private val areEquivalent: (Any?, Any?) -> Boolean
) : DataFlow<T> {

    override suspend fun collect(collector: ValueCollector<T>) {
        // The NO_VALUE sentinel lets the first value pass even when its key is null.
        var previousKey: Any? = NO_VALUE

        upstream.collect { value ->
            val currentKey = keySelector(value)

            if (previousKey === NO_VALUE || !areEquivalent(previousKey, currentKey)) {
                previousKey = currentKey
                collector.emit(value)
            }
        }
    }
}
