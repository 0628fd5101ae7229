/*
 * Keeps a workspace's collaboration board in the local database. CollabBoardIdRepository finds or
 * creates the board row for a workspace, and CollabBoardRepository reads and writes that board's
 * columns and contact items. Columns and items form singly linked lists through nextUuid, so most
 * writes change a row together with the neighbour that points to it, often inside
 * database.runInTransaction. Each row carries sync metadata (action code, isSynced, updatedAt)
 * that writes touch or reset and that markChangesSent, markOrderSent and resetToCreate update.
 * Work is exposed as RxJava Single and Completable, and uuid lists reach the DAOs in batches of at
 * most 989.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.logging.AppLogger
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList
import java.util.UUID

/**
 * Finds or creates the board id of a workspace.
 */
class CollabBoardIdRepository(
    private val boardDao: CollabBoardDao,
    private val workspaceManager: Provider3<WorkspacePrefs>,
) {
    /**
     * Read on every call, so a change of active workspace in the prefs is seen by the next lookup.
     */
    fun getCurrentWorkspaceId(): String = WorkspaceUtils.currentActiveWorkspaceId(workspaceManager.get())

    /**
     * These methods share the instance lock, so the lookup-then-create in getCurrentBoardId cannot
     * interleave with another thread's createBoard; the lock is reentrant, so the nested
     * createBoard call does not block.
     */
    @Synchronized
    fun getCurrentBoardId(workspaceId: String = getCurrentWorkspaceId()): Int {
        return boardDao.getFirstBoardForWorkspace(workspaceId)?.id ?: createBoard(workspaceId)
    }

    @Synchronized
    fun getBoardId(workspaceId: String): Int {
        // Throws IllegalStateException when the workspace has no board, so callers such as
        // getBoardInfo fail instead of creating one.
        return boardDao.getFirstBoardForWorkspace(workspaceId)?.id
            ?: throw IllegalStateException("No board for workspace: $workspaceId")
    }

    @Synchronized
    fun ensureBoardId(workspaceId: String): Int = createBoard(workspaceId)

    @Synchronized
    fun createBoard(workspaceId: String): Int {
        // createdAt and updatedAt share one timestamp; the order status starts as CREATE and not
        // synced.
        val time = currentTimeMillis()
        boardDao.insertOne(
            CollabBoardLocalDTO(
                workspaceId = workspaceId,
                boardColumnsOrderSyncStatus = OrderSyncStatus(
                    createdAt = time,
                    updatedAt = time,
                    syncStatusCode = SyncAction.CREATE.code,
                    isSynced = false,
                ),
            )
        )

        // insertOne's result is not used; the id is read back by looking up the workspace's first
        // board.
        return getBoardId(workspaceId)
    }

    /**
     * fromCallable defers the lookup until subscription. A null workspace falls back to the
     * current one, and a missing board reaches subscribers as an error signal.
     */
    fun getBoardIdAsync(workspaceId: String?): Single<Int> = Single.fromCallable { workspaceId.findBoardIdOrCurrent() }

    private fun String?.findBoardIdOrCurrent(): Int = getBoardId(this ?: getCurrentWorkspaceId())
}

/**
 * Board ids come from boardManager; boardListener tells saveColumnInfos whether a drag is in
 * progress.
 */
internal class CollabBoardRepository(
    private val boardDao: CollabBoardDao,
    private val boardColumnDao: CollabBoardColumnDao,
    private val boardItemDao: CollabBoardItemDao,
    private val boardProposalSortDao: BoardProposalSortDao,
    private val boardProposalSortMapper: BoardProposalSortMapper,
    private val boardLocalMapper: CollabBoardMapper2,
    private val boardItemMapper: CollabBoardItemMapper,
    private val contactDao: ContactDao,
    private val database: AppDatabase,
    private val boardColumnLocalMapper: CollabBoardMapper,
    private val boardManager: CollabBoardIdRepository,
    private val boardListener: DraggingState
) : BoardRepository {

    /**
     * Fails with getBoardId's IllegalStateException when the workspace has no board; nothing is
     * created here.
     */
    override fun getBoardInfo(workspaceId: String): Single<CollabBoardFullInfo> =
        boardManager.getBoardIdAsync(workspaceId)
            .flatMap { id ->
                boardDao.getBoardById(id)
                    .map { boardLocalMapper.boardToModel(it) }
            }

    override fun getBoards(workspaceId: String): Single<List<CollabBoardFullInfo>> =
        boardDao.getBoardsForWorkspace(workspaceId)
            .mapSingleList { boardLocalMapper.boardToModel(it) }

    /**
     * restoreLinks runs on the full column list before columns whose sync state is DELETE are
     * dropped; only the rest are mapped to domain columns.
     */
    override fun getColumns(workspaceId: String): Single<List<CollabBoardColumn2>> =
        boardManager.getBoardIdAsync(workspaceId)
            .flatMap { boardId ->
                boardColumnDao.getColumnsByBoard(boardId)
            }
            .map { it.restoreLinks() }
            .filterSingleList { it.syncStatus.state != SyncAction.DELETE }
            .mapSingleList { it.mapGroupsToIds() }
            .mapSingleList { boardColumnLocalMapper.toBoardColumn(it) }

    /**
     * Differs from getColumnInfos only in the DAO query, getColumnsForBoard against
     * getAllColumnsForBoard.
     */
    override fun getColumnInfoList(workspaceId: String): Single<List<ColumnDto>> =
        boardManager.getBoardIdAsync(workspaceId)
            .flatMap { boardId ->
                boardColumnDao.getColumnsForBoard(boardId)
            }
            .mapSingleList { boardColumnLocalMapper.toColumnModel(it) }

    override fun getColumnInfos(workspaceId: String): Single<List<ColumnDto>> =
        boardManager.getBoardIdAsync(workspaceId)
            .flatMap { boardId ->
                boardColumnDao.getAllColumnsForBoard(boardId)
            }
            .mapSingleList { boardColumnLocalMapper.toColumnModel(it) }

    /**
     * Takes a board id directly, skips the workspace lookup and keeps the DAO's sorted order.
     */
    override fun getColumnsByBoard(boardId: Int): Single<List<CollabBoardColumn2>> =
        boardColumnDao.getColumnsForBoardSorted(boardId)
            .mapSingleList { it.mapGroupsToIds() }
            .mapSingleList { boardColumnLocalMapper.toBoardColumn(it) }

    override fun getColumn(columnUuid: String): Single<CollabBoardColumn2> =
        boardColumnDao.getColumnDataByUuid(columnUuid)
            .map { it.mapGroupsToIds() }
            .map { boardColumnLocalMapper.toBoardColumn(it) }

    // Creates a new column with this name and returns it
    override fun getColumnByName(columnName: String): Single<CollabBoardColumn2> =
        Single.fromCallable {
            // runInTransaction takes a block with no result, so the new uuid is carried out
            // through this lateinit; the transaction runs synchronously, so the value is set
            // before it is returned.
            lateinit var columnUuid: String
            database.runInTransaction {
                columnUuid = createColumn(columnName).uuid
            }
            columnUuid
        }
            .flatMap {
                // The new column is read back from the store, so the caller gets it mapped the
                // same way getColumn maps it.
                getColumn(it)
            }

    /**
     * Soft-deleted items are dropped per column, the per-column lists are joined, and duplicate
     * uuids keep their first occurrence. Example: columns [a, b] and [b, c] give [a, b, b, c],
     * then [a, b, c]. With no columns reduceRightOrNull yields null, which orEmpty turns into an
     * empty list.
     */
    override fun getItems(workspaceId: String): Single<List<CollabBoardItem>> =
        boardManager.getBoardIdAsync(workspaceId)
            .flatMap { boardId ->
                boardColumnDao.getColumnSummariesByBoard(boardId)
            }
            .map { columnsRaw ->
                columnsRaw.map { column ->
                    column.columnData.filterNot { it._syncStatus.isDeleted() }
                        .map { boardItemMapper.toDomain(it) }
                }.reduceRightOrNull { list, acc -> list + acc }
                    .orEmpty()
                    .distinctBy { it.uuid }
            }

    /**
     * Above 989 uuids the list is queried in batches. flatMapSingle merges batch results in
     * completion order, so order across batches is not fixed. reduce yields a Maybe, and
     * defaultIfEmpty turns it back into a Single.
     */
    override fun getItemsByContacts(contactsUuids: List<String>): Single<List<CollabBoardItem>> =
        if (contactsUuids.size > 989) {
            Observable.fromIterable(contactsUuids.chunked(989))
                .flatMapSingle { fetchItemsByContacts(it) }
                .reduce { acc, list -> acc + list }
                .defaultIfEmpty(emptyList())
        } else {
            fetchItemsByContacts(contactsUuids)
        }

    /**
     * A sort that is not stored becomes an empty optional, not an error.
     */
    override fun getSorts(workspaceId: String): Single<Maybe2<BoardProposalSort>> =
        Single.fromCallable {
            boardProposalSortDao.get(workspaceId)?.let { boardProposalSortMapper.toSort(it) }.toOptional()
        }

    /**
     * Throws when the workspace has no board; getOrCreateBoardId creates one instead.
     */
    override fun getWorkspaceBoardId(workspaceId: String): Int =
        boardManager.getBoardId(workspaceId)

    override fun getOrCreateBoardId(workspaceId: String): Int = boardManager.getCurrentBoardId(workspaceId)

    /**
     * filterRemoved is applied to each contact first, so the emptiness check sees the filtered
     * columns and proposals.
     */
    override fun getContacts(): Single<List<ExtendedContactWithCollabColumnsDTO>> =
        contactDao.getTags()
            .mapSingleList { it.filterRemoved() }
            .map { contacts -> contacts.filter { it.boardColumns.isNotEmpty() || it.proposals.isNotEmpty() } }

    override fun getContactInfo(contactUuid: String): Single<ExtendedContactWithCollabColumnsDTO> =
        contactDao.getContactsDetails(contactUuid)

    /**
     * Marks the column's order as updated; the move and delete methods call this after changing
     * item links.
     */
    fun updateColumnOrder(columnId: String): Completable =
        boardColumnDao.setOrderUpdated(columnId)

    fun updateColumnsOrder(columnIds: List<String>): Completable =
        boardColumnDao.setOrderUpdated(columnIds)

    /**
     * Marks the board's column order as updated; swapColumns calls it after a swap.
     */
    fun updateBoardOrder(boardId: Int): Completable =
        boardDao.setOrderUpdated(boardId)

    override fun deleteWorkspaceData(workspaceId: String): Completable =
        boardDao.deleteByWorkspace(workspaceId)

    override fun setSort(
        sort: BoardProposalSort,
        workspaceId: String
    ): Completable =
        Completable.fromAction {
            boardProposalSortDao.saveOrDelete(boardProposalSortMapper.toDto(sort))
        }

    override fun sortColumn(columnUuid: String, sortType: SortType): Completable =
        boardColumnDao.updateSortType(columnUuid, sortType.name)

    /**
     * Hard-deletes column rows with these uuids, one DAO call per batch of 989; removeBoards marks
     * them removed instead.
     */
    override fun deleteBoards(uuids: List<String>): Completable =
        Observable.fromIterable(uuids.chunked(989))
            .flatMapCompletable { boardColumnDao.deleteByUuids(it) }

    override fun deleteColumn(columnUuid: String): Completable =
        boardColumnDao.setRemoved(columnUuid)

    override fun removeBoards(uuids: List<String>): Completable =
        Observable.fromIterable(uuids.chunked(989))
            .flatMapCompletable { boardColumnDao.setRemovedBatch(it) }

    /**
     * All batches share one transaction, so an exception in a later batch rolls back the earlier
     * deletes.
     */
    override fun deleteColumnInfos(uuids: List<String>): Completable =
        Completable.fromCallable {
            database.runInTransaction {
                uuids.chunked(989)
                    .forEach { chunk ->
                        boardColumnDao.deleteAllByUuids(chunk)
                    }
            }
        }

    /**
     * defer repeats the id check on each subscription. Swapping a column with itself completes
     * without touching the store.
     */
    override fun swapColumns(
        columnId1: String,
        columnId2: String
    ): Completable =
        Completable.defer {
            if (columnId1 == columnId2) {
                Completable.complete()
            } else {
                Single.fromCallable {
                    // The board id is carried out of the transaction block; a null result skips
                    // marking the board order.
                    var boardId: Int? = null
                    database.runInTransaction {
                        boardId = boardColumnDao.reorderBoardColumns(columnId1, columnId2)
                    }
                    boardId.toOptional()
                }
                    // The swap returns the board id whose order is marked as updated
                    .flatMapCompletable { board ->
                        board.getValueOrNull()?.let { updateBoardOrder(it) } ?: Completable.complete()
                    }
            }
        }

    override fun saveColumnInfos(
        items: List<ColumnDto>,
        workspaceId: String
    ): Completable = Completable.fromCallable {
        // Fails the Completable through error() when the workspace has no board; unlike
        // updateColumnInfos it does not create one.
        val boardLocal = boardDao.getFirstBoardForWorkspace(workspaceId)
            ?: error("No board for workspace: $workspaceId")
        val boardId = boardLocal.id
        boardColumnDao.traceBoard("BEFORE: updateSyncedBoardColumnsInfo", boardId)
        // An empty items list writes nothing; only the two traces run.
        items.map { boardColumnLocalMapper.toLocalColumn(it, boardId) }
            .takeIf { it.isNotEmpty() }
            ?.let { newColumns ->
                val isOrderChanged = boardListener.isDragging() && boardLocal.boardColumnsOrderSyncStatus.updatedAt > (newColumns.maxOf { it._orderSyncStatus.updatedAt })
                if (isOrderChanged) {
                    AppLogger.info("Board", "Board:: updateSyncedBoardColumnsInfo : UPDATE Without order changing")
                    // Keep the locally stored column links
                    val currentColumnsMap = getColumnsMap(newColumns.map { it.uuid }.distinct())
                    // Columns not yet stored keep their incoming nextUuid.
                    boardColumnDao.insertAll(newColumns.map { column ->
                        currentColumnsMap[column.uuid]?.let { column.copy(nextUuid = it.nextUuid) } ?: column
                    })
                } else {
                    boardColumnDao.insertAll(newColumns)
                }
            }
        boardColumnDao.traceBoard("AFTER: updateSyncedBoardColumnsInfo", boardId)
    }

    override fun deleteContact(contactUuid: String): Completable =
        Single.fromCallable {
            // The item's column must be read before the delete, because the delete removes the row
            // being read.
            boardItemDao.findByContactUuid(contactUuid)?.columnUuid.toOptional()
        }
            .flatMapCompletable { columnUuid ->
                val columnUpdate = columnUuid.getValueOrNull()?.let { updateColumnOrder(it) } ?: Completable.complete()
                boardItemDao.deleteByContactUuid(contactUuid).andThen(columnUpdate)
            }

    override fun deleteContacts(contactsUuids: List<String>): Completable =
        Single.fromCallable {
            // Duplicate contact uuids are dropped before batching, and each affected column is
            // collected once.
            contactsUuids.distinct()
                .chunked(989)
                .map { boardItemDao.findByContactUuids(it) }
                .reduceRightOrNull { list, acc -> list + acc }
                ?.map { it.columnUuid }
                ?.distinct()
                .orEmpty()
        }
            .flatMapCompletable { columnUuids ->
                val columnUpdateComplete = when {
                    columnUuids.isNotEmpty() -> {
                        updateColumnsOrder(columnUuids)
                    }

                    else -> Completable.complete()
                }
                // Deletes run over the given list in batches of 989; the column order marks run
                // only after all deletes complete.
                Observable.fromIterable(contactsUuids.chunked(989))
                    .flatMapCompletable { boardItemDao.deleteByContactUuids(it) }
                    .andThen(columnUpdateComplete)
            }

    override fun deleteContactsByUuid(uuids: List<String>): Completable = deleteContacts(uuids)

    /**
     * Items are fetched in batches; uuids with no stored item are skipped.
     */
    override fun markChangesSent(uuids: List<String>): Completable =
        fetchItemsByUuids(uuids).flatMapCompletable { items ->
            Completable.fromAction {
                // Sent items count as synced; those sent as deleted leave the store.
                val (deleted, kept) = items.partition { it._syncStatus.isDeleted() }
                // Kept rows are rewritten with isSynced true and their other sync fields
                // unchanged.
                boardItemDao.updateAll(kept.map { it.copy(_syncStatus = it._syncStatus.copy(isSynced = true)) })
                deleted.forEach { boardItemDao.delete(it.uuid) }
            }
        }

    override fun markOrderSent(boardIds: List<Int>, columnUuids: List<String>): Completable =
        fetchBoardsByIds(boardIds).flatMapCompletable { boards ->
            Completable.fromAction {
                // Only boards and columns that are found get isSynced set on their order status;
                // ids with no row are skipped.
                boardDao.updateAll(boards.map { it.copy(boardColumnsOrderSyncStatus = it.boardColumnsOrderSyncStatus.copy(isSynced = true)) })
                boardColumnDao.updateAll(getColumnsMap(columnUuids).values.map { it.copy(_orderSyncStatus = it._orderSyncStatus.copy(isSynced = true)) })
            }
        }

    override fun resetToCreate(uuids: List<String>): Completable =
        fetchItemsByUuids(uuids).flatMapCompletable { items ->
            Completable.fromAction {
                boardItemDao.updateAll(items.map {
                    // The action code goes back to CREATE and isSynced to false; timestamps are
                    // left as they are.
                    it.copy(_syncStatus = it._syncStatus.copy(syncStatusCode = SyncAction.CREATE.code, isSynced = false))
                })
            }
        }

    override fun deleteItems(uuids: List<String>): Completable =
        Observable.fromIterable(uuids.chunked(989))
            .flatMapCompletable { boardItemDao.deleteByUuids(it) }

    /**
     * Soft delete through the DAO, while deleteItems removes the rows.
     */
    override fun removeItems(uuids: List<String>): Completable =
        Observable.fromIterable(uuids.chunked(989))
            .flatMapCompletable { boardItemDao.softDeleteByUuids(it) }

    fun reinsertItems(uuids: List<String>): Completable =
        Completable.fromAction {
            database.runInTransaction {
                // One transaction covers every uuid, so either all reinserts land or none do.
                uuids.forEach { boardItemDao.reinsertItem(it) }
            }
        }

    override fun moveContact(
        contactUuid: String,
        previousContactUuid: String?,
        columnId: String
    ): Completable = Completable.fromCallable {
        // The link rewrite runs in one transaction; the column order is marked updated only after
        // it completes.
        database.runInTransaction {
            moveContactNow(contactUuid, previousContactUuid, columnId)
        }
    }
        .andThen(updateColumnOrder(columnId))

    override fun updateBoardItems(boardItems: List<CollabBoardItem>): Completable =
        Completable.defer {
            when {
                boardItems.isEmpty() -> Completable.complete()
                else -> Completable.fromCallable {
                    database.runInTransaction {
                        boardItems.forEach { item ->
                            boardItemDao.insertAndGetId(boardItemMapper.toLocal(item))
                        }
                    }
                }
            }
        }

    override fun saveItems(items: List<CollabBoardItem>): Completable =
        Completable.fromCallable {
            // No transaction here: each item is inserted on its own, so a failure leaves earlier
            // inserts in place.
            items.map { boardItemMapper.toLocal(it) }
                .forEach { boardItemDao.insertAndGetId(it) }
        }

    override fun updateItems(items: List<CollabBoardItem>): Completable =
        fetchItemsByUuids(items.map { it.uuid })
            .flatMapCompletable { storedItems ->
                Completable.fromCallable {
                    try {
                        // Stored rows updated later than the incoming ones are kept over them, as
                        // mergeItems decides.
                        saveItemsMerged(items, storedItems)
                    } catch (e: Exception) {
                        // Any exception from the transactional upsert is logged and the same merge
                        // is run again with per-item inserts; an exception there fails the
                        // Completable.
                        logError(e)
                        // Retry without a transaction, inserting items one by one
                        insertItemsMerged(items, storedItems)
                    }
                }
            }

    override fun saveBoards(items: List<CollabBoardInfo>): Completable =
        fetchBoardsByIds(items.map { it.id })
            .flatMapCompletable { storedBoards ->
                Completable.fromCallable {
                    // Boards updated more recently in the store keep their stored version.
                    val newBoards = items.map { boardLocalMapper.modelToLocalDto(it) }
                        .mergeItems(storedBoards)
                    boardDao.saveAll(newBoards)
                }
            }

    override fun updateColumnInfos(
        items: List<ColumnEntity>,
        workspaceId: String
    ): Completable =
        Completable.fromCallable {
            // Creates the workspace board when none exists, unlike saveColumnInfos.
            val boardId = boardManager.getCurrentBoardId(workspaceId)
            val columns = items.map { boardColumnLocalMapper.toLocalColumnFromBoard(it, boardId) }
            // Each entity's items are joined into one list; no entities give an empty list.
            val itemsInner = items.map { boardColumnLocalMapper.toLocalItems(it) }.reduceRightOrNull { list, acc -> list + acc }
                .orEmpty()
            boardColumnDao.insertAll(columns)
            boardItemDao.insertAll(itemsInner)
        }
            .onErrorCompletableDefaults()
            .onErrorComplete()

    override fun addContactsToColumn(
        contactUuids: List<String>,
        columnId: String
    ): Completable =
        Completable.defer {
            when {
                contactUuids.isEmpty() -> Completable.complete()
                else -> Completable.fromCallable {
                    database.runInTransaction {
                        moveToColumn(contactUuids, columnId)
                    }
                }
            }
        }

    override fun renameColumn(
        columnUuid: String,
        title: String
    ): Completable =
        boardColumnDao.renameColumn(
            columnUuid,
            title
        ).andThen(boardColumnDao.setUpdated(columnUuid))

    override fun getContactItems(contactUuid: String): Single<OptionalValue<CollabBoardItem>> =
        Single.fromCallable {
            boardItemDao.findByContactUuid(contactUuid)?.let { boardItemMapper.toDomain(it) }.toOptional()
        }

    fun observeContacts(contactUuid: String): Observable<ExtendedContactWithCollabColumnsDTO> =
        contactDao.observeContact(contactUuid)
            .toObservable()

    /**
     * An empty uuid list gives no batches, and defaultIfEmpty then yields an empty list. Batches
     * are joined in completion order.
     */
    private fun fetchItemsByUuids(uuids: List<String>): Single<List<CollabBoardItemLocalDTO>> =
        Observable.fromIterable(uuids.chunked(989))
            .flatMapSingle { batch -> boardItemDao.getByUuids(batch) }
            .reduce { acc, batch -> acc + batch }
            .defaultIfEmpty(emptyList())

    /**
     * Loads every board and filters by id in memory.
     */
    private fun fetchBoardsByIds(ids: List<Int>): Single<List<CollabBoardLocalDTO>> =
        boardDao.getAllBoards()
            .map { boards ->
                boards.filter {
                    ids.contains(it.id)
                }
            }

    /**
     * One query with no batching; getItemsByContacts splits longer lists before calling it.
     */
    fun fetchItemsByContacts(contactsUuids: List<String>): Single<List<CollabBoardItem>> =
        Single.fromCallable {
            boardItemDao.findByContactUuids(contactsUuids).map { boardItemMapper.toDomain(it) }
        }

    /**
     * If a uuid appears in more than one row, associateBy keeps the last.
     */
    private fun getColumnsMap(columnUuids: List<String>): Map<String, CollabBoardColumnLocalDTO> =
        boardColumnDao.getColumnsByUuids(columnUuids).associateBy { it.uuid }

    private fun saveItemsMerged(
        items: List<CollabBoardItem>,
        storedItems: List<CollabBoardItemLocalDTO>
    ) {
        // Mapping, merge and upsert share one transaction, so a failing upsert leaves nothing
        // written.
        database.runInTransaction {
            items.map { boardItemMapper.toLocal(it) }
                .mergeItems(storedItems)
                .also { newItems ->
                    boardItemDao.upsertAll(newItems)
                }
        }
    }

    private fun insertItemsMerged(
        items: List<CollabBoardItem>,
        storedItems: List<CollabBoardItemLocalDTO>
    ) {
        items.map { boardItemMapper.toLocal(it) }
            .mergeItems(storedItems)
            .forEach { boardItemDao.insertAndGetId(it) }
    }

    fun createColumn(
        columnName: String,
        boardId: Int? = null
    ): CollabBoardColumnLocalDTO {
        // Timestamps here are in seconds, derived from nowMillis.
        val now = millisToSeconds(nowMillis()).toLong()
        // Without a board id the current workspace's board is used, and it is created if missing.
        val columnBoardId = boardId ?: boardManager.getCurrentBoardId()
        // The board's first column supplies the color; a board with no columns gets the fixed
        // default.
        return boardColumnDao.getFirstColumnForBoard(columnBoardId)
            .let { firstColumn ->
                val dto = CollabBoardColumnLocalDTO(
                    uuid = UUID.randomUUID().toString(),
                    nextUuid = null,
                    title = columnName,
                    color = firstColumn?.color ?: "#6c04e4",
                    boardId = columnBoardId,
                    _syncStatus = SyncMetadata(now, now, SyncAction.CREATE.code, false),
                    _orderSyncStatus = OrderSyncStatus(now, now, SyncAction.CREATE.code, false)
                )
                // The existing column is linked to the new one
                firstColumn?.let {
                    // Rewrites the first column with nextUuid set to the new column and its sync
                    // timestamp touched. This and the insert of the new column are two writes;
                    // getColumnByName runs both inside one transaction.
                    boardColumnDao.insertAndGetId(
                        firstColumn.copy(
                            nextUuid = dto.uuid,
                            _syncStatus = firstColumn._syncStatus.touch(now)
                        )
                    )
                }
                dto
            }
            .also {
                boardColumnDao.insertAndGetId(it)
            }
    }

    /**
     * Places the contact's item right after previousContactUuid's item in columnUuid, or at the
     * column head when there is no previous item. The item is unlinked by pointing its old
     * predecessor at its old next, then linked between the previous item and that item's next.
     * Example: A->B->C, move C after A: nextItem is B, B's copy takes C's old next (null), C
     * points at B, A points at C, giving A->C->B. Sync timestamps are touched only when the item
     * changes column.
     */
    fun moveContactNow(contactUuid: String, previousContactUuid: String?, columnUuid: String) {
        AppLogger.debug(
            "Board",
            "insertOrUpdateContactBlockingPrev: contactUuid: $contactUuid :: previousContactUuid: $previousContactUuid"
        )
        // Placing a contact after itself changes nothing.
        if (previousContactUuid == contactUuid) {
            return
        }
        val currentItem = boardItemDao.findByContactUuid(contactUuid)
        var sameColumn = false
        val message = if (currentItem == null) {
            "New item in board"
        } else if (currentItem.columnUuid != columnUuid) {
            "From column to column"
        } else {
            sameColumn = true
            "Swap items in same column"
        }
        AppLogger.debug("Board", message)
        // A previous uuid with no stored item is treated like null, so the new next is the
        // column's first item.
        val previousItem = previousContactUuid?.let { boardItemDao.findByContactUuid(it) }
        val nextItem = if (previousItem != null) {
            previousItem.nextUuid?.let { boardItemDao.findByUuid(it) }
        } else {
            boardItemDao.findFirstInColumn(columnUuid)
        }
        // Already placed right before the requested item
        if (nextItem != null && nextItem.contactUuid == contactUuid) {
            // This return also makes sure previousItem and the old predecessor are different rows:
            // a previousItem pointing at the current item would make nextItem the item itself. The
            // three writes below therefore never overwrite one another.
            return
        }
        val now = nowMillis()
        val oldPrevious = if (currentItem != null) {
            // The old predecessor skips over the moved item; a head item has no predecessor, so
            // nothing is rewritten.
            boardItemDao.findPrevious(currentItem.uuid)?.let { prev ->
                prev.copy(
                    nextUuid = currentItem.nextUuid,
                    _syncStatus = if (!sameColumn) prev._syncStatus.touch(now) else prev._syncStatus
                )
            }
        } else {
            null
        }
        // A contact with no item gets a new one with a random uuid and fresh sync metadata.
        val updatedItem = currentItem?.copy(
            nextUuid = nextItem?.uuid,
            contactUuid = contactUuid,
            columnUuid = columnUuid,
            _syncStatus = if (!sameColumn) currentItem._syncStatus.touch(now) else currentItem._syncStatus
        ) ?: CollabBoardItemLocalDTO(
            uuid = UUID.randomUUID().toString(),
            nextUuid = nextItem?.uuid,
            contactUuid = contactUuid,
            columnUuid = columnUuid,
            _syncStatus = SyncMetadata.createNew(now),
        )
        if (previousItem != null) {
            val newPrev = previousItem.copy(
                nextUuid = updatedItem.uuid,
                columnUuid = columnUuid,
                _syncStatus = if (!sameColumn) previousItem._syncStatus.touch(now) else previousItem._syncStatus
            )
            AppLogger.info("Board", "insertOrUpdate: newPrev: $newPrev")
            // Writes go in this order: new predecessor, then the item, then its old predecessor.
            boardItemDao.insertAndGetId(newPrev)
        }
        AppLogger.info("Board", "insertOrUpdate: currentItem: $updatedItem")
        boardItemDao.insertAndGetId(updatedItem)
        if (oldPrevious != null) {
            AppLogger.info("Board", "insertOrUpdate: prevOld: $oldPrevious")
            boardItemDao.insertAndGetId(oldPrevious)
        }
    }

    /**
     * Moves all listed contacts to the head of columnUuid as one block in list order and creates
     * items for contacts that have none. The block's tail links to the column's first item that is
     * not being moved, and each moved item's old predecessor is pointed past the moved items. All
     * reads happen before the two upserts; addContactsToColumn wraps the call in a transaction.
     */
    fun moveToColumn(contactUuids: List<String>, columnUuid: String) {
        val startTime = nowMillis()
        AppLogger.info("Board", "onMoveTo: moveToColumn START")
        AppLogger.info("Board", "moveToColumn: contactUuids: ${contactUuids.size} :: ${contactUuids.takeFirst(5)}")
        if (contactUuids.isEmpty()) {
            return
        }

        val timeNow = nowMillis()
        // The contacts' existing items, looked up in batches of 989; their uuids decide which
        // chain entries are skipped later.
        val currentColumnItems = contactUuids
            .chunked(989)
            .map { boardItemDao.findByContactUuids(it) }
            .reduceRightOrNull { list, acc -> list + acc }
            .orEmpty()

        val currentItemsUuids = currentColumnItems.map { it.uuid }
        AppLogger.info("Board", "moveToColumn: currentItems: ${contactUuids.size}")

        val currentColumnItemsMap = currentColumnItems.associateBy { it.uuid }
        // Keyed by contact, so a contact's existing item is reused and no second item is created.
        val currentItemsInfo = currentColumnItems.associateBy { it.contactUuid }
        // Holds the destination column's first item as it was stored before any writes.
        val lastItemOfDraft = boardItemDao.findFirstInColumn(columnUuid)
        // Every block item starts with nextUuid null and follows the order of contactUuids.
        val updatedCurrentColumnItems = contactUuids.map { contactUuid ->
            currentItemsInfo[contactUuid]?.let {
                it.copy(
                    nextUuid = null,
                    contactUuid = contactUuid,
                    columnUuid = columnUuid,
                    _syncStatus = it._syncStatus.touch(timeNow)
                )
            } ?: CollabBoardItemLocalDTO(
                uuid = generateUuid(),
                nextUuid = null,
                contactUuid = contactUuid,
                columnUuid = columnUuid,
                _syncStatus = SyncMetadata.createNew(timeNow),
            )
        }
            .relinkItems()
            .let { LinkedList(it) }
            .apply {
                // The moved block is put before the column's current first item
                if (lastItemOfDraft != null) {
                    // Only the block's tail is replaced, by a copy linked to the column's first
                    // item that is not moved. The other links stay as relinkItems produced them.
                    val firstKeptUuid = if (lastItemOfDraft.uuid in currentItemsUuids) {
                        // If the column's first item is being moved too, the tail links to the
                        // first item after it in the old chain that stays in place.
                        findNextItem(lastItemOfDraft, currentColumnItemsMap, currentItemsUuids)
                    } else {
                        lastItemOfDraft.uuid
                    }
                    removeLast()?.let {
                        add(it.copy(nextUuid = firstKeptUuid))
                    }
                }
            }
        // Rows whose next points at one of the moved items, fetched in batches.
        val prevItemsForUpdatingItems =
            currentColumnItems.map { it.uuid }
                .chunked(989)
                .map { boardItemDao.findPreviousItems(it) }
                .reduceRightOrNull { list, acc -> list + acc }
                .orEmpty()
        AppLogger.info("Board", "moveToColumn: prevItems: ${prevItemsForUpdatingItems.size}")
        // Each moved item's predecessor is pointed at that item's old next. Predecessors that are
        // moved themselves are dropped, because their links come from the block. If the old next
        // is also moved, findNextItem walks on to the first item that stays. Example: A->B->C->D
        // with B and C moved: A's copy first gets C, which is moved, so it ends up pointing at D.
        val updatedPrevItems = currentColumnItems.mapNotNull { currentItem ->
            prevItemsForUpdatingItems.firstOrNull { it.nextUuid == currentItem.uuid }?.let { prev ->
                prev.copy(
                    nextUuid = currentItem.nextUuid,
                    _syncStatus = prev._syncStatus.touch(timeNow)
                )
            }?.let { prevItem ->
                when {
                    currentItemsUuids.contains(prevItem.uuid) -> null

                    currentItemsUuids.contains(prevItem.nextUuid) -> {
                        val findNextItem = findNextItem(currentItem, currentColumnItemsMap, currentItemsUuids)
                        AppLogger.info("moveToColumn", "findNext: ${findNextItem?.truncateToEight()}")
                        prevItem.copy(
                            nextUuid = findNextItem
                        )
                    }

                    else -> prevItem
                }
            }
        }
        AppLogger.info("Board", "moveToColumn: updatedPrevItems: ${updatedPrevItems.size}")
        // Predecessors are written first, then the moved block; each upsert is skipped when its
        // list is empty.
        if (updatedPrevItems.isNotEmpty()) {
            boardItemDao.upsertAll(updatedPrevItems)
        }
        if (updatedCurrentColumnItems.isNotEmpty()) {
            boardItemDao.upsertAll(updatedCurrentColumnItems)
        }
        AppLogger.info("Board", "onMoveTo: moveToColumn: ${elapsedSince(startTime)} END")
    }

    // Follows the chain past the items that are being moved
    fun findNextItem(
        item: CollabBoardItemLocalDTO,
        currentItems: Map<String, CollabBoardItemLocalDTO>,
        currentItemsUuids: List<String>
    ): String? = when (item.nextUuid) {
        // Returns the item's next uuid when that one is not moved, including null at the end of
        // the chain. Otherwise it steps over moved items through their stored old links. Example:
        // B and C moved, A->B->C->D: from A it reads B's next, C, which is moved, recurses from C
        // and returns D.
        !in currentItemsUuids -> item.nextUuid

        else -> currentItems[item.nextUuid]?.nextUuid?.let { nextIUuid ->
            val nextItem = currentItems[nextIUuid]
            // A next uuid missing from the map is not moved and is returned. A moved item whose
            // next is null ends the walk with null.
            if (nextItem == null) {
                nextIUuid
            } else {
                findNextItem(nextItem, currentItems, currentItemsUuids)
            }
        }
    }
}

/**
 * The incoming rows, each replaced by its stored row when that one was updated later.
 */
internal fun <T : HasUuidAndType> List<T>.mergeItems(stored: List<T>): List<T> {
    // If stored holds a uuid twice, the last row for it is used.
    val storedByUuid = stored.associateBy { it.uuid }
    // The stored row wins only when strictly newer. Ties and uuids missing from stored keep the
    // incoming row, and stored rows with no incoming match are left out of the result. Example:
    // incoming updatedAt 100 against stored 150 gives the stored row; 150 against 150 gives the
    // incoming one.
    return map { item -> storedByUuid[item.uuid]?.takeIf { it.syncStatus.updatedAt > item.syncStatus.updatedAt } ?: item }
}
