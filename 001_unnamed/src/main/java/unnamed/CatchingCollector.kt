/*
 * Forwards each value downstream. When emit throws, it stores that exception in the shared Ref
 * before rethrowing, which marks the exception as coming from downstream.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class CatchingCollector<T>(
    private val collector: ValueCollector<T>,
    private val caught: Ref.ObjectRef<Throwable?>
) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        try {
            collector.emit(value)
        } catch (cause: Throwable) {
            caught.element = cause
            throw cause
        }
    }
}
