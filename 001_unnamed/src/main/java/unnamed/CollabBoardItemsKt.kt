package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO

/**
 * Returns the first item of the column's chain as ordered by getChain, or null when the column has
 * no items.
 */
fun CollabBoardItemDao.findFirstInColumn(columnUuid: String): CollabBoardItemLocalDTO? {
    val itemsLocal = getByColumnUuid(columnUuid)
    if (itemsLocal.isEmpty()) {
        return null
    }
    val dtos = itemsLocal.getChain()
    return dtos.firstOrNull()
}

/**
 * Reads the record before the delete and inserts it again with its nextUuid; inserts nothing if
 * the item is not found.
 */
fun CollabBoardItemDao.reinsertItem(uuid: String) {
    val dto = findByUuid(uuid) ?: return
    val dto2 = getByUuid(uuid)

    delete(uuid)

    insertAndGetId(dto2.copy(nextUuid = dto.nextUuid))
}
