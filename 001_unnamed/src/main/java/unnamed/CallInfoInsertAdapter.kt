/*
 * Writes a CallInfoDTO into the `call` table as a Room insert adapter. createQuery supplies the
 * SQL with 18 placeholders, and bind fills them from the entity and its embedded sync status in
 * the same order as the column list.
 */
package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class CallInfoInsertAdapter : EntityInsertAdapter<CallInfoDTO>() {
  /**
   * With INSERT OR REPLACE, a row that conflicts on a unique or primary key replaces the existing
   * row instead of failing the insert.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `call` (`uuid`,`thumbnail`,`job_title`,`duration`,`name`,`formatte_phone`,`normalized_phone`,`phone_number`,`type`,`call_date`,`attr_not_show`,`deleted`,`sim_subscription_id`,`sim_number`,`created_at`,`updated_at`,`sync_status`,`is_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Placeholder indexes start at 1 and must match the column order in createQuery, so adding or
   * moving a column means changing both places.
   */
  public override fun bind(statement: SQLiteStatement, entity: CallInfoDTO) {
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.thumbnail)
    statement.bindText(3, entity.jobTitle)
    // duration is widened to Long because integer columns are bound through bindLong.
    statement.bindLong(4, entity.duration.toLong())
    statement.bindText(5, entity.name)
    statement.bindText(6, entity.formattedPhone)
    statement.bindText(7, entity.normalizedPhone)
    statement.bindText(8, entity.phoneNumber)
    statement.bindText(9, entity.callType)
    statement.bindLong(10, entity.callDate)
    // Booleans are stored as integers, so attrNotShow = true binds 1 and false binds 0.
    val _tmp: Int = if (entity.attrNotShow) 1 else 0
    statement.bindLong(11, _tmp.toLong())
    val _tmp_1: Int = if (entity.deleted) 1 else 0
    statement.bindLong(12, _tmp_1.toLong())
    // The two SIM fields are nullable, and an absent value binds SQL NULL instead of a number or
    // text.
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
    // Columns 15 to 18 come from the embedded sync status object rather than from the entity
    // itself, and syncStatusCode is stored as its raw integer.
    val _tmpSyncStatus2: SyncStatusDTO = entity._syncStatus
    statement.bindLong(15, _tmpSyncStatus2.createdAt)
    statement.bindLong(16, _tmpSyncStatus2.updatedAt)
    val _tmp_2: Int = _tmpSyncStatus2.syncStatusCode
    statement.bindLong(17, _tmp_2.toLong())
    val _tmp_3: Int = if (_tmpSyncStatus2.isSynced) 1 else 0
    statement.bindLong(18, _tmp_3.toLong())
  }
}
