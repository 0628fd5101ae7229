package unnamed

/**
 * Where a contact's task list is shown: as the task list screen, which may offer "see more", or
 * inside the contact details. Parcels keep the constant's name.
 */
enum class TaskListMode {
    CONTACT_DETAILS,
    TASK_LIST
}
