package unnamed

/**
 * The tasks' name for Reminder, the time (in milliseconds) a task reminds the user.
 */
typealias Reminder2 = Reminder
