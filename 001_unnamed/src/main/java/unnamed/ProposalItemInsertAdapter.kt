/*
 * Binds proposal line items to INSERT OR REPLACE statements on price_proposal_item for two item
 * shapes that share the same six columns. In both, an id of 0 is written as NULL through nullif.
 * ProposalItemLocalDTO binds price_proposal_id as a Long, while ProposalItemDTO binds it as a
 * String.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.ProposalItemLocalDTO

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalItemDTO

class ProposalItemInsertAdapter : EntityInsertAdapter<ProposalItemLocalDTO>() {
  /**
   * nullif(?, 0) turns id 0 into NULL, and for an integer primary key SQLite then assigns the next
   * rowid. Any other id replaces the row with that id.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `price_proposal_item` (`id`,`price_proposal_id`,`_order`,`description`,`qty`,`amount`) VALUES (nullif(?, 0),?,?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: ProposalItemLocalDTO) {
    statement.bindLong(1, entity.id.toLong())
    if (entity.priceProposalId == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, entity.priceProposalId)
    }
    // order is an Int widened to Long and stored in the _order column.
    statement.bindLong(3, entity.order.toLong())
    if (entity.description == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, entity.description)
    }
    // qty and amount are non-null Doubles and have no null branch.
    statement.bindDouble(5, entity.qty)
    statement.bindDouble(6, entity.amount)
  }
}

/**
 * The same for the current database's entity.
 */
class ProposalItemDTOInsertAdapter : EntityInsertAdapter<ProposalItemDTO>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `price_proposal_item` (`id`,`price_proposal_id`,`_order`,`description`,`qty`,`amount`) VALUES (nullif(?, 0),?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: ProposalItemDTO) {
        statement.bindLong(1, entity.id.toLong())
        val priceProposalId = entity.priceProposalId
        if (priceProposalId == null) {
            statement.bindNull(2)
        } else {
            // Here price_proposal_id is bound as text from a String, not as a Long.
            statement.bindText(2, priceProposalId)
        }
        statement.bindLong(3, entity.order.toLong())
        val description = entity.description
        if (description == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, description)
        }
        statement.bindDouble(5, entity.qty)
        statement.bindDouble(6, entity.amount)
    }
}
