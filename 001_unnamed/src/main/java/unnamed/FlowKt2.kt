/*
 * Builders for DataFlow. Iterables and single values become inline cold flows, and the lambda
 * builders wrap their block in ChannelFlow, CallbackFlow or BlockFlow.
 */
package unnamed

fun <T : Any?> Iterable<T>.asFlow(): DataFlow<T> {
    val iterable = this;
    return object : DataFlow<T> {
        override suspend fun collect(collector: ValueCollector<T>) {
            // Each collect call takes a fresh iterator, so collecting again walks the iterable
            // again from its start.
            val iterator = iterable.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                collector.emit(item)
            }
        }
    }
}

fun <T : Any?> channelFlow(block: suspend ChannelHolder<T>.() -> (Unit)): DataFlow<T> {
    return ChannelFlow<T>(block)
}

fun <T : Any?> callbackFlow(block: suspend ChannelHolder<T>.() -> (Unit)): DataFlow<T> {
    return CallbackFlow<T>(block)
}

fun <T : Any?> emptyFlow(): DataFlow<T> {
    // The one shared EmptyFlow is cast unchecked to any element type, so each caller gets that
    // same object.
    return EmptyFlow as DataFlow<T>
}

fun <T : Any?> flowBuilder(block: suspend ValueCollector<T>.() -> (Unit)): DataFlow<T> {
    return BlockFlow<T>(block)
}

fun <T : Any?> flowOf(value: T): DataFlow<T> {
    return object : DataFlow<T> {
        override suspend fun collect(collector: ValueCollector<T>) {
            collector.emit(value)
        }
    }
}
