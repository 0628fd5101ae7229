/*
 * Room entity for the workspace table, one row per workspace uuid, with the subscription's columns
 * flattened into the same row and timestamps kept as Long values.
 */
package ai.sync.calls.stream.workspace.data

import ai.sync.calls.billing.SubscriptionDTO
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "workspace")
data class WorkspaceDTO(

  @PrimaryKey
  val uuid: String,

  val name: String?,
  val industry: String?,

  @ColumnInfo(name = "company_size")
  val companySize: String?,

  @Embedded
  val subscription: SubscriptionDTO?,

  @ColumnInfo(name = "updated_at")
  val updatedAt: Long,

  @ColumnInfo(name = "created_at")
  val createdAt: Long,

  @ColumnInfo(name = "pending_action")
  val pendingAction: String?,

  @ColumnInfo(name = "is_personal")
  val isPersonal: Boolean,

  @ColumnInfo(name = "member_access_all_contacts")
  val memberAccessAllContacts: Boolean,

  @ColumnInfo(name = "last_login_at")
  val lastLoginAt: Long?
)
