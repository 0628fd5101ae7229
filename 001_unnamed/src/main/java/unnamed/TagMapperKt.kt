/*
 * Converts between a board column and a collaboration tag by copying the shared fields. Going to a
 * column, the caller supplies the contacts; going back to a tag, the contacts are dropped.
 */
package unnamed

fun CollabTagBoardColumn.tag(): CollabTag {
    return CollabTag(
        uuid = uuid,
        name = name,
        title = title,
        color = color,
        isSynced = isSynced(),
        updatedAt = updatedAt,
        createdAt = createdAt,
        config = config
    )
}

fun CollabTag.toTagModel(contacts: List<ContactItem>): CollabTagBoardColumn {
    return CollabTagBoardColumn(
        uuid = uuid,
        name = name,
        title = title,
        color = color,
        updatedAt = updatedAt,
        createdAt = createdAt,
        config = config,
        isSynced = isSynced(),
        contacts = contacts
    )
}
