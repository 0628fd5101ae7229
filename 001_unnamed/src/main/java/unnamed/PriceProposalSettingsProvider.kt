/*
 * Builds the settings view model's arguments from the extras of the intent that started
 * PriceProposalSettingsActivity.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsViewModel

class PriceProposalSettingsProvider : ActivityProviders<PriceProposalSettingsActivity>() {
    fun createSettingsParams(activity: PriceProposalSettingsActivity): PriceProposalSettingsViewModel.PriceProposalSettingsArguments {
        // EXTRA_MODE must hold a Mode, because the cast throws otherwise. The contact id and
        // proposal id are read as nullable strings.
        return PriceProposalSettingsViewModel.PriceProposalSettingsArguments(
            activity.intent.getSerializableExtra("EXTRA_MODE") as PriceProposalSettingsActivity.Mode,
            activity.intent.getStringExtra("EXTRA_CONTACT_ID"),
            activity.intent.getStringExtra("EXTRA_PROPOSAL_ID"),
        )
    }

}
