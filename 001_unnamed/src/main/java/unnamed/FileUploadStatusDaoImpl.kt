package unnamed

import ai.sync.calls.file.data.local.upload.FileUploadStatusDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlin.reflect.KClass

/**
 * Room implementation of FileUploadStatusDao on the file_upload_status table (item_uuid is the file's uuid).
 */
class FileUploadStatusDaoImpl(
    private val __db: RoomDatabase,
) : FileUploadStatusDao {

    private val __insertAdapter = object : EntityInsertAdapter<FileUploadStatusDTO>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `file_upload_status` (`id`,`item_uuid`,`link`,`status`,`error_code`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: FileUploadStatusDTO) {
            statement.bindText(1, entity.uuid)
            statement.bindText(2, entity.itemUuid)
            statement.bindText(3, entity.link)
            statement.bindLong(4, entity.status.toLong())
            statement.bindLong(5, entity.errorCode.toLong())
        }
    }

    private val __updateAdapter = object : EntityDeleteOrUpdateAdapter<FileUploadStatusDTO>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `file_upload_status` SET `id` = ?,`item_uuid` = ?,`link` = ?,`status` = ?,`error_code` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: FileUploadStatusDTO) {
            statement.bindText(1, entity.uuid)
            statement.bindText(2, entity.itemUuid)
            statement.bindText(3, entity.link)
            statement.bindLong(4, entity.status.toLong())
            statement.bindLong(5, entity.errorCode.toLong())
            statement.bindText(6, entity.uuid)
        }
    }

    override fun insert(obj: FileUploadStatusDTO): Long =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<FileUploadStatusDTO>): List<Long> =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: FileUploadStatusDTO) {
        performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<FileUploadStatusDTO>) {
        performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
    }

    override fun deleteAll() {
        performBlocking(__db, false, true) { it.execSQL("DELETE FROM file_upload_status") }
    }

    override fun observeFileUploadStatuses(uuids: List<String>): Observable<List<FileUploadStatusDTO>> =
        RxRoom.createObservable(__db, false, arrayOf("file_upload_status")) { connection ->
            val placeholders = uuids.joinToString(",") { "?" }
            val statement = connection.prepare("SELECT * FROM file_upload_status WHERE item_uuid IN ($placeholders)")
            try {
                uuids.forEachIndexed { index, uuid -> statement.bindText(index + 1, uuid) }
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val itemIndex = getColumnIndexOrThrow(statement, "item_uuid")
                val linkIndex = getColumnIndexOrThrow(statement, "link")
                val statusIndex = getColumnIndexOrThrow(statement, "status")
                val errorIndex = getColumnIndexOrThrow(statement, "error_code")
                val result = mutableListOf<FileUploadStatusDTO>()
                while (statement.step()) {
                    result.add(
                        FileUploadStatusDTO(
                            statement.getText(idIndex),
                            statement.getText(itemIndex),
                            statement.getText(linkIndex),
                            statement.getLong(statusIndex).toInt(),
                            statement.getLong(errorIndex).toInt()
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

    override fun deleteFileUploads(fileUuid: String): Completable = write("DELETE FROM file_upload_status WHERE item_uuid = ?", fileUuid)

    override fun updateUploadErrorCode(fileUuid: String, errorCode: Int): Completable =
        write("UPDATE file_upload_status SET error_code = ? WHERE item_uuid = ?", errorCode.toLong(), fileUuid)

    override fun updateUploadStatus(fileUuid: String, status: Int): Completable =
        write("UPDATE file_upload_status SET status = ? WHERE item_uuid = ?", status.toLong(), fileUuid)

    private fun write(sql: String, vararg args: Any): Completable = RxRoom.createCompletable(__db, false, true) { connection ->
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { index, arg ->
                if (arg is Long) statement.bindLong(index + 1, arg) else statement.bindText(index + 1, arg as String)
            }
            statement.step()
        } finally {
            statement.close()
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
