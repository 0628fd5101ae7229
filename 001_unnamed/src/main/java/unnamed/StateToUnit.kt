package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * Maps a filter mode to Unit so it can merge with member changes.
 */
object StateToUnit : Function<FilterMode, Unit> {

    override fun apply(state: FilterMode) {

    }
}
