package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Writes return Completable and reads Single, so failures come through the Rx error channel rather
 * than as thrown exceptions.
 */
interface BoardRepository : BoardDataSource<CollabBoardInfo, CollabBoardFullInfo, CollabBoardColumn2, ColumnDto, ColumnEntity, CollabBoardItem, ExtendedContactWithCollabColumnsDTO> {
    fun moveContact(contactUuid: String, previousContactUuid: String?, columnId: String): Completable
    fun updateBoardItems(boardItems: List<CollabBoardItem>): Completable
    fun renameColumn(columnUuid: String, title: String): Completable
    fun getSorts(workspaceId: String): Single<Maybe2<BoardProposalSort>>
    fun setSort(sort: BoardProposalSort, workspaceId: String): Completable
    fun addContactsToColumn(contactUuids: List<String>, columnId: String): Completable
    /** Sent items count as synced; those sent as deleted leave the store. */
    fun markChangesSent(uuids: List<String>): Completable
    /** The sent orders of these boards and columns count as synced. */
    fun markOrderSent(boardIds: List<Int>, columnUuids: List<String>): Completable
    /** The items are sent again as new ones on the next sync. */
    fun resetToCreate(uuids: List<String>): Completable
    /** The workspace's board id; its board is made when it has none (a newly stored workspace). Blocks the caller. */
    fun getOrCreateBoardId(workspaceId: String): Int
}
