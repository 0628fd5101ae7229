/*
 * Places an empty entry before and after each record, so [a, b] becomes Empty, a, Empty, Empty, b,
 * Empty.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal object WrapCallLogsFunction: Function<List<CallEvent.CallEventRecord>, List<CallEvent>> {

    override fun apply(records: List<CallEvent.CallEventRecord>): List<CallEvent> =
        records.flatMap { listOf(CallEvent.Empty, it, CallEvent.Empty) }
}
