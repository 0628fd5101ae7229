/*
 * Declares a replaying flow that also collects values, with non-suspending emission and subscriber
 * counts.
 */
package unnamed

public interface EventFlow<T> : ReplayFlow<T>, ValueCollector<T> {

    public fun clearReplay()

    public fun tryEmitValue(value: T): Boolean

    override suspend fun emit(value: T)

    public val subscriptionCount: ValueHolder2<Int>
}
