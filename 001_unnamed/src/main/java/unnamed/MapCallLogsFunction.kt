package unnamed

import io.reactivex.rxjava3.functions.Function

object MapCallLogsFunction : Function<List<CallInfo>, List<CallEvent.CallEventRecord>> {
    override fun apply(callInfos: List<CallInfo>): List<CallEvent.CallEventRecord> {
        // Each CallInfo maps to exactly one record, in input order.
        return callInfos.map { CallDetailsMapper.toCallInfo(it) }
    }
}
