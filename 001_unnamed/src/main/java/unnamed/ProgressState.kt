/*
 * Reads a TaskState as progress, with 1 when finished and 0 when started or failed, and counts
 * errors as finished.
 */
package unnamed

internal fun TaskState.getActualProgress(): Float {
    return when (this) {
        is TaskState.Error -> 0F
        is TaskState.Progress -> this.progress
        is TaskState.Finished -> 1F
        is TaskState.Started -> 0F
    }
}

internal fun TaskState.isFinished(): Boolean {
    return when (this) {
        is TaskState.Finished,
        is TaskState.Error
        -> true
        else -> false
    }
}
