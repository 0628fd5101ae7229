/*
 * Reports whether the holder is in progress by asking its current state.
 */
package unnamed

fun TagsStateHolder.isInProgress() = getCurrentState().isInProgress()
