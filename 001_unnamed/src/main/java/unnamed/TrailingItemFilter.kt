/*
 * Places a CallEvent.Empty separator between call records; for example, [a, b, c] becomes [a,
 * Empty, b, Empty, c].
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal object TrailingItemFilter : Function<List<CallEvent.CallEventRecord>, List<CallEvent>> {
    // Puts an empty item after every record and drops the trailing one
    override fun apply(t: List<CallEvent.CallEventRecord>): List<CallEvent> {
        return t.flatMap { it.wrapWithPlaceholder() }.dropLastItem()
    }

    private fun CallEvent.CallEventRecord.wrapWithPlaceholder(): List<CallEvent> {
        return listOf(this, CallEvent.Empty)
    }

    /**
     * An empty input stays empty. Any non-empty flattened list ends with Empty, so exactly that
     * separator is removed; for example, [a, Empty] becomes [a].
     */
    private fun List<CallEvent>.dropLastItem(): List<CallEvent> {
        return toMutableList().apply {
            if (size > 1) {
                removeAt(size - 1)
            }
        }
    }
}
