/*
 * Hands out reusable slots from a growable array. It tracks how many slots are in use and a cursor
 * where the next free-slot search starts. acquire and release change that state under the pool's
 * lock. Afterwards, outside the lock, they push a +1 or -1 change to the counter from countFlow,
 * if one has been created.
 */
package unnamed

import kotlin.coroutines.resume

abstract class SlotPool<S : Slot<*>> {
    var slots: Array<S?>? = null
        private set
    var count = 0
        private set
    private var cursor = 0
    private var flow: CounterState? = null

    abstract fun createSlot(): S
    abstract fun createSlotArray(size: Int): Array<S?>

    /**
     * The counter is created on first request, seeded with the current count. From then on,
     * acquire and release adjust it.
     */
    fun countFlow(): ValueHolder2<Int> = synchronized(this) {
        flow ?: CounterState(count).also { flow = it }
    }

    fun acquire(): S {
        var currentFlow: CounterState? = null
        val s = synchronized(this) {
            var a = slots ?: createSlotArray(DEFAULT_CAPACITY).also { slots = it }
            // When every slot is in use, the array doubles before the search, so there is room for
            // a free slot. With the default capacity of 2, a third acquire copies the array to
            // size 4.
            if (count >= a.size) {
                a = a.copyOf(a.size * 2)
                slots = a
            }
            // search for next free slot
            var c = cursor
            var slot: S
            do {
                slot = a[c] ?: createSlot().also { a[c] = it }
                // advance cursor
                c = c.inc()
                if (c >= a.size) c = 0
                // try to claim the slot for this pool
                @Suppress("UNCHECKED_CAST")
                val claimed = (slot as Slot<Any>).tryAllocate(this)
            } while (!claimed)
            cursor = c
            count += 1
            currentFlow = flow
            return@synchronized slot
        }
        currentFlow?.tryAdd(1)
        return s
    }

    fun release(slot: S) {
        var currentFlow: CounterState? = null
        val l = synchronized(this) {
            count -= 1
            currentFlow = flow
            // Once nothing is in use, the next search starts again at index 0.
            if (count == 0) {
                cursor = 0
            }
            @Suppress("UNCHECKED_CAST")
            (slot as Slot<Any>).free(this)
        }
        // The continuations that free returns are resumed only after the lock is left.
        for (c in l) c?.resume(Unit)
        currentFlow?.tryAdd(-1)
    }

    private companion object {
        const val DEFAULT_CAPACITY = 2
    }
}
