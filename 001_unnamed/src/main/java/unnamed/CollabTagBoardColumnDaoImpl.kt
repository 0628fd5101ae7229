package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnSyncDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * The collab_tag_board_column table: the tags (columns of a workspace's tag board), chained by
 * next_uuid. A tag's data are its items (collab_tag_board_item), each linking a contact to it.
 */
public class CollabTagBoardColumnDaoImpl(
  private val __db: RoomDatabase,
) : CollabTagBoardColumnDao {

  private val __insertIgnoreAdapter = CollabTagBoardColumnInsertAdapter()

  private val __updateAdapter = CollabTagBoardColumnUpdateAdapter()

  private val __syncReplaceAdapter = CollabTagBoardColumnSyncReplaceAdapter()

  private val __contactDao = ContactDaoImpl(__db)

  /** BaseDao's insert updates a stored tag in place: a REPLACE would delete it, and its contacts' links by the cascade. */
  public override fun insert(obj: CollabTagBoardColumnLocalDTO): Long = performBlocking(__db, false, true) {
    if (__updateAdapter.handle(it, obj) > 0) return@performBlocking -1L
    it.exec("INSERT OR REPLACE INTO collab_tag_board_column ($COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", args(obj))
    getLastInsertedRowId(it)
  }

  public override fun update(obj: CollabTagBoardColumnLocalDTO) {
    performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
  }

  public override fun updateAll(obj: List<CollabTagBoardColumnLocalDTO>) {
    performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
  }

  /** -1 when a tag with this uuid already stands. */
  public override fun insertColumn(dto: CollabTagBoardColumnLocalDTO): Long =
      performBlocking(__db, false, true) { __insertIgnoreAdapter.insertAndReturnId(it, dto) }

  public override fun syncColumn(dto: CollabTagBoardColumnSyncDTO) {
    performBlocking(__db, false, true) { __syncReplaceAdapter.handle(it, dto) }
  }

  public override fun findColumn(columnUuid: String): CollabTagBoardColumnLocalDTO? = getColumnByUuid(columnUuid)

  public override fun getColumnByUuid(columnUuid: String): CollabTagBoardColumnLocalDTO? =
      performBlocking(__db, true, false) { it.columns("$SELECT WHERE uuid = ?", listOf(columnUuid)).firstOrNull() }

  public override fun getColumnByNextId(nextUuid: String): CollabTagBoardColumnLocalDTO? =
      performBlocking(__db, true, false) { it.columns("$SELECT WHERE next_uuid = ?", listOf(nextUuid)).firstOrNull() }

  public override fun getBoardColumnsList(boardId: Int): Single<List<CollabTagBoardColumnLocalDTO>> =
      RxRoom.createSingle(__db, true, false) { it.columns("$SELECT WHERE board_id = ? AND $LIVE", listOf(boardId)) }

  public override fun getBoardColumnsSnapshot(boardId: Int): Single<List<CollabTagBoardColumnLocalDTO>> = getColumnsByBoard(boardId)

  public override fun getColumnsByBoard(boardId: Int): Single<List<CollabTagBoardColumnLocalDTO>> =
      RxRoom.createSingle(__db, true, false) { it.columns("$SELECT WHERE board_id = ?", listOf(boardId)) }

  public override fun observeColumnsByBoard(boardId: Int): Observable<List<CollabTagBoardColumnLocalDTO>> =
      RxRoom.createObservable(__db, false, arrayOf(TABLE)) { it.columns("$SELECT WHERE board_id = ? AND $LIVE", listOf(boardId)) }

  /** The workspace's live tags, each with the number of its live contact links. */
  public override fun observeColumnsByWorkspace(workspaceId: String): Observable<List<CollabTagBoardColumnWithCountDTO>> =
      RxRoom.createObservable(__db, false, arrayOf(TABLE, "collab_tag_board", "collab_tag_board_item")) {
        it.counted("SELECT COUNT(*) FROM collab_tag_board_item i WHERE i.column_uuid = ? AND i.sync_status != 2", workspaceId, emptyList())
      }

  /** As observeColumnsByWorkspace, counting only the linked contacts assigned to one of the given members. */
  public override fun observeContactsByEmails(workspaceId: String, assignedToEmails: List<String?>): Observable<List<CollabTagBoardColumnWithCountDTO>> =
      RxRoom.createObservable(__db, false, arrayOf(TABLE, "collab_tag_board", "collab_tag_board_item", "contact")) {
        it.counted("SELECT COUNT(*) FROM collab_tag_board_item i JOIN contact c ON c.uuid = i.contact_uuid WHERE i.column_uuid = ? " +
            "AND i.sync_status != 2 AND c.assigned_to IN (${marks(assignedToEmails)})", workspaceId,
            assignedToEmails.map { TeamMemberDTO.combineKey(it.orEmpty(), workspaceId) })
      }

  public override fun getFirstColumnOfBoard(boardId: Int): CollabTagBoardColumnLocalDTO? = performBlocking(__db, true, false) {
    it.columns("$SELECT WHERE board_id = ? AND next_uuid IS NULL AND $LIVE LIMIT 1", listOf(boardId)).firstOrNull()
  }

  public override fun getColumnsByUuids(columnUuids: List<String?>): List<CollabTagBoardColumnLocalDTO> =
      performBlocking(__db, true, false) { it.columns("$SELECT WHERE uuid IN (${marks(columnUuids)})", columnUuids) }

  public override fun deleteColumns(uuids: List<String?>): Completable = write("DELETE FROM $TABLE WHERE uuid IN (${marks(uuids)})", uuids)

  public override fun removeByUuids(uuids: List<String?>): Completable = deleteColumns(uuids)

  public override fun deleteAll() {
    performBlocking(__db, false, true) { it.exec("DELETE FROM $TABLE", emptyList()) }
  }

  /** As SyncStatusDTO.touch: a synced or already changed tag waits for an update sync. */
  public override fun updateTitleAndColorSync(columnUuid: String, title: String, color: String, updatedAt: Long) {
    performBlocking(__db, false, true) {
      it.exec("UPDATE $TABLE SET title = ?, color = ?, updated_at = ?, $TOUCH WHERE uuid = ?", listOf(title, color, updatedAt, columnUuid))
    }
  }

  public override fun setOrderUpdated(columnUuid: String, updatedAt: Long): Completable = setOrderUpdated(listOf(columnUuid), updatedAt)

  public override fun setOrderUpdated(columnUuids: List<String?>, updatedAt: Long): Completable = write(
      "UPDATE $TABLE SET order_updated_at = ?, order_sync_status = CASE WHEN order_is_synced = 1 OR order_sync_status != 0 " +
          "THEN ${SyncAction.UPDATE.code} ELSE order_sync_status END, order_is_synced = 0 WHERE uuid IN (${marks(columnUuids)})",
      listOf(updatedAt) + columnUuids)

  /** The tag stays, marked as deleted and waiting for sync. */
  public override fun setRemoved(columnUuid: String, updatedAt: Long): Completable =
      write("UPDATE $TABLE SET sync_status = ?, is_synced = 0, updated_at = ? WHERE uuid = ?", listOf(SyncAction.DELETE.code, updatedAt, columnUuid))

  public override fun markAsDeleted(columnUuids: List<String?>) {
    performBlocking(__db, false, true) {
      it.exec("UPDATE $TABLE SET sync_status = ?, is_synced = 0 WHERE uuid IN (${marks(columnUuids)})", listOf(SyncAction.DELETE.code) + columnUuids)
    }
  }

  public override fun getColumnCount(boardId: Int): Int =
      performBlocking(__db, true, false) { it.rows("SELECT COUNT(*) FROM $TABLE WHERE board_id = ? AND $LIVE", listOf(boardId)) { s -> s.getLong(0).toInt() }.first() }

  public override fun countColumns(boardId: Int): Int =
      performBlocking(__db, true, false) { it.rows("SELECT COUNT(*) FROM $TABLE WHERE board_id = ?", listOf(boardId)) { s -> s.getLong(0).toInt() }.first() }

  public override fun updateSortType(columnUuid: String, sortType: String): Completable =
      write("UPDATE $TABLE SET sort_type = ? WHERE uuid = ?", listOf(sortType, columnUuid))

  public override fun updateAutoSave(columnUuid: String, autoSave: Boolean): Completable =
      write("UPDATE $TABLE SET is_auto_save = ? WHERE uuid = ?", listOf(autoSave, columnUuid))

  /** Uuids of up to limit contacts of the workspace linked to the tag. */
  public override fun getLinkedUuids(tagUuid: String, limit: Int, workspaceId: String): Single<List<String?>> =
      RxRoom.createSingle(__db, true, false) {
        it.rows("SELECT i.contact_uuid FROM collab_tag_board_item i JOIN contact c ON c.uuid = i.contact_uuid " +
            "WHERE i.column_uuid = ? AND i.sync_status != 2 AND c.workspace_id = ? LIMIT ?", listOf(tagUuid, workspaceId, limit)) { s -> s.getText(0) }
      }

  /** The tag's place in its board's chain (0 for the column no other column points at); null when it doesn't stand. */
  public override fun getColumnPosition(columnUuid: String): Int? = performBlocking(__db, true, false) { connection ->
    if (connection.columns("$SELECT WHERE uuid = ?", listOf(columnUuid)).isEmpty()) return@performBlocking null
    var position = 0
    var uuid = columnUuid
    val seen = mutableSetOf(uuid)
    while (true) {
      uuid = connection.rows("SELECT uuid FROM $TABLE WHERE next_uuid = ?", listOf(uuid)) { it.getText(0) }.firstOrNull() ?: break
      if (!seen.add(uuid)) break
      position++
    }
    position
  }

  public override fun getColumnStatus(columnUuid: String): Single<TagBoardColumnData> =
      RxRoom.createSingle(__db, true, true) { it.withData(it.columns("$SELECT WHERE uuid = ?", listOf(columnUuid))).firstOrNull() }

  public override fun getBoardMembers(boardId: Int): Single<List<TagBoardColumnData>> =
      RxRoom.createSingle(__db, true, true) { it.withData(it.columns("$SELECT WHERE board_id = ?", listOf(boardId))) }

  public override fun observeColumn(columnUuid: String): Observable<CollabTagBoardColumnLocalDTO> =
      RxRoom.createObservable(__db, false, arrayOf(TABLE)) { it.columns("$SELECT WHERE uuid = ?", listOf(columnUuid)).firstOrNull() }

  /** The tags the contact is linked to, each with its items. */
  public override fun getContactLinks(contactUuid: String): Single<List<CollabTagBoardColumnShortData>> =
      RxRoom.createSingle(__db, true, true) { it.short(it.columns(LINKED, listOf(contactUuid))) }

  public override fun observeContactLinks(contactUuid: String): Observable<List<CollabTagBoardColumnShortData>> =
      RxRoom.createObservable(__db, true, arrayOf(TABLE, "collab_tag_board_item")) { it.short(it.columns(LINKED, listOf(contactUuid))) }

  public override fun getContactsForBoard(boardId: Int): Single<List<CollabTagBoardColumnShortData>> =
      RxRoom.createSingle(__db, true, true) { it.short(it.columns("$SELECT WHERE board_id = ?", listOf(boardId))) }

  /** The contact links of the given tags, each with its tag. */
  public override fun getTagsByUuids(tagUuids: List<String?>): Single<List<CollabTagPair?>> =
      RxRoom.createSingle(__db, true, true) { connection ->
        connection.columns("$SELECT WHERE uuid IN (${marks(tagUuids)})", tagUuids).flatMap { tag ->
          connection.items(tag.uuid).map { CollabTagLocalDTO(it, tag) }
        }
      }

  private fun write(sql: String, args: List<Any?>): Completable = RxRoom.createCompletable(__db, false, true) { it.exec(sql, args) }

  private fun marks(args: List<*>): String = args.joinToString(",") { "?" }

  private fun args(dto: CollabTagBoardColumnLocalDTO): List<Any?> = with(dto) {
    listOf(uuid, nextUuid, title, color, sortType, autoSave, boardId, _syncStatus.createdAt, _syncStatus.updatedAt, _syncStatus.syncStatusCode,
        _syncStatus.isSynced, _orderSyncStatus.createdAt, _orderSyncStatus.updatedAt, _orderSyncStatus.syncStatusCode, _orderSyncStatus.isSynced)
  }

  private fun SQLiteStatement.sync(first: Int) = SyncStatusDTO(getLong(first), getLong(first + 1), getLong(first + 2).toInt(), getLong(first + 3) != 0L)

  private fun SQLiteConnection.columns(sql: String, args: List<Any?>): List<CollabTagBoardColumnLocalDTO> = rows(sql, args) {
    CollabTagBoardColumnLocalDTO(it.getText(0), if (it.isNull(1)) null else it.getText(1), it.getText(2), it.getText(3),
        if (it.isNull(4)) null else it.getText(4), it.getLong(5) != 0L, it.getLong(6).toInt(), it.sync(7),
        OrderSyncStatusDTO(it.getLong(11), it.getLong(12), it.getLong(13).toInt(), it.getLong(14) != 0L))
  }

  private fun SQLiteConnection.items(columnUuid: String): List<CollabTagBoardItemLocalDTO> = rows(
      "SELECT uuid, next_uuid, contact_uuid, column_uuid, created_at, updated_at, sync_status, is_synced FROM collab_tag_board_item WHERE column_uuid = ?",
      listOf(columnUuid)) {
    CollabTagBoardItemLocalDTO(it.getText(0), if (it.isNull(1)) null else it.getText(1), it.getText(2), it.getText(3), it.sync(4))
  }

  /** The workspace's live tags, each with the count that countSql (one ? for the tag, then extra) gives. */
  private fun SQLiteConnection.counted(countSql: String, workspaceId: String, extra: List<Any?>): List<CollabTagBoardColumnWithCountDTO> =
      columns("$SELECT WHERE $LIVE AND board_id IN (SELECT id FROM collab_tag_board WHERE workspace_id = ?)", listOf(workspaceId)).map { tag ->
        CollabTagBoardColumnWithCountDTO(tag, rows(countSql, listOf(tag.uuid) + extra) { it.getLong(0).toInt() }.first())
      }

  private fun SQLiteConnection.short(tags: List<CollabTagBoardColumnLocalDTO>) = tags.map { CollabTagBoardColumnShortData(it, items(it.uuid)) }

  /** Each tag with its items, each item with its contact (as Room's nested @Relation loads them). */
  private fun SQLiteConnection.withData(tags: List<CollabTagBoardColumnLocalDTO>): List<TagBoardColumnData> = tags.map { tag ->
    TagBoardColumnData(tag, items(tag.uuid).map { item ->
      CollabTagBoardItemWithContactDTO(item, with(__contactDao) { extended("SELECT * FROM contact c WHERE c.uuid = ?", listOf(item.contactUuid)) })
    })
  }

  public companion object {
    private const val TABLE = "collab_tag_board_column"
    private const val COLUMNS = "uuid, next_uuid, title, color, sort_type, is_auto_save, board_id, created_at, updated_at, sync_status, " +
        "is_synced, order_created_at, order_updated_at, order_sync_status, order_is_synced"
    private const val SELECT = "SELECT $COLUMNS FROM $TABLE"
    private const val LIVE = "sync_status != 2"
    private const val LINKED = "$SELECT WHERE uuid IN (SELECT column_uuid FROM collab_tag_board_item WHERE contact_uuid = ?)"
    private const val TOUCH = "sync_status = CASE WHEN is_synced = 1 OR sync_status != 0 THEN 1 ELSE sync_status END, " +
        "is_synced = CASE WHEN is_synced = 1 OR sync_status != 0 THEN 0 ELSE is_synced END"

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
