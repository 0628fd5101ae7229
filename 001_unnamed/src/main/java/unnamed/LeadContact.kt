package unnamed

/**
 * Keeps the relation type; a null relation stays null.
 */
internal fun Task2.withContactUuid(contactUuid: String, workspaceId: String): Task2 {
    return copy(
        workspaceId = workspaceId,
        relation = relation?.copy(id = contactUuid)
    )
}

/**
 * Null unless the relation type is "contact".
 */
internal val Task2.contactUuid: String?
    get() = relation?.takeIf { it.type == "contact" }?.id
