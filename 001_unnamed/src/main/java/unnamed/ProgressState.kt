package unnamed

/**
 * Errors report 0, not their last progress.
 */
internal fun TaskState.getActualProgress(): Float {
    return when (this) {
        is TaskState.ErrorState -> 0F
        is TaskState.ProgressState -> this.progress
        is TaskState.FinishedState -> 1F
        is TaskState.StartedState -> 0F
    }
}

/**
 * Errors also count as finished.
 */
internal fun TaskState.isFinished(): Boolean {
    return when (this) {
        is TaskState.FinishedState,
        is TaskState.ErrorState
        -> true
        else -> false
    }
}
