/*
 * Int StateFlow built on ValueStateFlow and seeded with the initial value in init. Reads and
 * tryAdd both lock on this, so read, add and emit run as one step.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlow

class CounterState(initialValue: Int) : ValueStateFlow<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), StateFlow<Int> {
    override val value: Int
        get() = synchronized(this) { (readValue() as Number).toInt() }

    init {
        tryEmit(initialValue)
    }

    fun tryAdd(delta: Int): Boolean {
        return synchronized(this) {
            // Two concurrent adds cannot both read the same old value; starting at 3 with deltas 1
            // and 2, the counter ends at 6.
            tryEmit((readValue() as Number).toInt() + delta)
        }
    }
}
