/*
 * Rewrites every column of an existing `call` row from a CallInfoDTO, finding the row by uuid.
 * bind uses the same column order as the insert adapter for placeholders 1 to 18, and binds the
 * uuid once more at 19 for the WHERE clause.
 */
package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

public class CallInfoUpdateAdapter : EntityDeleteOrUpdateAdapter<CallInfoDTO>() {
  /**
   * With UPDATE OR ABORT, a constraint conflict stops this statement and undoes its changes. If no
   * row has the given uuid, nothing is changed.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `call` SET `uuid` = ?,`thumbnail` = ?,`job_title` = ?,`duration` = ?,`name` = ?,`formatte_phone` = ?,`normalized_phone` = ?,`phone_number` = ?,`type` = ?,`call_date` = ?,`attr_not_show` = ?,`deleted` = ?,`sim_subscription_id` = ?,`sim_number` = ?,`created_at` = ?,`updated_at` = ?,`sync_status` = ?,`is_synced` = ? WHERE `uuid` = ?"

  /**
   * Indexes 1 to 18 follow the SET list in order, so a column change must be made in the query, in
   * this method and in the insert adapter alike.
   */
  public override fun bind(statement: SQLiteStatement, entity: CallInfoDTO) {
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.thumbnail)
    statement.bindText(3, entity.jobTitle)
    statement.bindLong(4, entity.duration.toLong())
    statement.bindText(5, entity.name)
    statement.bindText(6, entity.formattedPhone)
    statement.bindText(7, entity.normalizedPhone)
    statement.bindText(8, entity.phoneNumber)
    statement.bindText(9, entity.callType)
    statement.bindLong(10, entity.callDate)
    // Booleans become 1 or 0. For example, deleted = true binds 1 to column 12.
    val _tmp: Int = if (entity.attrNotShow) 1 else 0
    statement.bindLong(11, _tmp.toLong())
    val _tmp_1: Int = if (entity.deleted) 1 else 0
    statement.bindLong(12, _tmp_1.toLong())
    // Nullable SIM values bind SQL NULL when absent, which clears any value already stored.
    val _tmpSimSubscriptionId: Int? = entity.simSubscriptionId
    if (_tmpSimSubscriptionId == null) {
      statement.bindNull(13)
    } else {
      statement.bindLong(13, _tmpSimSubscriptionId.toLong())
    }
    val _tmpSimNumber: String? = entity.simNumber
    if (_tmpSimNumber == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpSimNumber)
    }
    // Timestamps, status code and the synced flag come from the embedded sync status object.
    val _tmpSyncStatus2: SyncStatusDTO = entity._syncStatus
    statement.bindLong(15, _tmpSyncStatus2.createdAt)
    statement.bindLong(16, _tmpSyncStatus2.updatedAt)
    val _tmp_2: Int = _tmpSyncStatus2.syncStatusCode
    statement.bindLong(17, _tmp_2.toLong())
    val _tmp_3: Int = if (_tmpSyncStatus2.isSynced) 1 else 0
    statement.bindLong(18, _tmp_3.toLong())
    // The uuid is bound a second time for the WHERE clause. Because the row is matched on the same
    // value that SET writes, the uuid stays unchanged.
    statement.bindText(19, entity.uuid)
  }
}
