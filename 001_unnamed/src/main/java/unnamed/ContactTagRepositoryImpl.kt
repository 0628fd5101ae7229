package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * The tags are the columns of a workspace's tag board (null workspace = the active one); a contact
 * carries a tag through an item in that column. Items keep their order through nextUuid (a null next
 * contact = the end of the column); every local change is marked for the sync.
 */
class ContactTagRepositoryImpl(
    private val boardDao: CollabTagBoardDao,
    private val columnDao: CollabTagBoardColumnDao,
    private val itemDao: CollabTagBoardItemDao,
    private val workspacePrefs: WorkspacePrefs,
) : ContactTagRepository {

    override fun observeTags(workspaceId: String?): Observable<List<CollabTag>> =
        Observable.defer { columnDao.observeColumnsByWorkspace(workspaceId ?: workspacePrefs.getActiveWorkspaceIdValue()) }
            .map { columns -> toTags(columns.map { it.columnInfo }) }

    override fun findTagsForWorkspace(workspaceId: String?): Single<List<CollabTag>> =
        Single.defer { boardDao.getBoardsByWorkspace(workspaceId ?: workspacePrefs.getActiveWorkspaceIdValue()) }
            .map { boards -> toTags(boards.flatMap { it.columns }) }

    override fun observeTagContacts(tagUuid: String): Observable<Maybe2<CollabTag>> =
        columnDao.observeColumn(tagUuid).map { Maybe2.of(toTags(listOf(it)).firstOrNull()) }

    override fun observeContactTags(contactUuid: String): Observable<List<CollabTag>> =
        columnDao.observeContactLinks(contactUuid).map { links -> toTags(links.map { it.columnInfo }) }

    override fun findAllTags(): Single<List<CollabTag>> =
        boardDao.getAll().flattenAsObservable { it }
            .concatMapSingle { board -> columnDao.getColumnsByBoard(board.id) }
            .reduce(emptyList<CollabTag>()) { all, columns -> all + toTags(columns) }

    override fun findContactTags(contactUuid: String): Single<List<CollabTag>> =
        columnDao.getContactLinks(contactUuid).map { links -> toTags(links.map { it.columnInfo }) }

    override fun getAvailableTagsCount(workspaceId: String?): Single<Int> = findTagsForWorkspace(workspaceId).map { it.size }

    override fun hasTags(): Single<Boolean> = getAvailableTagsCount().map { it > 0 }

    /** The workspace's tag of that title, else a new first column of the active board. */
    override fun findOrCreateTag(tag: Tag): Single<Tag> = findTagsForWorkspace(null).map { tags ->
        tags.firstOrNull { it.title.equals(tag.title, ignoreCase = true) } ?: createTag(tag, tags.firstOrNull())
    }

    override fun tagContacts(contactUuids: List<String>, tag: Tag): Completable =
        Completable.fromAction { contactUuids.forEach { link(it, tag.uuid, null) } }

    override fun addTagToContact(contactUuid: String, tag: Tag): Completable =
        Completable.fromAction { link(contactUuid, tag.uuid, null) }

    override fun addTagsToContact(contactUuid: String, tags: List<Tag>): Completable =
        Completable.fromAction { tags.forEach { link(contactUuid, it.uuid, null) } }

    override fun renameTag(tag: Tag, newTag: Tag): Completable =
        Completable.fromAction { columnDao.updateTitleAndColorSync(tag.uuid, newTag.title, newTag.color) }

    override fun removeTagFromContact(contactUuid: String, tag: Tag): Completable =
        Completable.fromAction { unlink(contactUuid, tag.uuid) }

    override fun replaceTagOnContact(contactUuid: String, oldTag: Tag, newTag: Tag, nextContactUuid: String?): Completable =
        Completable.fromAction {
            unlink(contactUuid, oldTag.uuid)
            link(contactUuid, newTag.uuid, nextContactUuid)
        }

    override fun replaceContactTag(contactUuid: String, tag: Tag, nextContactUuid: String): Completable =
        Completable.fromAction { link(contactUuid, tag.uuid, nextContactUuid) }

    override fun moveTagToContact(contactUuid: String, tag: Tag, nextContactUuid: String?): Completable =
        Completable.fromAction {
            reorder(tag.uuid) { items ->
                val item = items.firstOrNull { it.contactUuid == contactUuid } ?: newItem(contactUuid, tag.uuid)
                items.remove(item)
                items.add(indexOf(items, nextContactUuid), item)
            }
        }

    /** The contact ends up with exactly these tags. */
    override fun setContactTags(contactUuid: String, tags: List<Tag>): Completable = Completable.fromAction {
        val current = columnDao.getContactLinks(contactUuid).blockingGet().map { it.columnInfo.uuid }
        val wanted = tags.map { it.uuid }
        (current - wanted.toSet()).forEach { unlink(contactUuid, it) }
        (wanted - current.toSet()).forEach { link(contactUuid, it, null) }
    }

    override fun updateTagAutoSave(tag: Tag, autoSave: Boolean): Completable = columnDao.updateAutoSave(tag.uuid, autoSave)

    override fun deleteTag(tag: Tag): Completable = columnDao.setRemoved(tag.uuid)

    override fun observeTagsByEmails(workspaceId: String, emails: List<String>): Observable<List<TagInfo<CollabTag>>> =
        columnDao.observeContactsByEmails(workspaceId, emails).map { columns ->
            columns.filter { !isDeleted(it.columnInfo) }.map { TagInfo(toTag(it.columnInfo), it.contactCount) }
        }

    override fun updateSortType(tagUuid: String, sortType: SortType): Completable = columnDao.updateSortType(tagUuid, sortType.name).subscribeOnDefault()

    /**
     * Stores the tags as columns of the active workspace's board, each linked to the next in the list's order (the tag
     * list's drag); a tag whose link changes is marked for the next sync, the others keep their own sync state.
     */
    override fun saveTags(tags: List<CollabTag>): Completable = Completable.fromAction {
        val boardId = activeBoardId()
        columnDao.insertAll(tags.mapIndexed { index, tag ->
            val next = tags.getOrNull(index + 1)?.uuid
            val kept = SyncStatusDTO(tag.createdAt, tag.updatedAt, tag.syncStatus.state.code, tag.syncStatus.synced)
            val status = if (next == tag.nextUuid) kept else kept.touch(System.currentTimeMillis())
            CollabTagBoardColumnLocalDTO(
                tag.uuid, next, tag.title, tag.color, tag.config.name, tag.isSynced, boardId,
                status, OrderSyncStatus(tag.createdAt, tag.updatedAt, tag.syncStatus.state.code, tag.syncStatus.synced),
            )
        })
    }

    private fun createTag(tag: Tag, first: CollabTag?): Tag {
        val now = System.currentTimeMillis()
        val column = CollabTagBoardColumnLocalDTO(
            uuid = tag.uuid.ifBlank { UUID.randomUUID().toString() },
            nextUuid = first?.uuid,
            title = tag.title,
            color = tag.color,
            boardId = activeBoardId(),
            _syncStatus = SyncStatusDTO(now, now, SyncAction.CREATE.code, false),
            _orderSyncStatus = OrderSyncStatus(now, now, SyncAction.CREATE.code, false),
        )
        columnDao.insertSafely(column)
        return toTag(column)
    }

    /** The active workspace's board; one is made when it has none yet. */
    private fun activeBoardId(): Int {
        val workspaceId = workspacePrefs.getActiveWorkspaceIdValue()
        boardDao.getFirstByWorkspace(workspaceId)?.let { return it.id }
        val now = System.currentTimeMillis()
        return boardDao.insert(
            CollabTagBoardLocalDTO(workspaceId = workspaceId, boardColumnsOrderSyncStatus = OrderSyncStatus(now, now, SyncAction.CREATE.code, false))
        ).toInt()
    }

    /** Puts the contact into the column before nextContactUuid's item; a contact already there stays where it is. */
    private fun link(contactUuid: String, columnUuid: String, nextContactUuid: String?) = reorder(columnUuid) { items ->
        if (items.none { it.contactUuid == contactUuid }) items.add(indexOf(items, nextContactUuid), newItem(contactUuid, columnUuid))
    }

    /** Takes the contact out of the column; its item is marked deleted for the sync. */
    private fun unlink(contactUuid: String, columnUuid: String) = reorder(columnUuid) { items ->
        val item = items.firstOrNull { it.contactUuid == contactUuid } ?: return@reorder
        items.remove(item)
        itemDao.update(touched(item.copy(nextUuid = null), SyncAction.DELETE))
    }

    /** Applies the change to the column's items in chain order, then stores the items whose next link changed. */
    private fun reorder(columnUuid: String, change: (MutableList<CollabTagBoardItemLocalDTO>) -> Unit) {
        val stored = columnDao.getColumnStatus(columnUuid).blockingGet().columnData.map { it.boardItem }
            .filter { it._syncStatus.syncStatusCode != SyncAction.DELETE.code }
        val items = stored.restoreLinks().toMutableList()
        change(items)
        val before = stored.associateBy { it.uuid }
        items.forEachIndexed { index, item ->
            val next = items.getOrNull(index + 1)?.uuid
            val old = before[item.uuid]
            when {
                old == null -> itemDao.insert(item.copy(nextUuid = next))
                old.nextUuid != next -> itemDao.update(touched(old.copy(nextUuid = next), SyncAction.UPDATE))
            }
        }
    }

    private fun indexOf(items: List<CollabTagBoardItemLocalDTO>, nextContactUuid: String?): Int =
        items.indexOfFirst { it.contactUuid == nextContactUuid }.takeIf { it >= 0 } ?: items.size

    private fun newItem(contactUuid: String, columnUuid: String): CollabTagBoardItemLocalDTO {
        val now = System.currentTimeMillis()
        return CollabTagBoardItemLocalDTO(
            UUID.randomUUID().toString(), null, contactUuid, columnUuid, SyncStatusDTO(now, now, SyncAction.CREATE.code, false)
        )
    }

    /** An item not yet sent stays a creation. */
    private fun touched(item: CollabTagBoardItemLocalDTO, action: SyncAction): CollabTagBoardItemLocalDTO {
        val code = if (action == SyncAction.UPDATE && item._syncStatus.syncStatusCode == SyncAction.CREATE.code) SyncAction.CREATE.code else action.code
        return item.copy(_syncStatus = item._syncStatus.copy(updatedAt = System.currentTimeMillis(), syncStatusCode = code, isSynced = false))
    }

    private fun isDeleted(column: CollabTagBoardColumnLocalDTO) = column.syncStatus.state == SyncAction.DELETE

    private fun toTags(columns: List<CollabTagBoardColumnLocalDTO>): List<CollabTag> =
        columns.filter { !isDeleted(it) }.restoreLinks().map(::toTag)

    private fun toTag(column: CollabTagBoardColumnLocalDTO) = CollabTag(
        column.uuid, column.nextUuid, column.title, column.color, column.autoSave,
        column.createdAt, column.updatedAt, TagUtils.toSortType(column.sortType), column.syncStatus,
    )
}
