/*
 * Room entity for the business contact details attached to a workspace's proposal settings, one
 * row per uuid, each pointing at a settings row through its settings id column.
 */
package ai.sync.calls.priceproposal.data.local.settingsforworkspace

import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsForWorkspaceDTO

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The cascades mean that deleting a settings row removes its details rows, and changing its uuid
 * rewrites the child id to match.
 */
@Entity(
    tableName = "price_proposal_business_details_for_workspace",
    foreignKeys = [
        ForeignKey(
            entity = ProposalSettingsForWorkspaceDTO::class,
            parentColumns = arrayOf("uuid"),
            childColumns = arrayOf("price_proposal_settings_id"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * Unset fields default to an empty string, except the logo uri, which defaults to null.
 */
data class BusinessDetailsForWorkspaceDTO(
    @ColumnInfo(name = "uuid")
    @PrimaryKey
    val uuid: String,
    @ColumnInfo(name = "price_proposal_settings_id")
    val priceProposalSettingsId: String,
    @ColumnInfo(name = "logo_uri")
    val logoUri: String? = null,
    @ColumnInfo(name = "name")
    val name: String? = "",
    @ColumnInfo(name = "description")
    val description: String? = "",
    @ColumnInfo(name = "phone")
    val phone: String? = "",
    @ColumnInfo(name = "fax")
    val fax: String? = "",
    @ColumnInfo(name = "email")
    val email: String? = "",
    @ColumnInfo(name = "address")
    val address: String? = "",
    @ColumnInfo(name = "website")
    val website: String? = "",
    @ColumnInfo(name = "more_details")
    val moreDetails: String? = "",
)
