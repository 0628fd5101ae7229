/*
 * Binds proposal settings to INSERT OR REPLACE statements on price_proposal_settings for two
 * shapes. ProposalSettingsLocalDTO carries a Long price_proposal_id, and ProposalSettingsDTO
 * carries a String one plus created_at and updated_at. Both write id 0 as NULL through nullif and
 * store includeTax and includeTotalPrice as 1 or 0. The Local columns match what
 * PriceProposalDaoImpl.__fetchRelationshipSettings reads back.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.ProposalSettingsLocalDTO

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsDTO

class ProposalSettingsInsertAdapter : EntityInsertAdapter<ProposalSettingsLocalDTO>() {
  /**
   * An id of 0 becomes NULL, and for an integer primary key SQLite then assigns the next rowid. A
   * non-zero id replaces that row.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `price_proposal_settings` (`id`,`price_proposal_id`,`start_price`,`validity`,`currency`,`include_tax`,`tax_rate`,`footer_text`,`include_total_price`,`customer_details`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: ProposalSettingsLocalDTO) {
    statement.bindLong(1, entity.id.toLong())
    if (entity.priceProposalId == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, entity.priceProposalId)
    }
    // startPrice and validity are Ints widened to Long.
    statement.bindLong(3, entity.startPrice.toLong())
    statement.bindLong(4, entity.validity.toLong())
    // currency and footerText are bound with no null branch, so both must be present.
    statement.bindText(5, entity.currency)
    val _tmp: Int = if (entity.includeTax) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    // taxRate is a Float widened to Double for bindDouble. Example: 0.2f is stored as about
    // 0.20000000298.
    statement.bindDouble(7, entity.taxRate.toDouble())
    statement.bindText(8, entity.footerText)
    val _tmp_1: Int = if (entity.includeTotalPrice) 1 else 0
    statement.bindLong(9, _tmp_1.toLong())
    if (entity.customerDetails == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, entity.customerDetails)
    }
  }
}

/**
 * The same for the current database's entity.
 */
class ProposalSettingsDTOInsertAdapter : EntityInsertAdapter<ProposalSettingsDTO>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `price_proposal_settings` (`id`,`price_proposal_id`,`start_price`,`validity`,`currency`,`include_tax`,`tax_rate`,`footer_text`,`include_total_price`,`customer_details`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: ProposalSettingsDTO) {
        statement.bindLong(1, entity.id.toLong())
        val priceProposalId = entity.priceProposalId
        if (priceProposalId == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, priceProposalId)
        }
        statement.bindLong(3, entity.startPrice.toLong())
        statement.bindLong(4, entity.validity.toLong())
        statement.bindText(5, entity.currency)
        statement.bindLong(6, if (entity.includeTax) 1L else 0L)
        statement.bindDouble(7, entity.taxRate.toDouble())
        statement.bindText(8, entity.footerText)
        statement.bindLong(9, if (entity.includeTotalPrice) 1L else 0L)
        val customerDetails = entity.customerDetails
        if (customerDetails == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, customerDetails)
        }
        // created_at and updated_at are non-null Long values and are bound as they are.
        statement.bindLong(11, entity.createdAt)
        statement.bindLong(12, entity.updatedAt)
    }
}
