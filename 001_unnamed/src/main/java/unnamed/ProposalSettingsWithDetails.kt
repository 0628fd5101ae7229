package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsForWorkspaceDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.settingsforworkspace.BusinessDetailsForWorkspaceDTO
import androidx.room.Embedded
import androidx.room.Relation

/**
 * A workspace's proposal settings with their business details, null when the settings have none.
 */
data class ProposalSettingsWithDetails(
    @Embedded val settings: ProposalSettingsForWorkspaceDTO,
    @Relation(parentColumn = "uuid", entityColumn = "price_proposal_settings_id")
    val businessDetails: BusinessDetailsForWorkspaceDTO?
)
