/*
 * Callback that receives the new `PriceProposalSettingsActivity.Mode` whenever it changes.
 */
package ai.sync.calls.priceproposal.feature.settings

interface ModeListener {
    fun onModeChanged(mode: PriceProposalSettingsActivity.Mode)
}
