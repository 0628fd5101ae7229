/*
 * RxJava map function that yields true only for FilterMode.FILTER and false for every other mode.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object FilterTypeCheck : Function<FilterMode, Boolean> {

    fun isFilter(mode: FilterMode): Boolean {
        return mode == FilterMode.FILTER
    }

    override fun apply(t: FilterMode): Boolean {
        return isFilter(t)
    }
}
