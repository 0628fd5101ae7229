package unnamed

/** How the task list is sorted and filtered. Stored by ordinal (TaskSortPreferences). */
enum class ContentType {
    IMPORTANT,
    DUE_DATE,
    COMPLETED,
    REMINDERS,
    CUSTOM
}
