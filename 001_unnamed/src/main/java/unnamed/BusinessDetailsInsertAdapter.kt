/*
 * Writes a BusinessDetailsLocalDTO as one row of price_proposal_business_details: Room's insert
 * adapter runs the INSERT OR REPLACE text from createQuery, and bind fills its twelve placeholders
 * from the entity in column order. A row that hits a uniqueness conflict, such as the same id, is
 * replaced instead of causing an error.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.BusinessDetailsLocalDTO

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class BusinessDetailsInsertAdapter : EntityInsertAdapter<BusinessDetailsLocalDTO>() {
  /**
   * The id placeholder is wrapped in nullif(?, 0), so an id of 0 is written as NULL rather than 0.
   * For an integer primary key SQLite then assigns the next rowid. Example: id 0 inserts a new
   * row, while id 7 replaces row 7.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `price_proposal_business_details` (`id`,`uuid`,`price_proposal_settings_id`,`logo_uri`,`name`,`description`,`phone`,`fax`,`email`,`address`,`website`,`more_details`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Placeholder indexes start at 1 and must follow the column list in createQuery exactly. Each
   * nullable field gets an explicit bindNull, so if one statement is bound for several entities in
   * turn, a previous entity's value never stays in a slot.
   */
  override fun bind(statement: SQLiteStatement, entity: BusinessDetailsLocalDTO) {
    // id is an Int widened to Long and has no null branch, so it is always bound.
    statement.bindLong(1, entity.id.toLong())
    if (entity.uuid == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, entity.uuid)
    }
    if (entity.priceProposalSettingsId == null) {
      statement.bindNull(3)
    } else {
      // price_proposal_settings_id is the column that
      // PriceProposalDaoImpl.__fetchRelationshipBusinessDetails matches against settings ids.
      statement.bindLong(3, entity.priceProposalSettingsId)
    }
    if (entity.logoUri == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, entity.logoUri)
    }
    if (entity.name == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, entity.name)
    }
    if (entity.description == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, entity.description)
    }
    if (entity.phone == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, entity.phone)
    }
    if (entity.fax == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, entity.fax)
    }
    if (entity.email == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, entity.email)
    }
    if (entity.address == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, entity.address)
    }
    if (entity.website == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, entity.website)
    }
    if (entity.moreDetails == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, entity.moreDetails)
    }
  }
}
