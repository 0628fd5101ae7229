/*
 * A segment in a linked list of PointerSegment nodes, each holding an atomic array of MAX_SLOTS
 * entries. When a slot is cancelled, it writes the CLOSED marker into that slot and then calls
 * incrementPointer on the segment.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : PointerSegment<SemaphoreSegment>(id, prev, pointers) {
    override val maxSlots: Int
        get() = MAX_SLOTS
    val e: AtomicReferenceArray<Any?>

    init {
        val array = AtomicReferenceArray<Any?>(MAX_SLOTS)
        this.e = array
    }

    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext?) {
        val closed: AtomicReferenceArray<Any?> = v()
        val marker: Symbol = CLOSED
        closed.set(index, marker)
        this.incrementPointer()
    }

    override fun toString(): String {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']'
    }

    /**
     * Returns the same array as e; onCancellation writes through it.
     */
    fun v(): AtomicReferenceArray<Any?> {
        return e
    }
}
