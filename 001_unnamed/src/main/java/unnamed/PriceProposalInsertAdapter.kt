package unnamed

import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.PriceProposalLocalDTO

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Stores a PriceProposalLocalDTO in price_proposal, replacing any row that conflicts on a key or
 * unique constraint.
 */
class PriceProposalInsertAdapter : EntityInsertAdapter<PriceProposalLocalDTO>() {
  /**
   * nullif turns an id of 0 into NULL, so SQLite assigns a new row id. Any non-zero id writes that
   * exact id.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `price_proposal` (`id`,`uuid`,`title`,`description`,`status`,`created_at`,`pdf_file`,`client`,`attr_not_show`,`is_draft`,`pending_action`,`relation_id`,`relation_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: PriceProposalLocalDTO) {
    // The binding order must match the column list above. pdf_file comes before client at
    // positions 7 and 8.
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
    // Booleans are written as 1 or 0, the same encoding the read path treats as non-zero.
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
    // relation.type is bound as text without a null branch, so it is required.
    statement.bindText(13, entity.relation.type)
  }
}
