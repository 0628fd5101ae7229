package unnamed

/**
 * Four fixed selection kinds, each a singleton subtype of StateTag.
 */
sealed class SelectionResult: StateTag() {
    object RECORDED_CALLS: SelectionResult()
    object RECORDED_AND_TASKS: SelectionResult()
    object CALENDAR: SelectionResult()
    object TIMESLOTS: SelectionResult()
}
