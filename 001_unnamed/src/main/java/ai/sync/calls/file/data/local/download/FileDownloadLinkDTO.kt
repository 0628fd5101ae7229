/*
 * Room table of download links keyed by uuid, each tied to an item and with an optional expires
 * value.
 */
package ai.sync.calls.file.data.local.download

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "file_download_links")
data class FileDownloadLinkDTO(
  @PrimaryKey
  val uuid: String,
  val itemUuid: String,
  val link: String,
  val expires: Long?,
)
