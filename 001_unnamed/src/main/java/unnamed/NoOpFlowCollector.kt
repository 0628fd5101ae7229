/*
 * Collector that accepts every emitted value and discards it without suspending.
 */
package unnamed

internal object NoOpFlowCollector : ValueCollector<Any?> {
   override suspend fun emit(
      value: Any?
   ) { }
}
