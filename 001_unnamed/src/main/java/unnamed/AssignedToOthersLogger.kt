/*
 * Logs each call as a callerSuggestName::sourceContactUuid::uuid triple under SEARCH_BUG. The
 * emitted item is cast to List<LocalCall>, so an item that is not a list throws.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import unnamed.LogCategory.SEARCH_BUG

internal val AssignedToOthersLogger = Consumer<Any> {
    fun describeAssignedToOthers(it: Any?) =
        "after filter AssignedToOthers  ${(it as List<LocalCall>).map { "${it.callerSuggestName}::${it.sourceContactUuid}::${it.uuid}" }}"
    log(SEARCH_BUG, { describeAssignedToOthers(it) })
}
