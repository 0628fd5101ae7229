/*
 * Serves the collaborative board: its columns and the contacts placed in them, read from and
 * written to a BoardRepository. Most reads are passed straight through. getFilteredColumns zips
 * columns, last-call info, device contacts and tasks into display-ready columns, each sorted by
 * its own sort type and filtered by assignee email and hidden state. Writes run in the repository
 * first and request a full data sync through triggerSync only after they complete; some always
 * sync and some follow a caller's flag. The active workspace id is read on each subscription, so
 * column queries follow whichever workspace is active at that moment.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class CollabBoardUseCase(
    private val boardRepository: BoardRepository,
    private val callRepository: CallRepository2,
    private val contactRepository: ContactRepository2,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val taskRepository: TaskLocalRepository,
    private val syncUseCase: SyncUseCase,
    private val contactInfoUseCase: ContactRepository4,
    private val localContactRepository: ContactsRepository,
    private val bordColumnSort: ContactSorter,
    private val workspaceManager: WorkspaceManager,
    private val notificationsUseCase: WorkspaceDataSync,
    private val contactCopyHandler: ContactWorkspaceCopier
) : ContactRepository {

    /**
     * Keys last-call info by contact uuid. If two entries share a uuid, associateBy keeps the
     * later one, so a list [A1, A2] for uuid A maps A to A2.
     */
    object ContactInfoListToMap : Function<List<ContactLastCallInfo>, Map<String, ContactLastCallInfo>> {
        override fun apply(contactInfoList: List<ContactLastCallInfo>): Map<String, ContactLastCallInfo> {
            return contactInfoList.associateBy { it.contactUuid }
        }
    }

    /**
     * Defaults to true, so the bare triggerSync() calls always sync. Callers with a sync flag pass
     * it through, and false skips the call.
     */
    private fun triggerSync(sync: Boolean = true) {
        if (sync) syncUseCase.syncAllData()
    }

    /**
     * fromCallable defers the lookup until subscription, so a Single built once still reads the
     * workspace that is active each time it is subscribed.
     */
    private fun getWorkspaceId(): Single<String> =
        Single.fromCallable { WorkspaceUtils.currentActiveWorkspaceId(workspaceManager) }


    private fun loadContactsMap(): Single<Map<String, ContactLastCallInfo>> {
        return callRepository.getAllContacts()
            .map(ContactInfoListToMap)
    }

    /**
     * Scans columns in order, and items within each column in order. Returns the first item whose
     * contactUuid matches, or null when nothing matches or the board is empty.
     */
    private fun findItemByContactUuid(
        contactUuid: String,
        boardData: List<CollabBoardColumn3>
    ): ContactItem3? {
        for (column in boardData) {
            for (item in column.contacts) {
                if (contactUuid == item.contactUuid) return item
            }
        }
        return null
    }

    /**
     * Sorting, moving contacts to a column and updating the sort request no sync, unlike most
     * writes here.
     */
    override fun sortColumn(
        columnId: String,
        sortType: SortType
    ): Completable = boardRepository.sortColumn(columnId, sortType)

    /**
     * The column is deleted, then the workspace data for that column id is refreshed. The sync
     * runs only after both complete, so a failure in either skips it.
     */
    override fun deleteColumn(columnId: String): Completable =
        boardRepository.deleteColumn(columnId).andThen(
            notificationsUseCase.refreshDataForWorkspace(columnId, DataType.BOARD_COLUMN)
        ).doOnComplete {
            triggerSync()
        }

    override fun getContacts(): Single<List<ExtendedContactWithCollabColumnsDTO>> =
        boardRepository.getContacts()

    override fun insertOrUpdateContact(
        contactUuid: String,
        contactWorkspaceId: String?,
        previousContactUuid: String?,
        columnId: String,
        isCopy: Boolean,
        syncContact: Boolean
    ): Single<String> {
        // Receives the uuid produced by the copier, which can differ from contactUuid.
        fun makeCopyIfNeeded(newContactUuid: String): SingleSource<out String> {
            AppLogger.logError(
                "CollabBoardUseCase",
                "Contact : makeCopyIfNeed: created = ${newContactUuid != contactUuid} :: $contactUuid - $newContactUuid"
            )
            // The contact is synced when the caller asked for it or when the copier returned a
            // different uuid. For example, contactUuid A with result B syncs B even if syncContact
            // is false, while result A with syncContact false skips the sync.
            val shouldCopy = syncContact || newContactUuid != contactUuid
            val syncCompletable =
                if (!shouldCopy) {
                    Completable.complete()
                } else {
                    contactInfoUseCase.syncContactByUuid(
                        newContactUuid,
                        isCopy
                    )
                }

            // The move runs before the contact sync, and the Single emits the copier's uuid, not
            // the one passed in.
            return boardRepository.moveContact(
                contactUuid = newContactUuid,
                previousContactUuid = previousContactUuid,
                columnId = columnId
            ).andThen(syncCompletable).toSingle {
                newContactUuid
            }
        }

        return contactCopyHandler.copyContactTo(
            contactUuid,
            contactWorkspaceId,
            isCopy
        ).flatMap(::makeCopyIfNeeded)
            .doOnSuccess {
                // The full data sync follows only when isCopy is true.
                triggerSync(isCopy)
            }
    }


    companion object {
        /**
         * autoSave is always false for columns built here; a column without a sort type is CUSTOM.
         */
        private fun mapToColumnItem(column: ColumnDto): CollabBoardColumnInfo {
            return CollabBoardColumnInfo(
                uuid = column.uuid,
                nextUuid = column.nextUuid,
                title = column.title,
                color = column.color,
                sortType = column.sortType ?: SortType.CUSTOM,
                createdAt = column.createdAt,
                updatedAt = column.updatedAt,
                autoSave = false
            )
        }
    }

    /**
     * Resolves the active workspace first, then maps each column DTO with mapToColumnItem.
     */
    override fun getColumns(): Single<List<CollabBoardColumnInfo>> =
        getWorkspaceId()
            .flatMap { workspaceId ->
                boardRepository.getColumnInfoList(workspaceId)
            }
            .mapSingleList(Companion::mapToColumnItem)

    /**
     * Builds a column with an empty contact list, isFrozen false, and a sort type taken from its
     * sortType. updatedAt precedes createdAt positionally, as in getFilteredColumns.
     */
    object BoardColumnMapper : Function<CollabBoardColumn2, CollabBoardColumn3> {
        private fun mapColumn(column: CollabBoardColumn2): CollabBoardColumn3 {
            return CollabBoardColumn3(
                column.uuid,
                column.nextUuid,
                column.title,
                column.color,
                column.updatedAt,
                column.createdAt,
                TagUtils.toSortType(column.sortType),
                ArrayList(),
                false
            )
        }

        override fun apply(t: CollabBoardColumn2): CollabBoardColumn3 {
            return mapColumn(t)
        }
    }

    /**
     * Wraps the repository's column query as an Rx Function, so it can be given directly to
     * flatMap on the workspace id.
     */
    class ColumnFetchFunction(
        private val boardRepository: BoardRepository
    ) : Function<String, Single<List<CollabBoardColumn2>>> {
        override fun apply(workspaceId: String): Single<List<CollabBoardColumn2>> {
            return boardRepository.getColumns(workspaceId)
        }
    }

    /**
     * Passes columnName as the column uuid, maps the result with BoardColumnMapper and requests a
     * sync once the read succeeds.
     */
    override fun getColumn(columnName: String): Single<CollabBoardColumn3> {
        return boardRepository
            .getColumn(columnUuid = columnName)
            .map(BoardColumnMapper)
            .doOnSuccess {
                triggerSync()
            }
    }

    /**
     * Creates a column with this title (getColumnByName makes it) and requests a sync.
     */
    override fun addColumn(title: String): Single<CollabBoardColumn3> =
        boardRepository.getColumnByName(title)
            .map(BoardColumnMapper)
            .doOnSuccess { triggerSync() }

    /**
     * The sync follows only a successful rename.
     */
    override fun updateColumnTitle(columnId: String, title: String): Completable =
        boardRepository.renameColumn(columnId, title).doOnComplete {
            triggerSync()
        }

    /**
     * Mutates the items of boardData in place. Each one takes the uniqueId of the first item with
     * the same contactUuid found in previousBoardData, and items with no earlier match keep their
     * own. Each item triggers a scan of the whole previous board.
     */
    override fun restoreUniqueIds(
        boardData: List<CollabBoardColumn3>,
        previousBoardData: List<CollabBoardColumn3>
    ) {
        for (column in boardData) {
            for (item in column.contacts) {
                findItemByContactUuid(item.contactUuid, previousBoardData)?.let { originalItem ->
                    item.uniqueId = originalItem.uniqueId
                }
            }
        }
    }

    fun getContactItems(contactUuid: String): Single<Maybe2<CollabBoardItem>> =
        boardRepository.getContactItems(contactUuid)

    override fun observeSort(workspaceId: String): Single<Maybe2<BoardProposalSort>> =
        boardRepository.getSorts(workspaceId)


    override fun getFilteredColumns(
        selected: Boolean?,
        isUserSort: Boolean,
        emailsFilter: List<String>
    ): Single<List<CollabBoardColumn3>> {
        // An item matches a non-empty filter by its assignee's email.
        fun hasFilteredEmail(collabBoardItem: BoardContact2) =
            collabBoardItem.activeMember.email.let { emailsFilter.contains<String?>(it) }

        // Zipping waits for all four sources and fails if any of them fails. Three are wrapped
        // with subscribeOnDefaultSingle, while device contacts are used as returned.
        return Single.zip(
            getWorkspaceId()
                .flatMap(ColumnFetchFunction(boardRepository))
                .subscribeOnDefaultSingle(),
            loadContactsMap().subscribeOnDefaultSingle(),
            contactRepository.getDeviceContacts(),
            taskRepository.getAllTasks().subscribeOnDefaultSingle()
        ) { collabBoardColumns,
            contactInfoMap,
            deviceContacts,
            taskList ->

            val columnSortTypesMap = collabBoardColumns.associate {
                // Sort types are keyed by column uuid, and a column missing from this map falls
                // back to CUSTOM below.
                it.uuid to TagUtils.toSortType(it.sortType)
            }

            collabBoardColumns.map { column ->
                val columnSortType = columnSortTypesMap[column.uuid] ?: SortType.CUSTOM

                // An empty emailsFilter keeps every item. Otherwise only items whose assignee
                // email is in the list remain; for example, filter [a@x] drops an item assigned to
                // b@x.
                val contactItems = column.contacts.getChain()
                    .filter { hasFilteredEmail(it) || emailsFilter.isEmpty() }
                    .map { collabBoardItem ->
                        val contact = collabBoardItem.contact
                        val assignedTo = collabBoardItem.activeMember
                        val deviceContact =
                            DeviceContactMatcher.findByContact(deviceContacts, contact)
                        // Among tasks related to this contact, the one with the latest updatedAt
                        // is used, or null when there are none.
                        val task = taskList.filter { it.relation?.id == contact.uuid }
                            .maxByOrNull { it.updatedAt }
                        DeviceContactMatcher.mergeDeviceContact(
                            contact,
                            Optional.of(deviceContact)
                        ).let {
                            // The last-call SIM id and date are null when the contact has no entry
                            // in the map.
                            val contactLastCallInfo = contactInfoMap[contact.uuid]
                            val contactInfo = createContactInfo(
                                localContactRepository,
                                contactDisplayUtils,
                                it,
                                task,
                                true,
                                null,
                                contactLastCallInfo?.lastCallSimSubscriptionId,
                                contactLastCallInfo?.lastCallDate,
                                collabBoardItem.createdAt,
                                ItemAssignedTo(
                                    assignedTo.email,
                                    assignedTo.title,
                                    isUserSort
                                )
                            )
                            contactInfo
                        }
                    }

                // Items are sorted before the hidden-state filter. A null selected keeps all
                // items, true keeps only items with isDoNotShowContact true, and false keeps only
                // those with it false.
                bordColumnSort.sortContacts(contactItems, columnSortType)
                    .filter { selected == null || it.isDoNotShowContact == selected }
                    .toMutableList()
                    .let { sortedContactItems ->
                        CollabBoardColumn3(
                            column.uuid,
                            column.nextUuid,
                            column.title,
                            column.color,
                            column.updatedAt,
                            column.createdAt,
                            columnSortType,
                            sortedContactItems,
                            false
                        )
                    }
            }
        }
    }


    override fun getContact(contactUuid: String): Single<ExtendedContactWithCollabColumnsDTO> =
        boardRepository.getContactInfo(contactUuid)

    override fun updateSort(sort: BoardProposalSort, workspaceId: String): Completable =
        boardRepository.setSort(sort, workspaceId)


    /**
     * Syncs after the swap only when the caller's sync flag is true.
     */
    override fun swapColumns(columnId1: String, columnId2: String, sync: Boolean): Completable =
        boardRepository.swapColumns(columnId1, columnId2)
            .doOnComplete { triggerSync(sync) }

    /**
     * Calls boardRepository.deleteContact and syncs afterwards only when sync is true;
     * setContactsSync does the same for a list of uuids.
     */
    override fun setContactSync(contactUuid: String, sync: Boolean): Completable {
        return boardRepository.deleteContact(contactUuid).doOnComplete {
            triggerSync(sync)
        }
    }

    override fun moveContactsToColumn(
        contactUuids: List<String>,
        columnId: String
    ): Completable = boardRepository.addContactsToColumn(contactUuids, columnId)

    override fun setContactsSync(
        contactUuids: List<String>,
        sync: Boolean
    ): Completable =
        boardRepository.deleteContacts(contactUuids).doOnComplete {
            triggerSync(sync)
        }
}
