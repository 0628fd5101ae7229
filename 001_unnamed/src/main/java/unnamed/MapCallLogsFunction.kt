package unnamed

import io.reactivex.rxjava3.functions.Function

object MapCallLogsFunction : Function<List<LocalCall>, List<CallEvent.CallEventRecord>> {
    override fun apply(callInfos: List<LocalCall>): List<CallEvent.CallEventRecord> {
        // Each LocalCall maps to exactly one record, in input order.
        return callInfos.map { CallDetailsMapper.toCallInfo(it) }
    }
}
