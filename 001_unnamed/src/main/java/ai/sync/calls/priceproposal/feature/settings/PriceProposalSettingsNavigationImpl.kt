/*
 * ModeListener that opens BusinessDetailsActivity for the given mode, using the fragment's context
 * and starting the activity from the fragment.
 */
package ai.sync.calls.priceproposal.feature.settings

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsActivity
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity.Mode

internal class PriceProposalSettingsNavigationImpl(
    private val fragment: PriceProposalSettingsFragment,
) :
    ModeListener {

    override fun onModeChanged(mode: Mode) {
        fragment.startActivity(BusinessDetailsActivity.createIntent(fragment.requireContext(), mode))
    }

}
