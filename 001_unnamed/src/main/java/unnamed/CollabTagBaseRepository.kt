package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * What the contact board and the tag board repositories share: swapping two columns and carrying
 * item ids over from the previous board data, so the drag list keeps its items' identity.
 */
interface CollabTagBaseRepository<Item, Column, ColumnInfo> {
    fun swapColumns(columnId1: String, columnId2: String, sync: Boolean): Completable

    fun restoreUniqueIds(boardData: List<Column>, previousBoardData: List<Column>)
}
