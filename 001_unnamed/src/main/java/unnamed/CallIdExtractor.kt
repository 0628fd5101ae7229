/*
 * Turns a batch of call records into their uuids, dropping duplicates while keeping first-seen
 * order.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.calls.data.CallInfoLocalDTO
import io.reactivex.rxjava3.functions.Function

internal object CallIdExtractor : Function<List<CallInfoLocalDTO>, List<String>> {
    override fun apply(calls: List<CallInfoLocalDTO>): List<String> {
        return calls.map { it.uuid }.distinct()
    }
}
