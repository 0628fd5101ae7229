/*
 * Binds price-proposal entities to UPDATE OR REPLACE statements on price_proposal.
 * PriceProposalUpdateAdapter matches the row by integer id, and PriceProposalDTOUpdateAdapter
 * matches it by uuid. Each bind sets every listed column from the entity and then binds the key
 * again as the last placeholder, for the WHERE clause. So the placeholder count is the column
 * count plus one: 14 and 19. Because of OR REPLACE, an update that breaks a uniqueness constraint
 * deletes the conflicting row instead of failing.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.PriceProposalLocalDTO

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO

class PriceProposalUpdateAdapter :
    EntityDeleteOrUpdateAdapter<PriceProposalLocalDTO>() {
  /**
   * id is both set and matched with the same value, so the key does not change. There is no nullif
   * here, so an id of 0 matches only a row whose id really is 0.
   */
  override fun createQuery(): String =
      "UPDATE OR REPLACE `price_proposal` SET `id` = ?,`uuid` = ?,`title` = ?,`description` = ?,`status` = ?,`created_at` = ?,`pdf_file` = ?,`client` = ?,`attr_not_show` = ?,`is_draft` = ?,`pending_action` = ?,`relation_id` = ?,`relation_type` = ? WHERE `id` = ?"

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
    // created_at is a non-null Long and is bound directly.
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
    // notShow and isDraft are stored as 1 or 0, the same encoding getProposals reads back as
    // non-zero means true.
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
    // Placeholder 14 fills WHERE `id` = ?, repeating entity.id so the row updated is the one with
    // this entity's id. If it were left unbound, it would be NULL and no row would match.
    statement.bindLong(14, entity.id.toLong())
  }
}

/**
 * The same for the current database's entity.
 */
class PriceProposalDTOUpdateAdapter : EntityDeleteOrUpdateAdapter<PriceProposalDTO>() {
    /**
     * uuid is both set and used in the WHERE clause, so it keeps its value. The statement has 19
     * placeholders: 18 columns plus the WHERE uuid.
     */
    override fun createQuery(): String = "UPDATE OR REPLACE `price_proposal` SET `uuid` = ?,`title` = ?,`number` = ?,`description` = ?,`status` = ?,`created_at` = ?,`updated_at` = ?,`created_by` = ?,`pdf_file` = ?,`pdf_language` = ?,`client` = ?,`attr_not_show` = ?,`discount_type` = ?,`discount_amount` = ?,`workspace_id` = ?,`pending_action` = ?,`relation_id` = ?,`relation_type` = ? WHERE `uuid` = ?"

    override fun bind(statement: SQLiteStatement, entity: PriceProposalDTO) {
        // uuid is bound with no null branch because it identifies the row being updated.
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
        // The WHERE uuid binding must stay last so that it matches the 19th placeholder.
        statement.bindText(19, entity.uuid)
    }
}
