package unnamed

/**
 * Completes at once without emitting anything.
 */
internal object EmptyFlow : DataFlow {
    override suspend fun collect(collector: ValueCollector<*>) {
        // no-op
    }
}
