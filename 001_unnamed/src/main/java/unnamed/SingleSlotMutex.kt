package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine

class SingleSlotMutex : Slot<SlotFlow<*>>() {
    /**
     * Holds null when unallocated, none() when idle, pending() after a release with no waiter, or
     * the waiting continuation.
     */
    val state: AtomicReference<Any?> = AtomicReference(null)

    /**
     * Fails if already allocated; otherwise starts at none().
     */
    override fun allocate(flow: SlotFlow<*>): Boolean {
        if (AtomicRefs.getValue(state) != null) return false
        AtomicRefs.setValue(state, SlotStates.none())
        return true
    }

    suspend fun await() {
        // Parks the continuation only if state is none(); any other state resumes it at once.
        return suspendCancellableCoroutine { cont ->
            if (!state.compareAndSet(SlotStates.none(), cont)) {
                // Already marked pending, so resume immediately.
                cont.resumeWith(Result.success(Unit))
            }
        }
    }

    override fun free(flow: SlotFlow<*>): Array<Continuation<Unit>?> {
        AtomicRefs.setValue(state, null)
        return FlowSlotDefaults.resumes
    }

    fun release() {
        while (true) {
            val s = AtomicRefs.getValue(state)
            if (s == null || s === SlotStates.pending()) {
                // Slot is free or already marked pending
                break
            } else if (s === SlotStates.none()) {
                // Nobody is waiting, mark as pending iff we're still at the current value
                if (state.compareAndSet(s, SlotStates.pending())) {
                    break
                }
            } else {
                // Someone is waiting, reset to none and then resume that waiter
                if (state.compareAndSet(s, SlotStates.none())) {
                    (s as Continuation<Unit>).resumeWith(Result.success(Unit))
                    break
                }
            }
        }
    }

    /**
     * True only when a release was pending; always leaves none(). Throws if state is null.
     */
    fun tryLock(): Boolean {
        val prevValue = state.getAndSet(SlotStates.none())!!
        return prevValue === SlotStates.pending()
    }
}
