package unnamed

import ai.sync.calls.file.data.local.FileDTO
import ai.sync.calls.file.data.local.upload.FileUploadStatusDTO
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * CollabFileDao over the schema's `file` table (the interface's own queries name another version's
 * columns): a deleted file has sync_status DELETE, the newest is the latest updated_at, the
 * contact is item_uuid, and a file's upload state is its file_upload_status row.
 */
public class CollabFileDaoImpl(
  private val __db: RoomDatabase,
) : CollabFileDao {

  private val __updateAdapter = FileUpdateAdapter()

  /** BaseDao's insert replaces a row with the same uuid. */
  public override fun insert(obj: FileDTO): Long = performBlocking(__db, false, true) {
    it.exec("INSERT OR REPLACE INTO file ($COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", args(obj))
    getLastInsertedRowId(it)
  }

  public override fun insertAll(obj: List<FileDTO>): List<Long> = performBlocking(__db, false, true) { connection ->
    obj.map {
      connection.exec("INSERT OR REPLACE INTO file ($COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", args(it))
      getLastInsertedRowId(connection)
    }
  }

  public override fun update(obj: FileDTO) {
    performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
  }

  public override fun updateAll(obj: List<FileDTO>) {
    performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
  }

  public override fun searchByQuery(query: String, limit: Int, workspaceId: String): Observable<List<FileWithContactDto>> =
      observeWithContact("f.name LIKE ? AND f.$LIVE AND f.workspace_id = ? ORDER BY f.updated_at DESC LIMIT ?", listOf(query, workspaceId, limit))

  public override fun observeLatest(limit: Int, workspaceId: String): Observable<List<FileWithContactDto>> =
      observeWithContact("f.$LIVE AND f.workspace_id = ? ORDER BY f.updated_at DESC LIMIT ?", listOf(workspaceId, limit))

  public override fun observeLimited(limit: Int, workspaceId: String): Observable<List<FileWithContactDto>> = observeLatest(limit, workspaceId)

  public override fun observeFilteredPage(limit: Int, notShow: Boolean, workspaceId: String): Observable<List<FileWithContactDto>> =
      observeLatest(limit, workspaceId)

  public override fun observeFiltered(limit: Int, notShow: Boolean, workspaceId: String): Observable<List<FileWithContactDto>> =
      observeLatest(limit, workspaceId)

  public override fun observeAll(): Observable<List<FileWithContactDto>> = observeWithContact("f.$LIVE", emptyList())

  public override fun observeByContact(contactUuid: String): Observable<List<FileFullDTO>> =
      RxRoom.createObservable(__db, true, arrayOf("file", "file_upload_status")) {
        it.full("$SELECT WHERE item_uuid = ? AND $LIVE ORDER BY updated_at DESC", listOf(contactUuid))
      }

  /** Only the files waiting for sync (the sync's changes): the server's files are stored synced. */
  public override fun loadForWorkspace(workspaceId: String): Single<List<FileFullDTO>> =
      RxRoom.createSingle(__db, true, true) { it.full("$SELECT WHERE workspace_id = ? AND is_synced = 0", listOf(workspaceId)) }

  public override fun findByUuid(uuid: String): Maybe<FileFullDTO> =
      RxRoom.createMaybe(__db, true, true) { it.full("$SELECT WHERE uuid = ?", listOf(uuid)).firstOrNull() }

  public override fun getByUuids(uuids: List<String>): Single<List<FileFullDTO>> =
      RxRoom.createSingle(__db, true, true) { it.full("$SELECT WHERE uuid IN (${marks(uuids)})", uuids) }

  /** Removes only the listed files already marked deleted. */
  public override fun deleteLocal(uuids: List<String>) {
    performBlocking(__db, false, true) { it.exec("DELETE FROM file WHERE sync_status = ? AND uuid IN (${marks(uuids)})", listOf(SyncAction.DELETE.code) + uuids) }
  }

  public override fun rename(uuid: String, title: String, updatedAt: Long): Completable =
      write("UPDATE file SET name = ?, updated_at = ? WHERE uuid = ?", listOf(title, updatedAt, uuid))

  public override fun updateLink(uuid: String, url: String, updatedAt: Long): Completable =
      write("UPDATE file SET link = ?, updated_at = ? WHERE uuid = ?", listOf(url, updatedAt, uuid))

  /** Soft delete: the rows stay, marked deleted and waiting for sync. */
  public override fun removeByUuids(uuids: List<String>): Completable =
      write("UPDATE file SET sync_status = ?, is_synced = 0 WHERE uuid IN (${marks(uuids)})", listOf(SyncAction.DELETE.code) + uuids)

  /** The files' changes were sent: they count as synced (a file deleted meanwhile keeps its pending delete). */
  public override fun markSynced(uuids: List<String>): Completable =
      write("UPDATE file SET is_synced = 1 WHERE sync_status != ? AND uuid IN (${marks(uuids)})", listOf(SyncAction.DELETE.code) + uuids)

  public override fun deleteByUuid(uuid: String): Completable = write("DELETE FROM file WHERE uuid = ?", listOf(uuid))

  public override fun deleteByUuids(uuids: List<String>): Completable = write("DELETE FROM file WHERE uuid IN (${marks(uuids)})", uuids)

  public override fun deleteAll() {
    performBlocking(__db, false, true) { it.exec("DELETE FROM file", emptyList()) }
  }

  private fun write(sql: String, args: List<Any?>): Completable = RxRoom.createCompletable(__db, false, true) { it.exec(sql, args) }

  private fun marks(args: List<*>): String = args.joinToString(",") { "?" }

  private fun args(dto: FileDTO): List<Any?> = with(dto) {
    listOf(uuid, itemUuid, itemType, link, thumbnail, name, mimeType, sizeInBytes, workspaceId, createdBy, updatedBy,
        _syncStatus.createdAt, _syncStatus.updatedAt, _syncStatus.syncStatusCode, _syncStatus.isSynced)
  }

  private fun SQLiteStatement.text(index: Int): String? = if (isNull(index)) null else getText(index)

  private fun SQLiteStatement.long(index: Int): Long? = if (isNull(index)) null else getLong(index)

  /** Files with their upload status (as Room's @Relation loads it). */
  private fun SQLiteConnection.full(sql: String, args: List<Any?>): List<FileFullDTO> = rows(sql, args) {
    FileDTO(it.getText(0), it.getText(1), it.text(2), it.getText(3), it.text(4), it.text(5), it.text(6), it.long(7), it.getText(8),
        it.getText(9), it.getText(10), SyncStatusDTO(it.getLong(11), it.getLong(12), it.getLong(13).toInt(), it.getLong(14) != 0L))
  }.map { file ->
    FileFullDTO(file, rows("SELECT id, item_uuid, link, status, error_code FROM file_upload_status WHERE item_uuid = ?", listOf(file.uuid)) {
      FileUploadStatusDTO(it.getText(0), it.getText(1), it.getText(2), it.getLong(3).toInt(), it.getLong(4).toInt())
    }.firstOrNull())
  }

  /** File rows joined with their contact's name, picture and first number, and their upload status. */
  private fun observeWithContact(where: String, args: List<Any?>): Observable<List<FileWithContactDto>> =
      RxRoom.createObservable(__db, false, arrayOf("file", "contact", "contact_number", "file_upload_status")) { connection ->
        connection.rows(
            "SELECT f.uuid, f.item_uuid, f.item_type, f.link, f.thumbnail, f.name, f.mime_type, f.size_bytes, f.workspace_id, f.created_at, f.updated_at, " +
                "f.created_by, f.updated_by, s.link, s.status, s.error_code, f.sync_status, f.is_synced, c.name, c.suggestion_name, c.thumbnail, " +
                "(SELECT n.phone FROM contact_number n WHERE n.contact_uuid = f.item_uuid LIMIT 1) FROM file f " +
                "LEFT JOIN contact c ON c.uuid = f.item_uuid LEFT JOIN file_upload_status s ON s.item_uuid = f.uuid WHERE $where",
            args) {
          FileWithContactDto(it.getText(0), it.getText(1), it.text(2), it.getText(3), it.text(4), it.text(5), it.text(6), it.long(7),
              it.getText(8), it.getLong(9), it.getLong(10), it.getText(11), it.getText(12), it.text(13), it.long(14)?.toInt(),
              it.long(15)?.toInt(), it.getLong(16).toInt(), it.getLong(17) != 0L, it.getLong(16) == SyncAction.DELETE.code.toLong(),
              it.text(18), it.text(19), it.text(20), it.text(21), null)
        }
      }

  public companion object {
    private const val COLUMNS = "uuid, item_uuid, item_type, link, thumbnail, name, mime_type, size_bytes, workspace_id, created_by, " +
        "updated_by, created_at, updated_at, sync_status, is_synced"
    private const val SELECT = "SELECT $COLUMNS FROM file"
    private const val LIVE = "sync_status != 2"

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
