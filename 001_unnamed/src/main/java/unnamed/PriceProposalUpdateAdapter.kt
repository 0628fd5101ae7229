package unnamed

import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.PriceProposalLocalDTO

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Rewrites every price_proposal column of the row whose id equals the entity's id. An entity whose
 * id matches no row changes nothing.
 */
class PriceProposalUpdateAdapter :
    EntityDeleteOrUpdateAdapter<PriceProposalLocalDTO>() {
  /**
   * With OR REPLACE, another row that would break a unique constraint because of this update is
   * deleted first.
   */
  override fun createQuery(): String =
      "UPDATE OR REPLACE `price_proposal` SET `id` = ?,`uuid` = ?,`title` = ?,`description` = ?,`status` = ?,`created_at` = ?,`pdf_file` = ?,`client` = ?,`attr_not_show` = ?,`is_draft` = ?,`pending_action` = ?,`relation_id` = ?,`relation_type` = ? WHERE `id` = ?"

  override fun bind(statement: SQLiteStatement, entity: PriceProposalLocalDTO) {
    // Position 1 sets id to its current value. Position 14 binds the same id again, this time for
    // the WHERE match.
    statement.bindLong(1, entity.id.toLong())
    if (entity.uuid == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, entity.uuid)
    }
    if (entity.title == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, entity.title)
    }
    if (entity.description == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, entity.description)
    }
    if (entity.status == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, entity.status)
    }
    statement.bindLong(6, entity.createdAt)
    if (entity.pdfFileUri == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, entity.pdfFileUri)
    }
    if (entity.client == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, entity.client)
    }
    val _tmp: Int = if (entity.notShow) 1 else 0
    statement.bindLong(9, _tmp.toLong())
    val _tmp_1: Int = if (entity.isDraft) 1 else 0
    statement.bindLong(10, _tmp_1.toLong())
    if (entity.pendingAction == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, entity.pendingAction)
    }
    if (entity.relation.id == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, entity.relation.id)
    }
    statement.bindText(13, entity.relation.type)
    // The WHERE parameter must be bound to the entity's id, the same value used in the SET clause.
    statement.bindLong(14, entity.id.toLong())
  }
}
