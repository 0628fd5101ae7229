/*
 * RxJava function that ignores its Unit input and always returns the range given at construction.
 */
package ai.sync.calls.businesscard.feature.edit

import io.reactivex.rxjava3.functions.Function
import unnamed.Range

class ConstantMapper(
    private val range: Range
) : Function<Unit, Range> {
    override fun apply(t: Unit): Range {
        return mapConstant(t)
    }

    private fun mapConstant(unit: Unit): Range {
        return range
    }
}
