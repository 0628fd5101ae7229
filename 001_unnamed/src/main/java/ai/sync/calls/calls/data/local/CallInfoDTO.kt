/*
 * Describes one row of the call_info table: a call's details keyed by uuid, with the columns of
 * SyncStatusDTO flattened into the same row. The @Ignore properties are derived once per instance
 * from that sync status to satisfy the sync interfaces; Room neither stores nor reads them.
 */
package ai.sync.calls.calls.data.local

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import unnamed.EntityType
import unnamed.HasUuidAndType
import unnamed.SyncStatus
import unnamed.SyncStatusDTO
import unnamed.UuidItem
import unnamed.WorkspaceProvider
import unnamed.toRequestModel

/**
 * The defaultValue entries only set SQL column defaults, used when a row is written without that
 * column, as in a migration or raw insert; the Kotlin defaults cover objects built in code.
 */
@Entity(tableName = "call_info")
data class CallInfoDTO(
    @PrimaryKey
    override val uuid: String,
    @ColumnInfo(defaultValue = "")
    val thumbnail: String = "",
    @ColumnInfo(defaultValue = "")
    val jobTitle: String = "",
    @ColumnInfo(defaultValue = "0")
    val duration: Int = 0,
    @ColumnInfo(defaultValue = "")
    val name: String = "",
    @ColumnInfo(defaultValue = "")
    val formattedPhone: String = "",
    @ColumnInfo(defaultValue = "")
    val normalizedPhone: String = "",
    @ColumnInfo(defaultValue = "")
    val phoneNumber: String = "",
    @ColumnInfo(defaultValue = "NONE")
    val callType: String = "NONE",
    @ColumnInfo(defaultValue = "0")
    val callDate: Long = 0,
    @ColumnInfo(defaultValue = "false")
    val attrNotShow: Boolean = false,
    @ColumnInfo(defaultValue = "false")
    val deleted: Boolean = false,
    @ColumnInfo(name = "sim_subscription_id", defaultValue = "null")
    val simSubscriptionId: Int? = null,
    @ColumnInfo(defaultValue = "null")
    val simNumber: String? = null,
    @Embedded
    override val _syncStatus: SyncStatusDTO,
) : HasUuidAndType, UuidItem, WorkspaceProvider {

    /**
     * As body properties, these are left out of the data class's equals, hashCode, toString and
     * copy; copy() builds a new instance that recomputes them from its own _syncStatus.
     */
    @Ignore
    override val syncStatus: SyncStatus = toRequestModel()

    /**
     * Every instance reports CALL as its type.
     */
    @Ignore
    override val type: EntityType = EntityType.CALL

    @Ignore
    override val createdAt: Long = _syncStatus.createdAt

    @Ignore
    override val updatedAt: Long = _syncStatus.updatedAt
}
