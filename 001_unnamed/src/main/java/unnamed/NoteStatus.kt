package unnamed

/**
 * The state of a task: open (NEW) or done (COMPLETED). OTHER is a status string the app does not
 * know; StatusMapper maps between these and the stored strings.
 */
enum class NoteStatus {
    NEW,
    COMPLETED,
    OTHER,
}
