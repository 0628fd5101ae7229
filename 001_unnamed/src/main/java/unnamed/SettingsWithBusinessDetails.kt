/*
 * Pairs a proposal settings record with business details that may be null.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.BusinessDetailsLocalDTO
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.ProposalSettingsLocalDTO

data class SettingsWithBusinessDetails(
    val settings: ProposalSettingsLocalDTO,
    val businessDetails: BusinessDetailsLocalDTO?
)
