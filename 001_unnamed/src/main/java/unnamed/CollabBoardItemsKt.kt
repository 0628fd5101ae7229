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
 * Carries the nextUuid read before the delete onto the record read after it, and inserts nothing
 * if either lookup fails.
 */
fun CollabBoardItemDao.reinsertItem(uuid: String) {
    val dto = findByUuid(uuid) ?: return

    delete(uuid)

    val dto2 = getByUuid(uuid) ?: return
    insertAndGetId(dto2.copy(nextUuid = dto.nextUuid))
}
