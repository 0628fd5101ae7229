/*
 * Room entity for the files table, one row per file uuid, linked to an owning item and workspace.
 * Sync columns come from an embedded SyncStatusDTO stored with the "_sync" prefix, and the
 * interface properties are derived from it when the object is built.
 */
package ai.sync.calls.file.data.local

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import unnamed.EntityType
import unnamed.HasUuidAndType
import unnamed.Labeled
import unnamed.SyncStatus
import unnamed.SyncStatusDTO
import unnamed.UuidItem
import unnamed.toFileMetadata

/**
 * The composite index serves queries filtering on link, or on link plus workspaceId.
 */
@Entity(tableName = "files", indices = [Index("link", "workspaceId")])
data class FileDTO(
  @PrimaryKey
  override val uuid: String,
  val itemUuid: String,
  val itemType: String?,
  val link: String,
  val thumbnail: String?,
  val name: String?,
  val mimeType: String?,
  val sizeInBytes: Long?,
  val workspaceId: String,
  val createdBy: String,
  val updatedBy: String,
  @Embedded(prefix = "_sync")
  val _syncStatus: SyncStatusDTO,
) : HasUuidAndType, UuidItem, Labeled {

  @Ignore
  override val syncStatus: SyncStatus = this.toFileMetadata()

  override val createdAt: Long = _syncStatus.createdAt

  override val updatedAt: Long = _syncStatus.updatedAt

  override fun getLabel(): String = workspaceId

  override val type: EntityType = EntityType.FILE
}
