package unnamed

/**
 * The body is empty, so calls have no effect.
 */
fun CollabBoardColumnDao.traceBoard(tag: String, boardId: Int) {
    // No-op.
}

/**
 * Delegates to reorderColumns using this DAO's lookups and upsert, and passes its result through.
 */
fun CollabBoardColumnDao.reorderBoardColumns(columnUuid1: String, columnUuid2: String): Int? =
    reorderColumns(columnUuid1, columnUuid2, this::getColumnByUuid, this::getColumnByNextId, this::insertAndGetId)
