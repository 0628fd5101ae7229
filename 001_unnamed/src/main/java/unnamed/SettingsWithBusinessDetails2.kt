/*
 * Pairs stored proposal settings with their business details, which may be absent. toString prints
 * the name SettingsWithBusinessDetails.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.BusinessDetailsLocalDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsDTO

data class SettingsWithBusinessDetails2(
    val settings: ProposalSettingsDTO,
    val businessDetails: BusinessDetailsLocalDTO?
) {
    override fun toString(): String {
        return "SettingsWithBusinessDetails(settings=$settings, businessDetails=$businessDetails)"
    }
}
