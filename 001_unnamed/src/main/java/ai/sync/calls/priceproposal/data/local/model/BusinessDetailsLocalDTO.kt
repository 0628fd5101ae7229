/*
 * Room entity for the business details shown on price proposals, kept in table
 * price_proposal_business_details. Each row can point at a ProposalSettingsDTO row through
 * price_proposal_settings_id, and it follows that parent's id changes and deletion.
 */
package ai.sync.calls.priceproposal.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * With CASCADE, changing a settings row's id rewrites price_proposal_settings_id here, and
 * deleting that settings row deletes its business details rows too.
 */
@Entity(
    tableName = "price_proposal_business_details",
    foreignKeys = [ForeignKey(
        entity = ProposalSettingsDTO::class,
        parentColumns = ["id"],
        childColumns = ["price_proposal_settings_id"],
        onUpdate = ForeignKey.CASCADE,
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * An id of 0 lets Room assign a new key on insert. The nullable settings id may stay null, which
 * leaves the row unlinked. Text fields default to an empty string but still accept null.
 */
data class BusinessDetailsLocalDTO(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "uuid") val uuid: String?,
    @ColumnInfo(name = "price_proposal_settings_id") val priceProposalSettingsId: Long? = null,
    @ColumnInfo(name = "logo_uri") val logoUri: String? = null,
    @ColumnInfo(name = "name") val name: String? = "",
    @ColumnInfo(name = "description") val description: String? = "",
    @ColumnInfo(name = "phone") val phone: String? = "",
    @ColumnInfo(name = "fax") val fax: String? = "",
    @ColumnInfo(name = "email") val email: String? = "",
    @ColumnInfo(name = "address") val address: String? = "",
    @ColumnInfo(name = "website") val website: String? = "",
    @ColumnInfo(name = "more_details") val moreDetails: String? = ""
)
