/*
 * Maps each contact uuid to its call uuids in call order. Contacts without calls are absent.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal object CallsByContactGrouper : Function<List<LocalCall>, Map<String, List<String>>> {
    override fun apply(t: List<LocalCall>): Map<String, List<String>> =
        t.groupBy(LocalCall::contactUuid).map { (contactUuid, calls) -> contactUuid to calls.map { it.uuid } }.toMap()
}
