/*
 * Binds price-proposal entities to INSERT OR REPLACE statements on price_proposal for two entity
 * shapes. PriceProposalLocalDTO is keyed by an integer id passed through nullif. PriceProposalDTO
 * writes a required text uuid and adds number, updated_at, created_by, pdf language, discount and
 * workspace columns. Each bind fills placeholders in the exact order of its own column list, uses
 * bindNull for absent optional values, and stores booleans as 1 or 0.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.PriceProposalLocalDTO

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO

class PriceProposalInsertAdapter : EntityInsertAdapter<PriceProposalLocalDTO>() {
  /**
   * An id of 0 is written as NULL through nullif, and for an integer primary key SQLite then
   * assigns the next rowid, while a non-zero id replaces the row with that id. pdf_file comes
   * before client in this list, which is not the order of the entity's constructor.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `price_proposal` (`id`,`uuid`,`title`,`description`,`status`,`created_at`,`pdf_file`,`client`,`attr_not_show`,`is_draft`,`pending_action`,`relation_id`,`relation_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: PriceProposalLocalDTO) {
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
    // created_at is a non-null Long and is bound as it is.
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
    // Booleans become 1 or 0. attr_not_show is filled from notShow.
    val _tmp: Int = if (entity.notShow) 1 else 0
    statement.bindLong(9, _tmp.toLong())
    val _tmp_1: Int = if (entity.isDraft) 1 else 0
    statement.bindLong(10, _tmp_1.toLong())
    if (entity.pendingAction == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, entity.pendingAction)
    }
    // The embedded relation is split into relation_id, which may be NULL, and relation_type, which
    // is always bound as text.
    if (entity.relation.id == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, entity.relation.id)
    }
    // relation_type has no null branch, so the relation must always have a type.
    statement.bindText(13, entity.relation.type)
  }
}

/**
 * The same for the current database's entity.
 */
class PriceProposalDTOInsertAdapter : EntityInsertAdapter<PriceProposalDTO>() {
    /**
     * id is not in this column list, so the column takes its default. Whether an existing row is
     * replaced depends on which uniqueness constraints the inserted values conflict with.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `price_proposal` (`uuid`,`title`,`number`,`description`,`status`,`created_at`,`updated_at`,`created_by`,`pdf_file`,`pdf_language`,`client`,`attr_not_show`,`discount_type`,`discount_amount`,`workspace_id`,`pending_action`,`relation_id`,`relation_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: PriceProposalDTO) {
        // uuid is bound with no null branch, so every entity must have one.
        statement.bindText(1, entity.uuid)
        val title = entity.title
        if (title == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, title)
        }
        val number = entity.number
        if (number == null) {
            statement.bindNull(3)
        } else {
            // number is widened to Long. When it is null the column stays NULL.
            statement.bindLong(3, number.toLong())
        }
        val description = entity.description
        if (description == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, description)
        }
        val status = entity.status
        if (status == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, status)
        }
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
        val createdBy = entity.createdBy
        if (createdBy == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, createdBy)
        }
        val pdfFileUri = entity.pdfFileUri
        if (pdfFileUri == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, pdfFileUri)
        }
        val pdfLanguage = entity.pdfLanguage
        if (pdfLanguage == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, pdfLanguage)
        }
        val client = entity.client
        if (client == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, client)
        }
        statement.bindLong(12, if (entity.notShow) 1L else 0L)
        val discountType = entity.discountType
        if (discountType == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, discountType)
        }
        val discountAmount = entity.discountAmount
        if (discountAmount == null) {
            statement.bindNull(14)
        } else {
            statement.bindDouble(14, discountAmount.toDouble())
        }
        // workspaceId is required text and has no null branch.
        statement.bindText(15, entity.workspaceId)
        val pendingAction = entity.pendingAction
        if (pendingAction == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, pendingAction)
        }
        val relation = entity.relation
        val relationId = relation.id
        if (relationId == null) {
            statement.bindNull(17)
        } else {
            statement.bindText(17, relationId)
        }
        statement.bindText(18, relation.type)
    }
}
