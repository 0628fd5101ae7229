/*
 * Stores one line of a price proposal as a Room row in price_proposal_item, linked to its parent
 * proposal through the parent's uuid.
 */
package ai.sync.calls.priceproposal.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * With cascading deletes and updates, removing a parent proposal removes its items, and changing
 * the parent's uuid rewrites price_proposal_id here. A null price_proposal_id is not checked
 * against the parent table.
 */
@Entity(
    tableName = "price_proposal_item",
    foreignKeys = [
        ForeignKey(
            entity = PriceProposalDTO::class,
            parentColumns = ["uuid"],
            childColumns = ["price_proposal_id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * Leaving id at 0 lets Room assign the key on insert. The position of each line is kept in the
 * _order column.
 */
data class ProposalItemDTO(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    @ColumnInfo("price_proposal_id")
    val priceProposalId: String? = null,   // UUID of parent PriceProposalDTO

    @ColumnInfo("_order")
    val order: Int,

    @ColumnInfo("description")
    val description: String? = null,

    @ColumnInfo("qty")
    val qty: Double,

    @ColumnInfo("amount")
    val amount: Double,
)
