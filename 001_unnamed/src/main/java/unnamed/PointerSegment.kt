/*
 * A linked-list segment whose removal depends on one atomic int. The upper 16 bits hold the
 * pointer count and the lower bits hold the cleaned-slot count. The segment counts as removed when
 * the value equals maxSlots, meaning no pointers and every slot cleaned, and it is not the last
 * node. Every update goes through an AtomicIntegerFieldUpdater on the volatile field.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

abstract class PointerSegment<S : PointerSegment<S>>(
    @JvmField val id: Long,
    prev: S?,
    pointers: Int
) : Segment<S>(prev), SegmentMarker {
    abstract val maxSlots: Int

    abstract fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext)

    // Pointer count in the upper bits, cleaned slot count in the lower bits
    @Volatile
    private var `cleanedAndPointers$volatile` = pointers shl POINTERS_SHIFT

    override fun isRemoved(): Boolean = POINTERS_UPDATER.get(this) == maxSlots && !isLastNode()

    /**
     * Subtracts one pointer, 1 shl 16, and reports whether that leaves no pointers with every slot
     * cleaned on a non-last node.
     */
    fun tryRemovePointer(): Boolean = POINTERS_UPDATER.addAndGet(this, -POINTER_INCREMENT) == maxSlots && !isLastNode()

    fun incrementPointer() {
        // Adds one cleaned slot in the low bits; with maxSlots 32 and no pointers, the 32nd
        // cleaned slot calls remove().
        if (POINTERS_UPDATER.incrementAndGet(this) == maxSlots) {
            remove()
        }
    }

    fun tryIncrementPointer(): Boolean {
        while (true) {
            val state = POINTERS_UPDATER.get(this)
            // Refuses to point at a segment that is already logically removed; the compare-and-set
            // loop retries when another thread changes the value.
            if (state == maxSlots && !isLastNode()) return false
            if (POINTERS_UPDATER.compareAndSet(this, state, state + POINTER_INCREMENT)) return true
        }
    }

    companion object {
        private const val POINTERS_SHIFT = 16
        private const val POINTER_INCREMENT = 1.shl(POINTERS_SHIFT)

        /**
         * The string must match the backing field's name exactly, or the updater cannot be
         * created.
         */
        private val POINTERS_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater<PointerSegment<*>>(
                PointerSegment::class.java,
                "cleanedAndPointers\$volatile"
            )
    }

}
