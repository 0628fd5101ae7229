package unnamed

/**
 * The collector a [CollectibleFlow] hands its values to: the same receiver as [ValueCollector].
 */
typealias DataFlowCollector<T> = ValueCollector<T>
