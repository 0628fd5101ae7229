package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A value that can be read and set, and collected: a collector gets the current value at once and
 * then each new one that differs from the one before (as a kotlinx MutableStateFlow, which backs it).
 */
class SharedSource<T>(initialValue: T) : ValueHolder2<T> {

    private val state = MutableStateFlow(initialValue)

    override var value: T
        get() = state.value
        set(value) {
            state.value = value
        }

    override suspend fun collect(collector: DataFlowCollector<T>): Nothing {
        state.collect { collector.emit(it) }
    }
}
