/*
 * Turns a flow of subscriber counts into a single START command, emitted when the count first
 * turns positive. The BooleanRef is created per collection of the returned flow and shared with
 * CountingCollector, so later positive counts do nothing.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class SharingStartedLazily : SharingStarter {
    override fun shareSubscriptions(subscriptionCount: ValueHolder2<Int>): DataFlow<SharingCommand> = flowOfBlock { collector ->
        val started = Ref.BooleanRef()
        subscriptionCount.collect(CountingCollector(started, collector))
        fail()
    }

    private class CountingCollector(val started: Ref.BooleanRef, val collector: ValueCollector<SharingCommand>) : ValueCollector<Int> {
        override suspend fun emit(value: Int) {
            // Zero or negative counts never start sharing.
            if (value <= 0) return
            if (started.element) return
            started.element = true
            collector.emit(SharingCommand.START)
        }
    }

    override fun toString(): String {
        return "SharingStarted.Lazily"
    }
}
