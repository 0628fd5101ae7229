package unnamed

/**
 * The body is empty, so calls have no effect.
 */
fun CollabBoardColumnDao.traceBoard(tag: String, boardId: Int) {
    // No-op.
}

/**
 * Delegates to reorderColumns using this DAO's lookups and upsert, and passes its result through; each relinked column
 * is marked for the next sync.
 */
fun CollabBoardColumnDao.reorderBoardColumns(columnUuid1: String, columnUuid2: String): Int? =
    reorderColumns(columnUuid1, columnUuid2, this::getColumnByUuid, this::getColumnByNextId) {
        insertAndGetId(it.copy(_syncStatus = it._syncStatus.touch(System.currentTimeMillis())))
    }
