package unnamed

/**
 * Keeps the assignee type; a null assignee stays null.
 */
internal fun Task2.withContactUuid(contactUuid: String, workspaceId: String): Task2 {
    return copy(
        workspaceId = workspaceId,
        assignedTo =  assignedTo?.copy(id = contactUuid)
    )
}

/**
 * Null unless the assignee type is "contact".
 */
internal val Task2.contactUuid: String?
    get() = assignedTo?.takeIf { it.type == "contact" }?.id
