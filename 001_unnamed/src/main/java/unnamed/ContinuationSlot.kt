/*
 * Slot that holds one waiting continuation and its resume index in a FlowState; allocate claims
 * the slot, and takeContinuations releases it.
 */
package unnamed

import kotlin.coroutines.Continuation

class ContinuationSlot : Slot<FlowState<*>>() {
    var continuation: Continuation<Unit>? = null
    var resumeIndex = -1L

    override fun allocate(flow: FlowState<*>): Boolean {
        // A non-negative index means the slot is already held, so allocation fails.
        if (resumeIndex >= 0) return false
        resumeIndex = flow.nextSlotIndex()
        return true
    }

    override fun takeContinuations(flow: FlowState<*>): Array<Continuation<Unit>?> {
        val previousIndex = resumeIndex
        resumeIndex = -1L
        continuation = null
        return flow.resumeContinuations(previousIndex)
    }
}
