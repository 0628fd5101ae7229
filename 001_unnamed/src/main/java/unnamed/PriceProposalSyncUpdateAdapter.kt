/*
 * Writes a PriceProposalSyncUpdateDTO over the price_proposal row that has the same uuid. Unlike
 * the insert query, it sets no PDF file, PDF language or discount columns, so those keep their
 * stored values. OR REPLACE means that a constraint clash during the update removes the
 * conflicting row instead of failing.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.update.PriceProposalSyncUpdateDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class PriceProposalSyncUpdateAdapter : EntityDeleteOrUpdateAdapter<PriceProposalSyncUpdateDTO>() {
    /**
     * Fifteen placeholders: fourteen for the SET list and the last for the WHERE key.
     */
    override fun createQuery(): String = "UPDATE OR REPLACE `price_proposal` SET `uuid` = ?,`title` = ?,`number` = ?,`description` = ?,`status` = ?,`created_at` = ?,`updated_at` = ?,`created_by` = ?,`client` = ?,`attr_not_show` = ?,`workspace_id` = ?,`pending_action` = ?,`relation_id` = ?,`relation_type` = ? WHERE `uuid` = ?"

    override fun bind(statement: SQLiteStatement, entity: PriceProposalSyncUpdateDTO) {
        // uuid is bound twice: here as the new value, and at 15 as the match key, so the key
        // itself does not change.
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
        val client = entity.client
        if (client == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, client)
        }
        // Index 10 here is attr_not_show; the indexes differ from the insert adapter because
        // columns are left out.
        statement.bindLong(10, if (entity.notShow) 1L else 0L)
        statement.bindText(11, entity.workspaceId)
        val pendingAction = entity.pendingAction
        if (pendingAction == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, pendingAction)
        }
        val relation = entity.relation
        val relationId = relation.id
        if (relationId == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, relationId)
        }
        statement.bindText(14, relation.type)
        // Binds the WHERE uuid; if no row matches, the update changes nothing.
        statement.bindText(15, entity.uuid)
    }
}
