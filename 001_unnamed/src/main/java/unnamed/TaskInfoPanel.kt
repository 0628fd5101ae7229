/*
 * Plain value holder for the task panel's flags and texts; both texts may be null.
 */
package unnamed

data class TaskInfoPanel(
    val dateText: String?,
    val dateExpire: Boolean,
    val isRecurring: Boolean,
    val isNoteTextVisible: Boolean,
    val note: String?
)
