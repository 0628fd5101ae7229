package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnSyncDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * The collab_board_column table: a board's columns, chained by next_uuid. A column's data are its
 * board items (collab_board_item) with their contacts.
 */
public class CollabBoardColumnDaoImpl(
  private val __db: RoomDatabase,
) : CollabBoardColumnDao {

  private val __insertIgnoreAdapter = CollabBoardColumnInsertAdapter()

  private val __updateAdapter = CollabBoardColumnUpdateAdapter()

  private val __syncReplaceAdapter = CollabBoardColumnSyncReplaceAdapter()

  private val __contactDao = ContactDaoImpl(__db)

  /** BaseDao's insert updates a stored column in place: a REPLACE would delete it, and its cards by the cascade. */
  public override fun insert(obj: CollabBoardColumnLocalDTO): Long = performBlocking(__db, false, true) {
    if (__updateAdapter.handle(it, obj) > 0) return@performBlocking -1L
    it.exec("INSERT OR REPLACE INTO collab_board_column ($COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)", args(obj))
    getLastInsertedRowId(it)
  }

  public override fun update(obj: CollabBoardColumnLocalDTO) {
    performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
  }

  public override fun updateAll(obj: List<CollabBoardColumnLocalDTO>) {
    performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
  }

  /** -1 when a column with this uuid already stands. */
  public override fun insertColumn(dto: CollabBoardColumnLocalDTO): Long =
      performBlocking(__db, false, true) { __insertIgnoreAdapter.insertAndReturnId(it, dto) }

  public override fun saveSyncColumn(dto: CollabBoardColumnSyncDTO) {
    performBlocking(__db, false, true) { __syncReplaceAdapter.handle(it, dto) }
  }

  public override fun getColumnsForBoardSorted(boardId: Int): Single<List<CollabBoardColumnData>> =
      RxRoom.createSingle(__db, true, true) { it.withData(it.columns("$SELECT WHERE board_id = ? AND $LIVE ORDER BY order_created_at", listOf(boardId))) }

  public override fun getColumnsForBoard(boardId: Int): Single<List<CollabBoardColumnLocalDTO>> =
      RxRoom.createSingle(__db, true, false) { it.columns("$SELECT WHERE board_id = ? AND $LIVE", listOf(boardId)) }

  public override fun getAllColumnsForBoard(boardId: Int): Single<List<CollabBoardColumnLocalDTO>> =
      RxRoom.createSingle(__db, true, false) { it.columns("$SELECT WHERE board_id = ?", listOf(boardId)) }

  public override fun getColumnsByBoard(boardId: Int): Single<List<CollabBoardColumnData>> =
      RxRoom.createSingle(__db, true, true) { it.withData(it.columns("$SELECT WHERE board_id = ?", listOf(boardId))) }

  public override fun getColumnByUuid(columnUuid: String): CollabBoardColumnLocalDTO? = findColumnByUuid(columnUuid)

  public override fun findColumnByUuid(columnUuid: String): CollabBoardColumnLocalDTO? =
      performBlocking(__db, true, false) { it.columns("$SELECT WHERE uuid = ?", listOf(columnUuid)).firstOrNull() }

  public override fun getColumnDataByUuid(columnUuid: String): Single<CollabBoardColumnData> =
      RxRoom.createSingle(__db, true, true) { it.withData(it.columns("$SELECT WHERE uuid = ?", listOf(columnUuid))).firstOrNull() }

  public override fun getColumnByNextId(nextUuid: String): CollabBoardColumnLocalDTO? =
      performBlocking(__db, true, false) { it.columns("$SELECT WHERE next_uuid = ?", listOf(nextUuid)).firstOrNull() }

  public override fun getColumnsByUuids(columnUuids: List<String>): List<CollabBoardColumnLocalDTO> =
      performBlocking(__db, true, false) { it.columns("$SELECT WHERE uuid IN (${marks(columnUuids)})", columnUuids) }

  /** The live column the board's chain ends with (no next_uuid): a new column is linked after it. */
  public override fun getFirstColumnForBoard(boardId: Int): CollabBoardColumnLocalDTO? = performBlocking(__db, true, false) {
    it.columns("$SELECT WHERE board_id = ? AND next_uuid IS NULL AND $LIVE LIMIT 1", listOf(boardId)).firstOrNull()
  }

  public override fun deleteAll() {
    performBlocking(__db, false, true) { it.exec("DELETE FROM collab_board_column", emptyList()) }
  }

  public override fun deleteAllByUuids(columnUuids: List<String>) {
    performBlocking(__db, false, true) { it.exec("DELETE FROM collab_board_column WHERE uuid IN (${marks(columnUuids)})", columnUuids) }
  }

  public override fun deleteByUuids(uuids: List<String>): Completable = write("DELETE FROM collab_board_column WHERE uuid IN (${marks(uuids)})", uuids)

  /** The column stays, marked as deleted and waiting for sync. */
  public override fun setRemoved(columnUuid: String, updatedAt: Long): Completable =
      write("UPDATE collab_board_column SET sync_status = ?, is_synced = 0, updated_at = ? WHERE uuid = ?", listOf(SyncAction.DELETE.code, updatedAt, columnUuid))

  public override fun setRemovedBatch(uuids: List<String>): Completable =
      write("UPDATE collab_board_column SET sync_status = ?, is_synced = 0, updated_at = ? WHERE uuid IN (${marks(uuids)})", listOf(SyncAction.DELETE.code, nowMillis()) + uuids)

  public override fun updateSortType(columnUuid: String, sortType: String): Completable =
      write("UPDATE collab_board_column SET sort_type = ? WHERE uuid = ?", listOf(sortType, columnUuid))

  /** As SyncStatusDTO.touch: a synced or already changed column waits for an update sync. */
  public override fun setUpdated(columnUuid: String, updatedAt: Long): Completable = write(
      "UPDATE collab_board_column SET updated_at = ?, sync_status = CASE WHEN is_synced = 1 OR sync_status != 0 THEN ? ELSE sync_status END, " +
          "is_synced = CASE WHEN is_synced = 1 OR sync_status != 0 THEN 0 ELSE is_synced END WHERE uuid = ?",
      listOf(updatedAt, SyncAction.UPDATE.code, columnUuid))

  public override fun setOrderUpdated(columnUuids: List<String>, updatedAt: Long): Completable = write(
      "UPDATE collab_board_column SET order_updated_at = ?, order_sync_status = CASE WHEN order_is_synced = 1 OR order_sync_status != 0 " +
          "THEN ? ELSE order_sync_status END, order_is_synced = 0 WHERE uuid IN (${marks(columnUuids)})",
      listOf<Any>(updatedAt, SyncAction.UPDATE.code) + columnUuids)

  public override fun setOrderUpdated(columnUuid: String, updatedAt: Long): Completable = setOrderUpdated(listOf(columnUuid), updatedAt)

  public override fun renameColumn(columnUuid: String, title: String): Completable =
      write("UPDATE collab_board_column SET title = ? WHERE uuid = ?", listOf(title, columnUuid))

  public override fun getLabelsByBoard(boardId: Int): Single<List<BoardColumnEntity>> =
      RxRoom.createSingle(__db, true, false) { it.columns("$SELECT WHERE board_id = ? AND $LIVE", listOf(boardId)).map(::entity) }

  public override fun getUsersByBoard(boardId: Int): Single<List<BoardColumnEntity>> = getLabelsByBoard(boardId)

  public override fun getColumnSummary(columnUuid: String): Single<BoardColumnEntity> =
      RxRoom.createSingle(__db, true, false) { it.columns("$SELECT WHERE uuid = ?", listOf(columnUuid)).firstOrNull()?.let(::entity) }

  public override fun getColumnSummariesByBoard(boardId: Int): Single<List<CollabBoardColumnShortDataDTO>> =
      RxRoom.createSingle(__db, true, true) { connection ->
        connection.columns("$SELECT WHERE board_id = ?", listOf(boardId)).map { CollabBoardColumnShortDataDTO(it, connection.items(it.uuid)) }
      }

  private fun entity(column: CollabBoardColumnLocalDTO) = BoardColumnEntity(column.uuid, column.title)

  private fun write(sql: String, args: List<Any?>): Completable = RxRoom.createCompletable(__db, false, true) { it.exec(sql, args) }

  private fun marks(args: List<*>): String = args.joinToString(",") { "?" }

  private fun args(dto: CollabBoardColumnLocalDTO): List<Any?> = with(dto) {
    listOf(uuid, nextUuid, title, color, sortType, boardId, _syncStatus.createdAt, _syncStatus.updatedAt, _syncStatus.syncStatusCode,
        _syncStatus.isSynced, _orderSyncStatus.createdAt, _orderSyncStatus.updatedAt, _orderSyncStatus.syncStatusCode, _orderSyncStatus.isSynced)
  }

  private fun SQLiteStatement.sync(first: Int) = SyncStatusDTO(getLong(first), getLong(first + 1), getLong(first + 2).toInt(), getLong(first + 3) != 0L)

  private fun SQLiteConnection.columns(sql: String, args: List<Any?>): List<CollabBoardColumnLocalDTO> = rows(sql, args) {
    CollabBoardColumnLocalDTO(it.getText(0), if (it.isNull(1)) null else it.getText(1), it.getText(2), it.getText(3),
        if (it.isNull(4)) null else it.getText(4), it.getLong(5).toInt(), it.sync(6),
        OrderSyncStatusDTO(it.getLong(10), it.getLong(11), it.getLong(12).toInt(), it.getLong(13) != 0L))
  }

  private fun SQLiteConnection.items(columnUuid: String): List<CollabBoardItemLocalDTO> = rows(
      "SELECT uuid, next_uuid, contact_uuid, column_uuid, created_at, updated_at, sync_status, is_synced FROM collab_board_item WHERE column_uuid = ?",
      listOf(columnUuid)) {
    CollabBoardItemLocalDTO(it.getText(0), if (it.isNull(1)) null else it.getText(1), it.getText(2), it.getText(3), it.sync(4))
  }

  /** Each column with its items, each item with its contact (as Room's nested @Relation loads them). */
  private fun SQLiteConnection.withData(columns: List<CollabBoardColumnLocalDTO>): List<CollabBoardColumnData> = columns.map { column ->
    CollabBoardColumnData(column, items(column.uuid).map { item ->
      CollabBoardItemWithContactDTO(item, with(__contactDao) { extended("SELECT * FROM contact c WHERE c.uuid = ?", listOf(item.contactUuid)) })
    })
  }

  public companion object {
    private const val COLUMNS = "uuid, next_uuid, title, color, sort_type, board_id, created_at, updated_at, sync_status, is_synced, " +
        "order_created_at, order_updated_at, order_sync_status, order_is_synced"
    private const val SELECT = "SELECT $COLUMNS FROM collab_board_column"
    private const val LIVE = "sync_status != 2"

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
