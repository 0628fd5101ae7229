package unnamed

/**
 * The move-to listeners name the member that moved contacts are assigned to Assignee; it is
 * TeamMember, as ColumnPickerDialog.Listener passes it.
 */
typealias Assignee = TeamMember
