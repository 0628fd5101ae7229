package unnamed

/**
 * Swaps two columns in a chain linked by uuid. Returns null without writing if the ids match,
 * either column is missing, or the versions differ. Otherwise it returns column1's version as read
 * before the writes.
 */
fun <T : VersionedItem> reorderColumns(
    columnUuid1: String,
    columnUuid2: String,
    getColumnById: (String) -> T?,
    getColumnByNextId: (String) -> T?,
    insertOrUpdate: (T) -> Unit
): Int? {
    if (columnUuid1 == columnUuid2) return null // Columns are the same

    // Fetch initial states of columns
    val column1 = getColumnById(columnUuid1) ?: return null
    val column2 = getColumnById(columnUuid2) ?: return null

    // Check if both columns have the same version
    if (column1.version != column2.version) return null
    // copyWithNextUuid gives a copy of the same type, or null (reported) for a type it doesn't know.
    @Suppress("UNCHECKED_CAST")
    val update = { copy: ItemCountable? -> copy?.let { insertOrUpdate(it as T) } }
    val column1NextItem = getColumnByNextId(column1.uuid)
    val column2NextItem = getColumnByNextId(column2.uuid)

    // A next uuid that points at a missing column counts as none.
    val column1PreviousItem = column1.nextItemUuid()?.let { getColumnById(it) }
    val column2PreviousItem = column2.nextItemUuid()?.let { getColumnById(it) }
    // column2 directly precedes column1. Column1's follower is relinked first, then the two
    // columns trade links.
    if (column2.uuid == column1PreviousItem?.uuid && column1.uuid == column2NextItem?.uuid) {
        // adjacent ones
        column1NextItem?.let {
            update(it.copyWithNextUuid(column2.uuid))
        }
        update(column2.copyWithNextUuid(column1.uuid))
        update(column1.copyWithNextUuid(column2PreviousItem?.uuid))
    } else if (column1.uuid == column2PreviousItem?.uuid && column2.uuid == column1NextItem?.uuid) {
        // adjacent ones, other order
        column2NextItem?.let {
            update(it.copyWithNextUuid(column1.uuid))
        }
        update(column1.copyWithNextUuid(column2.uuid))
        update(column2.copyWithNextUuid(column1PreviousItem?.uuid))
    } else {
        // another general case
        column1NextItem?.let {
            val prevUuid = column2.uuid
            update(it.copyWithNextUuid(prevUuid))
        }

        column2NextItem?.let {
            val prevUuid = column1.uuid
            update(it.copyWithNextUuid(prevUuid))
        }

        update(column2.copyWithNextUuid(column1PreviousItem?.uuid))
        update(column1.copyWithNextUuid(column2PreviousItem?.uuid))
    }

    return column1.version
}
