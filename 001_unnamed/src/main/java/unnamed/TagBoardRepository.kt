package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The tag board's local store: the boards (one per workspace), their tag columns and the columns'
 * contact items.
 */
class TagBoardRepository(
    private val boardDao: CollabTagBoardDao,
    private val columnDao: CollabTagBoardColumnDao,
    private val itemDao: CollabTagBoardItemDao,
    private val mapper: TagBoardMapper,
) {

    fun countByWorkspace(workspaceId: String): Int = boardDao.getBoardsByWorkspace(workspaceId).blockingGet().size

    fun loadBoards(workspaceId: String): Single<List<TagBoardItem>> = boardDao.getBoardsByWorkspace(workspaceId)

    /** The sent orders of these boards and columns count as synced. */
    fun markOrderSent(boardIds: List<Int>, columnUuids: List<String>): Completable =
        boardDao.getAll().flatMapCompletable { boards ->
            Completable.fromAction {
                boardDao.updateAll(boards.filter { it.id in boardIds }
                    .map { it.copy(boardColumnsOrderSyncStatus = it.boardColumnsOrderSyncStatus.copy(isSynced = true)) })
                columnDao.updateAll(columnDao.getColumnsByUuids(columnUuids).map { it.copy(_orderSyncStatus = it._orderSyncStatus.copy(isSynced = true)) })
            }
        }

    /** Stores the order update time the server gave each board. */
    fun updateBoardOrder(boards: List<CollabTagBoardInfo>): Completable =
        Completable.merge(boards.map { boardDao.setOrderUpdated(it.id, it.syncStatus.updatedAt) })

    fun loadColumns(boardId: Int): Single<List<CollabTagBoardColumn>> =
        columnDao.getBoardMembers(boardId).map { columns -> columns.map(mapper::toColumn) }

    fun loadBoardColumns(workspaceId: String): Single<List<CollabTagBoardColumnLocalDTO>> =
        boardDao.getBoardsByWorkspace(workspaceId).map { boards -> boards.flatMap { it.columns } }

    fun getColumnsForWorkspace(workspaceId: String): Single<List<CollabTagBoardColumnInfo>> =
        loadBoardColumns(workspaceId).map { columns -> columns.map(::toColumnInfo) }

    fun getTagBoards(workspaceId: String): Single<List<Tag>> = getColumnsForWorkspace(workspaceId).map { it }

    fun observeTags(workspaceId: String): Observable<List<Tag>> =
        columnDao.observeColumnsByWorkspace(workspaceId).map { columns -> columns.map { toColumnInfo(it.columnInfo) } }

    fun observeTag(tagUuid: String): Observable<OptionalValue<CollabTagBoardColumnInfo>> =
        columnDao.observeColumn(tagUuid).map { toColumnInfo(it).toOptional() }

    /** True when some tag column saves its contacts to the phone book. */
    fun isExportEnabled(): Single<Boolean> =
        boardDao.getAll()
            .flattenAsObservable { it }
            .concatMapSingle { board -> columnDao.getColumnsByBoard(board.id) }
            .any { columns -> columns.any { it.autoSave } }

    /** The server's tags (board id -1, GroupMapper.toEntityGroup) go on the workspace's board; one is made when it has none yet. */
    fun saveBoardColumns(columns: List<CollabTagBoardColumnLocalDTO>, workspaceId: String): Completable =
        Completable.fromAction { columnDao.insertAll(columns.map { if (it.boardId < 0) it.copy(boardId = boardIdOf(workspaceId)) else it }) }

    private fun boardIdOf(workspaceId: String): Int = boardDao.getFirstByWorkspace(workspaceId)?.id
        ?: boardDao.insert(CollabTagBoardLocalDTO(workspaceId = workspaceId, boardColumnsOrderSyncStatus = OrderSyncStatus(0, 0, SyncAction.UPDATE.code, true))).toInt()

    fun updateColumnOrder(columns: List<ColumnModel>, workspaceId: String): Completable = Completable.fromAction {
        columns.forEach { column ->
            columnDao.getColumnByUuid(column.uuid)?.let { columnDao.update(it.copy(nextUuid = column.nextUuid)) }
        }
    }

    fun swapColumns(columnId1: String, columnId2: String): Completable =
        Completable.fromAction { columnDao.reorderColumns(columnId1, columnId2) }

    fun deleteColumns(uuids: List<String>): Completable = columnDao.deleteColumns(uuids)

    /** Sent columns count as synced. */
    fun markColumnsSent(uuids: List<String>): Completable = Completable.fromAction {
        columnDao.updateAll(columnDao.getColumnsByUuids(uuids).map { it.copy(_syncStatus = it._syncStatus.copy(isSynced = true)) })
    }

    /** Uuids of the items tagged in the workspace's columns after createdAfter (ms). */
    fun observeTaggedContacts(createdAfter: Long, workspaceId: String): Observable<List<String>> =
        loadBoardColumns(workspaceId).flatMapObservable { columns ->
            itemDao.observeUuidsCreatedAfter(createdAfter, columns.map { it.uuid })
        }

    fun getItemsForWorkspace(workspaceId: String): Single<List<CollabTagBoardItem>> =
        boardDao.getBoardsByWorkspace(workspaceId)
            .flattenAsObservable { it }
            .concatMapSingle { board -> columnDao.getBoardMembers(board.boardInfo.id) }
            .map { columns -> columns.flatMap { column -> column.columnData.map { toItem(it.boardItem) } } }
            .reduce(emptyList<CollabTagBoardItem>()) { all, items -> all + items }

    fun updateItems(items: List<CollabTagBoardItem>): Completable =
        Completable.fromAction { DaoHelper.upsertAll(itemDao, items.map(::toItemDto)) }

    fun deleteByIds(uuids: List<String>): Completable = itemDao.removeByUuids(uuids)

    /** Sent items count as synced; those sent as deleted leave the store. */
    fun markChangesSent(uuids: List<String>): Completable =
        itemDao.getByUuids(uuids).flatMapCompletable { items ->
            Completable.fromAction {
                val (deleted, kept) = items.partition { it._syncStatus.syncStatusCode == SyncAction.DELETE.code }
                itemDao.updateAll(kept.map { it.copy(_syncStatus = it._syncStatus.copy(isSynced = true)) })
                deleted.forEach { itemDao.remove(it) }
            }
        }

    /** The items are sent again as new ones on the next sync. */
    fun resetToCreate(uuids: List<String>): Completable =
        itemDao.getByUuids(uuids).flatMapCompletable { items ->
            Completable.fromAction {
                itemDao.updateAll(items.map {
                    it.copy(_syncStatus = it._syncStatus.copy(syncStatusCode = SyncAction.CREATE.code, isSynced = false))
                })
            }
        }

    private fun toColumnInfo(column: CollabTagBoardColumnLocalDTO) = CollabTagBoardColumnInfo(
        column.uuid, column.nextUuid, column.title, column.color, column.autoSave,
        TagUtils.toSortType(column.sortType), column.createdAt, column.updatedAt
    )

    private fun toItem(item: CollabTagBoardItemLocalDTO) = CollabTagBoardItem(
        item.uuid, item.nextUuid, item.columnUuid, item.contactUuid, item.createdAt, item.updatedAt, item.syncStatus
    )

    private fun toItemDto(item: CollabTagBoardItem) = CollabTagBoardItemLocalDTO(
        item.uuid, item.nextUuid, item.contactUuid, item.columnUuid,
        SyncStatusDTO(item.createdAt, item.updatedAt, item.syncStatus.state.code, item.syncStatus.synced)
    )
}
