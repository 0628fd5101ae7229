/*
 * Wraps a data flow in decorating collectors: one drops null values, the other runs a suspend side
 * effect on each value before passing it on unchanged. Each wrapper only starts collecting the
 * source when its own collect is called.
 */
package unnamed

fun <T : Any> DataFlow<T?>.filterNotNull(): DataFlow<T> = object : DataFlow<T> {
    override suspend fun collect(collector: ValueCollector<T>) = this@filterNotNull.collect(
        collector = NonNullCollector(
            collector = collector
        )
    )
}

fun <T> DataFlow<T>.transform(transformation: suspend (value: T) -> Unit): DataFlow<T> =
    object : DataFlow<T> {
        override suspend fun collect(collector: ValueCollector<T>) = this@transform.collect(
            collector = TransformCollector(
                collector = collector,
                transform = transformation
            )
        )
    }

private class NonNullCollector<T : Any>(private val collector: ValueCollector<T>) :
    ValueCollector<T?> {
    override suspend fun emit(value: T?) {
        if (value != null) {
            collector.emit(value)
        }
    }
}

private class TransformCollector<T>(
    private val collector: ValueCollector<T>,
    private val transform: suspend (value: T) -> Unit
) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        // The side effect finishes before the value reaches downstream, and an exception from it
        // stops that value from being emitted.
        transform(value)
        collector.emit(value)
    }
}
