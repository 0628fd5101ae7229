/*
 * Holds the pricing and display settings of one price proposal as a Room row in
 * price_proposal_settings, linked to the parent proposal by its uuid, with
 * CustomerDetailsConverter registered as the entity's type converter.
 */
package ai.sync.calls.priceproposal.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * This uses the same cascade rule as the items: deleting or re-keying the parent proposal deletes
 * or rewrites this settings row.
 */
@Entity(
    tableName = "price_proposal_settings",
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
 * Most columns have defaults: tax is off with a rate of 0, the total price is shown and the footer
 * is empty. Currency, createdAt and updatedAt must be supplied, and an id of 0 lets Room generate
 * the key. No unique constraint here limits a proposal to one settings row.
 */
@TypeConverters(CustomerDetailsConverter::class)
data class ProposalSettingsDTO(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    @ColumnInfo("price_proposal_id")
    val priceProposalId: String? = null, // uuid of parent PriceProposal

    @ColumnInfo("start_price")
    val startPrice: Int = 0,

    @ColumnInfo("validity")
    val validity: Int = 0,

    @ColumnInfo("currency")
    val currency: String,

    @ColumnInfo("include_tax")
    val includeTax: Boolean = false,

    @ColumnInfo("tax_rate")
    val taxRate: Float = 0F,

    @ColumnInfo("footer_text")
    val footerText: String = "",

    @ColumnInfo("include_total_price")
    val includeTotalPrice: Boolean = true,

    @ColumnInfo("customer_details")
    val customerDetails: String? = null,

    @ColumnInfo("created_at")
    val createdAt: Long,

    @ColumnInfo("updated_at")
    val updatedAt: Long,
)
