/*
 * Widens a list of CallInfo to HasUuidAndType, returning the same list unchanged.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object EntityListMapper : Function<List<CallInfo>, List<HasUuidAndType>> {
    override fun apply(calls: List<CallInfo>): List<HasUuidAndType> {
        return calls
    }
}
