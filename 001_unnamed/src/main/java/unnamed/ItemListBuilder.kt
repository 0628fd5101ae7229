/*
 * Turns call records into a display list and is used directly as an RxJava mapping function.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

// Puts an empty separator item between consecutive call items.
internal object ItemListBuilder : Function<List<CallEvent.CallEventRecord>, List<CallEvent>> {
    override fun apply(items: List<CallEvent.CallEventRecord>): List<CallEvent> {
        return items
            .asSequence()
            .map { b ->
                listOf(b, CallEvent.Empty)
            }
            .flatten()
            .toMutableList()
            .also {
                // For example, three records expand to six items, and dropping the trailing
                // separator leaves five. An empty list stays empty.
                if (it.size > 1) {
                    it.removeAt(it.size - 1)
                }
            }
    }
}
