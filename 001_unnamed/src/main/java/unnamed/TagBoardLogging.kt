package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO

/**
 * A null nextUuid prints as "null" in the second slot.
 */
fun CollabTagBoardItemLocalDTO.log() = "(" +
                "[${uuid(uuid).truncateToEight()}, ${nextUuid?.let { uuid(it).truncateToEight() }}])"

fun uuid(uuid: String) = uuid

fun CollabTagBoardItemDao.logTagEvent(msg: String, tagUuid: String) {
    // No-op: tag board debug logging is disabled.
}

fun CollabTagBoardColumnDao.logTagBoard(tag: String, boardId: Int) {
    // No-op: tag board debug logging is disabled.
}

/**
 * Returns reorderColumns' result, with this DAO's lookups and its replacing insert passed in; each relinked column is
 * marked for the next sync.
 */
fun CollabTagBoardColumnDao.reorderColumns(columnUuid1: String, columnUuid2: String): Int? =
        reorderColumns(columnUuid1, columnUuid2, this::getColumnByUuid, this::getColumnByNextId) {
            insert(it.copy(_syncStatus = it._syncStatus.touch(System.currentTimeMillis())))
        }
