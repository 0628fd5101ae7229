/*
 * Converts each LocalCall into a call event record through CallDetailsMapper.toCallInfo, keeping
 * the order and count, for use as an RxJava map step.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object CallLogItemMapper : Function<List<LocalCall>, List<CallEvent.CallEventRecord>> {
    override fun apply(t: List<LocalCall>): List<CallEvent.CallEventRecord> {
        return t.mapToItems()
    }

    private fun List<LocalCall>.mapToItems(): List<CallEvent.CallEventRecord> {
        return map { call ->
            CallDetailsMapper.toCallInfo(call)
        }
    }
}
