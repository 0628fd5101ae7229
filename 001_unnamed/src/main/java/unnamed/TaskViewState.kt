/*
 * Immutable display data for one task row: title, optional relation image and text, completion and
 * importance flags, and an optional info panel.
 */
package unnamed

data class TaskViewState(
    val title: String,
    val relationImage: String?,
    val relationText: String?,
    val isCompleted: Boolean,
    val isImportant: Boolean,
    val isOnlyTitleAvailable: Boolean,
    val infoPanel: TaskInfoPanel?
)
