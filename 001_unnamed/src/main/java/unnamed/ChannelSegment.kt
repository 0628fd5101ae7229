package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

/**
 * A segment of a channel's cells. Each cell takes two slots in [cells]:
 * the element at `2 * i` and its state at `2 * i + 1`.
 */
internal class ChannelSegment<E>(id: Long, prev: ChannelSegment<E>?, private val _channel: ChannelCore<E>?, pointers: Int) :
    SegmentBase<ChannelSegment<E>>(id, prev, pointers) {

    override val maxSlots: Int get() = ChannelState.SEGMENT_SIZE

    /**
     * The i-th cell stores its element via [getElement]/[setElement];
     * use [st] and [setState] to manipulate the i-th state.
     */
    val cells = AtomicReferenceArray<Any?>(ChannelState.SEGMENT_SIZE * 2)

    /**
     * Throws if the segment was built without a channel.
     */
    val channel: ChannelCore<E> get() = _channel!!

    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        // Indices at or above SEGMENT_SIZE mark a receiver; SEGMENT_SIZE + 3 means receiver cell
        // 3.
        val receiver = index >= ChannelState.SEGMENT_SIZE

        var i = if(index < ChannelState.SEGMENT_SIZE) index else (index - ChannelState.SEGMENT_SIZE)
        // Read before any state change, because both cleanup branches clear the element; the
        // handler gets this saved value.
        val elem = getElement(i)
        loop@ while(true) {
            when(val s = st(i)) {
                // a waiter is in the cell: mark it interrupted, retry if the state changed meanwhile
                is Cancelable2, is WaiterEb -> {
                    // A failed CAS means the state moved on, so the loop reads it again.
                    if (compareAndSetState(i, s, (if (receiver) ChannelState.INTERRUPTED_RECEIVER else ChannelState.INTERRUPTED_SENDER))){
                        clearElement(i)
                        onSlotCleared(i, !receiver)

                        if(receiver) channel.onUndeliveredElement?.callUndeliveredElement(elem, context)
                        break@loop
                    }
                }
                // already interrupted
                ChannelState.INTERRUPTED_RECEIVER, ChannelState.INTERRUPTED_SENDER -> {
                    clearElement(i)
                    if(receiver) channel.onUndeliveredElement?.callUndeliveredElement(elem, context)
                    break@loop
                }
                // the cell is being resumed, read the state again
                ChannelState.RESUMING_BY_EB, ChannelState.RESUMING_BY_RCV -> {
                    // Spins until the resumer publishes a final state.
                    continue@loop
                }

                // Final states: there is nothing left to clean up.
                ChannelState.DONE_RCV, ChannelState.POISONED, ChannelState.CHANNEL_CLOSED -> break@loop

                else -> error("unexpected state: $s")
            }
        }
    }

    /**
     * Cell i keeps its state at slot 2 * i + 1 and its element at 2 * i, so cell 3 uses slots 6
     * and 7.
     */
    fun st(index: Int): Any? = cells.get(index * 2 + 1)
    fun setState(index: Int, value: Any?) = cells.set(index * 2 + 1, value)

    fun compareAndSetState(index: Int, from: Any?, to: Any?): Boolean = cells.compareAndSet(index * 2 + 1, from, to)

    fun getAndSetState(index: Int, update: Any?): Any? = cells.getAndSet(index * 2 + 1, update)

    fun setElement(index: Int, value: Any?) {cells[index * 2] = value }
    fun storeElement(index: Int, value: E) { setElement(index, value) }
    fun getElement(index: Int): E = (cells.get(index * 2) as E)
    fun clearElement(index: Int) {
        setElement(index, null) }
    /**
     * Clears the slot after reading, so the segment drops its reference.
     */
    fun takeElement(index: Int): E {
        val res = getElement(index)
        clearElement(index)
        return res
    }

    internal fun onSlotCleared(index: Int, receiver: Boolean) {
        if (receiver) {
            // Global cell number; segment 2, cell 5 gives 2 * SEGMENT_SIZE + 5.
            channel.onSlotCancelled(id * ChannelState.SEGMENT_SIZE + index)
        }
        incrementPointer()
    }
}
