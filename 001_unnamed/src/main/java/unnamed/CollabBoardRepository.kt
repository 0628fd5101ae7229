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
    fun getCurrentWorkspaceId(): String = WorkspaceUtils.currentActiveWorkspaceId(workspaceManager.get())

    /**
     * The lookup and the create happen under this instance's lock, so two callers cannot both find
     * no board and insert two.
     */
    @Synchronized
    fun getCurrentBoardId(): Int {
        return boardDao.getFirstBoardForWorkspace(getCurrentWorkspaceId())?.id ?: createBoard(getCurrentWorkspaceId())
    }

    @Synchronized
    fun getBoardId(workspaceId: String): Int {
        return boardDao.getFirstBoardForWorkspace(workspaceId)?.id
            ?: throw IllegalStateException("No board for workspace: $workspaceId")
    }

    @Synchronized
    fun ensureBoardId(workspaceId: String): Int = createBoard(workspaceId)

    /**
     * The new board starts at position 0 and is flagged needsSync.
     */
    @Synchronized
    fun createBoard(workspaceId: String): Int {
        val time = currentTimeMillis()
        boardDao.insertOne(
            CollabBoardLocalDTO(
                workspaceId = workspaceId,
                orderInfo = OrderSyncStatus(
                    created = time,
                    modified = time,
                    orderPosition = 0,
                    needsSync = true,
                ),
            )
        )

        // The id comes from re-reading the workspace's first board, not from the insert result.
        return getBoardId(workspaceId)
    }

    /**
     * A null workspaceId falls back to the current workspace. getBoardId throws when that
     * workspace has no board.
     */
    fun getBoardIdAsync(workspaceId: String?): Single<Int> = Single.fromCallable { workspaceId.findBoardIdOrCurrent() }

    private fun String?.findBoardIdOrCurrent(): Int = getBoardId(this ?: getCurrentWorkspaceId())
}

/**
 * Board columns and items are kept as singly linked chains through nextUuid, so every move also
 * rewrites the links of neighbouring rows. Bulk uuid lists are passed to the DAOs in chunks of at
 * most 989.
 */
internal class CollabBoardRepository(
    private val boardDao: BoardDao,
    private val boardColumnDao: BoardColumnDao,
    private val boardItemDao: BoardItemDao,
    private val boardProposalSortDao: BoardProposalSortDao,
    private val boardProposalSortMapper: BoardProposalSortMapper,
    private val boardLocalMapper: BoardLocalMapper,
    private val boardItemMapper: BoardItemMapper,
    private val contactDao: ContactDao,
    private val database: AppDatabase,
    private val boardColumnLocalMapper: BoardColumnLocalMapper,
    private val boardManager: BoardManager,
    private val boardListener: BoardListener
) : BoardRepository {

    override fun getBoardInfo(workspaceId: String): Single<Board> =
        boardManager.getBoardId(workspaceId)
            .flatMap { id ->
                boardDao.getBoardWithColumns(id)
                    .map { boardLocalMapper.map(it) }
            }

    override fun getBoards(workspaceId: String): Single<List<Board>> =
        boardDao.getBoardsForWorkspace(workspaceId)
            .mapSingleList { boardLocalMapper.map(it) }

    override fun getColumns(workspaceId: String): Single<List<BoardColumnInfo>> =
        boardManager.getBoardId(workspaceId)
            .flatMap { boardId ->
                boardColumnDao.getColumnsByBoard(boardId)
            }
            .map { it.restoreLinks() }
            .filterSingleList { it.syncStatus.action != ActionType.DELETE }
            .mapSingleList { it.mapGroupsToIds() }
            .mapSingleList { boardColumnLocalMapper.toBoardColumn(it) }

    override fun getColumnInfoList(workspaceId: String): Single<List<ColumnInfo2>> =
        boardManager.getBoardId(workspaceId)
            .flatMap { boardId ->
                boardColumnDao.getColumnsForBoard(boardId)
            }
            .mapSingleList { boardColumnLocalMapper.map(it) }

    override fun getColumnInfos(workspaceId: String): Single<List<ColumnInfo2>> =
        boardManager.getBoardId(workspaceId)
            .flatMap { boardId ->
                boardColumnDao.getAllColumnsForBoard(boardId)
            }
            .mapSingleList { boardColumnLocalMapper.map(it) }

    override fun getColumnsByBoard(boardId: Int): Single<List<BoardColumnInfo>> =
        boardColumnDao.getColumnsForBoardSorted(boardId)
            .mapSingleList { it.mapGroupsToIds() }
            .mapSingleList { boardColumnLocalMapper.toBoardColumn(it) }

    override fun getColumn(columnUuid: String): Single<BoardColumnInfo> =
        boardColumnDao.getColumnByUuid(columnUuid)
            .map { it.mapGroupsToIds() }
            .map { boardColumnLocalMapper.toBoardColumn(it) }

    // Creates a new column with this name and returns it
    override fun getColumnByName(columnName: String): Single<BoardColumnInfo> =
        Single.fromCallable {
            // Assigned inside the transaction block and read only after it returns. If
            // createColumn throws, the exception leaves the callable before the read.
            lateinit var columnUuid: String
            database.runInTransaction {
                columnUuid = createColumn(columnName).uuid
            }
            columnUuid
        }
            .flatMap {
                // The column is read back only after the transaction has committed.
                getColumn(it)
            }

    override fun getItems(workspaceId: String): Single<List<BoardItem>> =
        boardManager.getBoardId(workspaceId)
            .flatMap { boardId ->
                boardColumnDao.getColumnsWithItems(boardId)
            }
            .map { columnsRaw ->
                columnsRaw.map { column ->
                    column.items.filterNot { it.metadata.isDeleted }
                        .map { boardItemMapper.toDomain(it) }
                }.reduceRightOrNull { list, acc -> list + acc }
                    .orEmpty()
                    .distinctBy { it.uuid }
            }

    override fun getItemsByContacts(contactsUuids: List<String>): Single<List<BoardItem>> =
        if (contactsUuids.size > 989) {
            Observable.fromIterable(contactsUuids.chunked(989))
                .flatMapSingle { fetchItemsByContacts(it) }
                .reduce { acc, list -> acc + list }
                .singleOrDefault(emptyList())
        } else {
            fetchItemsByContacts(contactsUuids)
        }

    override fun getSorts(workspaceId: String): Single<Option<BoardSort>> =
        Single.fromCallable {
            // A missing row yields an empty Option.
            optionOf(boardProposalSortDao.get(workspaceId)?.let { boardProposalSortMapper.toModel(it) })
        }

    override fun getBoardId(workspaceId: String): Int =
        boardManager.getBoardIdSync(workspaceId)

    override fun getContacts(): Single<List<BoardColumnData>> =
        contactDao.getTags()
            .mapSingleList { it.filterRemoved() }
            .map { contacts -> contacts.filter { it.contacts.isNotEmpty() || it.priceProposals.isNotEmpty() } }

    override fun getContactInfo(contactUuid: String): Single<BoardColumnData> =
        contactDao.getContactsDetails(contactUuid)

    fun updateColumnOrder(columnId: String): Completable =
        boardColumnDao.setOrderUpdated(columnId)

    fun updateColumnsOrder(columnIds: List<String>): Completable =
        boardColumnDao.setOrdersUpdated(columnIds)

    fun updateBoardOrder(boardId: Int): Completable =
        boardDao.updateOrderTimestamp(boardId)

    override fun deleteWorkspaceData(workspaceId: String): Completable =
        boardDao.deleteByWorkspace(workspaceId)

    override fun setSort(
        sort: BoardSort,
        workspaceId: String
    ): Completable =
        Completable.fromAction {
            boardProposalSortDao.saveOrDelete(boardProposalSortMapper.toDto(sort))
        }

    override fun setColumnSortType(columnUuid: String, sortType: SortType): Completable =
        boardColumnDao.setSortType(columnUuid, sortType.name)

    override fun deleteBoards(uuids: List<String>): Completable =
        Observable.fromIterable(uuids.chunked(989))
            .flatMapCompletable { boardColumnDao.deleteByUuids(it) }

    override fun deleteColumn(columnUuid: String): Completable =
        boardColumnDao.setRemoved(columnUuid)

    override fun deleteColumns(uuids: List<String>): Completable =
        Observable.fromIterable(uuids.chunked(989))
            .flatMapCompletable { boardColumnDao.removeByUuids(it) }

    override fun deleteColumnsInTransaction(uuids: List<String>): Completable =
        Completable.fromCallable {
            // All chunks are deleted in one transaction: either every chunk is removed or none is.
            database.runInTransaction {
                uuids.chunked(989)
                    .forEach { chunk ->
                        boardColumnDao.deleteAllByUuids(chunk)
                    }
            }
        }

    override fun swapColumns(
        columnId1: String,
        columnId2: String
    ): Completable =
        Completable.defer {
            // Equal ids complete without touching storage.
            if (columnId1 == columnId2) {
                Completable.complete()
            } else {
                Single.fromCallable {
                    // Set inside the transaction. When the swap returns null, the board order is
                    // left as is.
                    var boardId: Int? = null
                    database.runInTransaction {
                        boardId = boardColumnDao.swapColumnsOrder(columnId1, columnId2)
                    }
                    optionOf(boardId)
                }
                    // The swap returns the board id whose order is marked as updated
                    .flatMapCompletable { board ->
                        getValueOrNull(board)?.let { updateBoardOrder(it) } ?: Completable.complete()
                    }
            }
        }

    override fun saveColumnInfos(
        items: List<ColumnInfo2>,
        workspaceId: String
    ): Completable = Completable.fromCallable {
        // With no board for the workspace, the Completable fails with IllegalStateException. Empty
        // items write nothing, but both traces still run.
        val boardLocal = boardDao.getBoardByWorkspace(workspaceId)
            ?: error("No board for workspace: $workspaceId")
        val boardId = boardLocal.id
        boardColumnDao.traceBoard("BEFORE: updateSyncedBoardColumnsInfo", boardId)
        items.map { boardColumnLocalMapper.toLocalColumn(it, boardId) }
            .takeIf { it.isNotEmpty() }
            ?.let { newColumns ->
                val isOrderChanged = boardListener.isEnabled() && boardLocal.orderSyncStatus.updatedAt > (newColumns.maxOf { it.orderUpdatedAt })
                if (isOrderChanged) {
                    AppLogger.info("Board", "Board:: updateSyncedBoardColumnsInfo : UPDATE Without order changing")
                    // Keep the locally stored column links
                    val currentColumnsMap = getColumnsMap(newColumns.map { it.uuid }.distinct())
                    // Incoming fields are stored, but nextUuid comes from the stored row. Columns
                    // that are not stored yet keep their incoming links.
                    boardColumnDao.insertAll(newColumns.map { column ->
                        currentColumnsMap[column.uuid]?.let { column.copy(nextUuid = it.nextUuid) } ?: column
                    })
                } else {
                    boardColumnDao.insertAll(newColumns)
                }
            }
        boardColumnDao.traceBoard("AFTER: updateSyncedBoardColumnsInfo", boardId)
    }

    override fun deleteItems(contactUuid: String): Completable =
        Single.fromCallable {
            // The column is looked up before the delete, since the item row is gone afterwards.
            // Its order is marked updated only after the delete succeeds. A contact without an
            // item is just deleted.
            optionOf(boardItemDao.findByContactUuid(contactUuid)?.columnUuid)
        }
            .flatMapCompletable { columnUuid ->
                val columnUpdate = getValueOrNull(columnUuid)?.let { updateColumnOrder(it) } ?: Completable.complete()
                boardItemDao.deleteByContactUuid(contactUuid).andThen(columnUpdate)
            }

    override fun deleteItemsByContacts(uuids: List<String>): Completable =
        Single.fromCallable {
            // Columns are collected before the delete. When no items are found, the column order
            // update is skipped.
            uuids.distinct()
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
                boardItemDao.deleteByContactUuids(uuids).andThen(columnUpdateComplete)
            }

    override fun deleteItemsByUuids(uuids: List<String>): Completable =
        Observable.fromIterable(uuids.chunked(989))
            .flatMapCompletable { boardItemDao.deleteByUuids(it) }

    override fun removeItemsByUuids(uuids: List<String>): Completable =
        Observable.fromIterable(uuids.chunked(989))
            .flatMapCompletable { boardItemDao.removeByUuids(it) }

    override fun reinsertItems(uuids: List<String>): Completable =
        Completable.fromAction {
            // All uuids are reinserted in one transaction, so a failure rolls every one of them
            // back.
            database.runInTransaction {
                uuids.forEach { boardItemDao.reinsertItem(it) }
            }
        }

    override fun moveContact(
        contactUuid: String,
        previousContactUuid: String?,
        columnId: String
    ): Completable = Completable.fromCallable {
        // The column order is marked updated only after the transaction commits.
        database.runInTransaction {
            moveContactNow(contactUuid, previousContactUuid, columnId)
        }
    }
        .andThen(updateColumnOrder(columnId))

    override fun removeItems(boardItems: List<BoardItem>): Completable =
        Completable.defer {
            when {
                // An empty list completes without opening a transaction.
                boardItems.isEmpty() -> Completable.complete()
                else -> Completable.fromCallable {
                    database.runInTransaction {
                        boardItems.forEach { item ->
                            boardItemDao.insertOrUpdate(boardItemMapper.toLocal(item))
                        }
                    }
                }
            }
        }

    override fun saveItems(items: List<BoardItem>): Completable =
        Completable.fromCallable {
            items.map { boardItemMapper.toLocal(it) }
                .forEach { boardItemDao.insertAndGetId(it) }
        }

    override fun mergeAndSaveItems(items: List<BoardItem>): Completable =
        fetchItemsByUuids(items.uuidsOf())
            .flatMapCompletable { storedItems ->
                Completable.fromCallable {
                    try {
                        saveItemsMerged(items, storedItems)
                    } catch (e: Exception) {
                        // A failure during the one-by-one pass propagates and leaves the rows
                        // written before it in place.
                        logError(e)
                        // Retry without a transaction, inserting items one by one
                        insertItemsMerged(items, storedItems)
                    }
                }
            }

    override fun saveBoards(items: List<BoardEntity>): Completable =
        fetchBoardsByIds(items.uuidsOf().map { it.toInt() })
            .flatMapCompletable { storedBoards ->
                Completable.fromCallable {
                    val newBoards = items.map { boardLocalMapper.modelToLocalDto(it) }
                        .mergeBoards(storedBoards)
                    boardDao.upsertAll(newBoards)
                }
            }

    override fun addColumns(
        items: List<ColumnEntity>,
        workspaceId: String
    ): Completable =
        Completable.fromCallable {
            val boardId = boardManager.getCurrentBoardId(workspaceId)
            val columns = items.map { boardColumnLocalMapper.toLocalColumnFromBoard(it, boardId) }
            val itemsInner = items.map { boardColumnLocalMapper.toLocalItems(it) }.reduceRightOrNull { list, acc -> list + acc }
                .orEmpty()
            // Columns are written before their items, without a shared transaction.
            boardColumnDao.insertAll(columns)
            boardItemDao.insertAll(itemsInner)
        }
            .withDefaults()
            .E()

    override fun addContactsToColumn(
        contactUuids: List<String>,
        columnId: String
    ): Completable =
        Completable.defer {
            when {
                // An empty list completes without opening a transaction.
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
        ).andThen(boardColumnDao.touchColumn(columnUuid))

    override fun getItemByContact(contactUuid: String): Single<Option<BoardItem>> =
        Single.fromCallable {
            optionOf(boardItemDao.findByContactUuid(contactUuid)?.let { boardItemMapper.toDomain(it) })
        }

    fun observeContacts(contactUuid: String): Observable<BoardColumnData> =
        contactDao.observeContact(contactUuid)
            .toObservable()

    /**
     * Empty input produces no chunk, and singleOrDefault turns that into an empty list.
     */
    private fun fetchItemsByUuids(uuids: List<String>): Single<List<CollabBoardItemLocalDTO>> =
        Observable.fromIterable(uuids.chunked(989))
            .flatMapSingle { batch -> boardItemDao.getByUuids(batch) }
            .reduce { acc, batch -> acc + batch }
            .singleOrDefault(emptyList())

    /**
     * All boards are loaded and filtered in memory by id.
     */
    private fun fetchBoardsByIds(ids: List<Int>): Single<List<CollabBoardLocalDTO>> =
        boardDao.getAll()
            .map { boards ->
                boards.filter {
                    ids.contains(it.id)
                }
            }

    fun fetchItemsByContacts(contactsUuids: List<String>): Single<List<BoardItem>> =
        Single.fromCallable {
            boardItemDao.findByContactUuids(contactsUuids).map { boardItemMapper.toDomain(it) }
        }

    private fun getColumnsMap(columnUuids: List<String>): Map<String, CollabBoardColumnLocalDTO> =
        boardColumnDao.findByUuids(columnUuids).associateBy { it.uuid }

    private fun saveItemsMerged(
        items: List<BoardItem>,
        storedItems: List<CollabBoardItemLocalDTO>
    ) {
        database.runInTransaction {
            items.map { boardItemMapper.toLocal(it) }
                .mergeItems(storedItems)
                .also { newItems ->
                    boardItemDao.upsertAll(newItems)
                }
        }
    }

    private fun insertItemsMerged(
        items: List<BoardItem>,
        storedItems: List<CollabBoardItemLocalDTO>
    ) {
        items.map { boardItemMapper.toLocal(it) }
            .mergeItems(storedItems)
            .forEach { boardItemDao.insertAndGetId(it) }
    }

    /**
     * Creates a column and points the column returned by getFirstColumnForBoard at it. The new
     * column's nextUuid is null, and its colour is copied from that column, with a fixed fallback
     * when the board has no columns. Timestamps are in seconds. Both writes belong in one
     * transaction, as getColumnByName does.
     */
    fun createColumn(
        columnName: String,
        boardId: Int? = null
    ): CollabBoardColumnLocalDTO {
        val now = millisToSeconds(timeNow())
        val columnBoardId = boardId ?: boardManager.getCurrentBoardId()
        return boardColumnDao.getFirstColumnForBoard(columnBoardId)
            .let { firstColumn ->
                val dto = CollabBoardColumnLocalDTO(
                    uuid = UUID.randomUUID().toString(),
                    nextUuid = null,
                    title = columnName,
                    color = firstColumn?.color ?: "#6c04e4",
                    boardId = columnBoardId,
                    syncStatus = SyncMetadata(now, now, ActionType.CREATE.code, false),
                    orderInfo = OrderSyncStatus(now, now, ActionType.CREATE.code, false)
                )
                // The existing column is linked to the new one
                firstColumn?.let {
                    boardColumnDao.insertAndGetId(
                        firstColumn.copy(
                            nextUuid = dto.uuid,
                            syncStatus = firstColumn.syncStatus.touch(now)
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
     * Inserts or moves a contact's item to just after previousContactUuid's item, or to the head
     * of the column when that is null. Example: A->B->C->D with D moved after A gives A->D->B->C:
     * C takes D's old next (null), D points to B, and A points to D. Up to three rows are written,
     * so callers wrap this in a transaction.
     */
    fun moveContactNow(contactUuid: String, previousContactUuid: String?, columnUuid: String) {
        AppLogger.debug(
            "Board",
            "insertOrUpdateContactBlockingPrev: contactUuid: $contactUuid :: previousContactUuid: $previousContactUuid"
        )
        // Placing an item after itself changes nothing.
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
        val previousItem = previousContactUuid?.let { boardItemDao.findByContactUuid(it) }
        val nextItem = if (previousItem != null) {
            previousItem.nextUuid?.let { boardItemDao.findByUuid(it) }
        } else {
            boardItemDao.findFirstInColumn(columnUuid)
        }
        // Already placed right before the requested item
        if (nextItem != null && nextItem.contactUuid == contactUuid) {
            return
        }
        val now = currentTimestamp()
        // The row that pointed at the moved item inherits its old next, which closes the gap.
        val oldPrevious = if (currentItem != null) {
            boardItemDao.findPrevious(currentItem.uuid)?.copy(
                nextUuid = currentItem.nextUuid,
                syncStatus = if (!sameColumn) currentItem.syncStatus.touch(now) else currentItem.syncStatus
            )
        } else {
            null
        }
        // Sync status is touched only when the column changes, so same-column reorders keep their
        // existing metadata.
        val updatedItem = currentItem?.copy(
            nextUuid = nextItem?.uuid,
            contactUuid = contactUuid,
            columnUuid = columnUuid,
            syncStatus = if (!sameColumn) currentItem.syncStatus.touch(now) else currentItem.syncStatus
        ) ?: CollabBoardItemLocalDTO(
            uuid = UUID.randomUUID().toString(),
            nextUuid = nextItem?.uuid,
            contactUuid = contactUuid,
            columnUuid = columnUuid,
            syncStatus = SyncMetadata.create(now),
        )
        // The previous item is also set to the target column and now points at the moved item.
        if (previousItem != null) {
            val newPrev = previousItem.copy(
                nextUuid = updatedItem.uuid,
                columnUuid = columnUuid,
                syncStatus = if (!sameColumn) previousItem.syncStatus.touch(now) else previousItem.syncStatus
            )
            AppLogger.info("Board", "insertOrUpdate: newPrev: $newPrev")
            // Rows are written in order: the new predecessor, then the item, then the old
            // predecessor.
            boardItemDao.insertOrUpdate(newPrev)
        }
        AppLogger.info("Board", "insertOrUpdate: currentItem: $updatedItem")
        boardItemDao.insertOrUpdate(updatedItem)
        if (oldPrevious != null) {
            AppLogger.info("Board", "insertOrUpdate: prevOld: $oldPrevious")
            boardItemDao.insertOrUpdate(oldPrevious)
        }
    }

    /**
     * Moves the contacts as one block to the head of the column and closes the gaps they leave.
     * Example: A->B->C->D with B and C moved leaves A->D in the old chain, and B, C end up ahead
     * of the target column's first item. Empty input returns before any read.
     */
    fun moveToColumn(contactUuids: List<String>, columnUuid: String) {
        val startTime = timeNow()
        AppLogger.info("Board", "onMoveTo: moveToColumn START")
        AppLogger.info("Board", "moveToColumn: contactUuids: ${contactUuids.size} :: ${contactUuids.limitTo(5)}")
        if (contactUuids.isEmpty()) {
            return
        }

        val timeNow = currentTimestamp()
        val currentColumnItems = contactUuids
            .chunked(989)
            .map { boardItemDao.findByContactUuids(it) }
            .reduceRightOrNull { list, acc -> list + acc }
            .orEmpty()

        val currentItemsUuids = currentColumnItems.map { it.uuid }
        AppLogger.info("Board", "moveToColumn: currentItems: ${contactUuids.size}")

        val currentColumnItemsMap = currentColumnItems.associateBy { it.uuid }
        val currentItemsInfo = currentColumnItems.associateBy { it.contactUuid }
        val lastItemOfDraft = boardItemDao.findFirstInColumn(columnUuid)
        val updatedCurrentColumnItems = contactUuids.map { contactUuid ->
            currentItemsInfo[contactUuid]?.let {
                it.copy(
                    nextUuid = null,
                    contactUuid = contactUuid,
                    columnUuid = columnUuid,
                    syncStatus = it.syncStatus.touch(timeNow)
                )
            } ?: CollabBoardItemLocalDTO(
                uuid = generateUuid(),
                nextUuid = null,
                contactUuid = contactUuid,
                columnUuid = columnUuid,
                syncStatus = SyncMetadata.create(timeNow),
            )
        }
            .relinkItems()
            .let { LinkedList(it) }
            .apply {
                // The moved block is put before the column's current first item
                if (lastItemOfDraft != null) {
                    // Only the block's tail is replaced, by a copy linked to the column's first
                    // item. The other links stay as relinkItems produced them.
                    removeLast()?.let {
                        add(it.copy(nextUuid = lastItemOfDraft.uuid))
                    }
                }
            }
        // Predecessors are read before any write, so they reflect the chains as they were before
        // the move.
        val prevItemsForUpdatingItems =
            currentColumnItems.map { it.uuid }
                .chunked(989)
                .map { boardItemDao.findPreviousItems(it) }
                .reduceRightOrNull { list, acc -> list + acc }
                .orEmpty()
        AppLogger.info("Board", "moveToColumn: prevItems: ${prevItemsForUpdatingItems.size}")
        // Each moved item's predecessor takes over the moved item's old next link. A predecessor
        // that is itself being moved is skipped, because its link comes from the relinked block.
        // When the old next is also being moved, findNextItem walks on to the first item that
        // stays.
        val updatedPrevItems = currentColumnItems.mapNotNull { currentItem ->
            prevItemsForUpdatingItems.firstOrNull { it.nextUuid == currentItem.uuid }?.copy(
                nextUuid = currentItem.nextUuid,
                syncStatus = currentItem.syncStatus.touch(timeNow)
            )?.let { prevItem ->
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
        // Predecessors are written before the moved items, and each write is skipped when its list
        // is empty.
        if (updatedPrevItems.isNotEmpty()) {
            boardItemDao.upsertAll(updatedPrevItems)
        }
        if (updatedCurrentColumnItems.isNotEmpty()) {
            boardItemDao.upsertAll(updatedCurrentColumnItems)
        }
        AppLogger.info("Board", "onMoveTo: moveToColumn: ${endTime(startTime)} END")
    }

    // Follows the chain past the items that are being moved
    fun findNextItem(
        item: CollabBoardItemLocalDTO,
        currentItems: Map<String, CollabBoardItemLocalDTO>,
        currentItemsUuids: List<String>
    ): String? = when (item.nextUuid) {
        // A null next is not in the list, so the end of a chain yields null. Each recursive step
        // advances one moved item further along the chain.
        !in currentItemsUuids -> item.nextUuid

        else -> currentItems[item.nextUuid]?.nextUuid?.let { nextIUuid ->
            val nextItem = currentItems[nextIUuid]
            // The uuid is not a moved item, so the chain resumes here.
            if (nextItem == null) {
                nextIUuid
            } else {
                findNextItem(nextItem, currentItems, currentItemsUuids)
            }
        }
    }
}
