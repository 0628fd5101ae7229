/*
 * Rx mapping function that discards an archived-state list and yields Unit.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object ListToUnitMapper : Function<List<ArchivedState>, Unit> {
    override fun apply(list: List<ArchivedState>) {
    }
}
