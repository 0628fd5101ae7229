/*
 * Saves and restores proposal-editing state with the fragment, but only in FOR_PROPOSAL mode;
 * FOR_WORKSPACE does nothing in both directions. The mode is read once from args at construction,
 * and the fragment is fetched through its provider only when saving.
 */
package ai.sync.calls.priceproposal.feature.settings

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity.Mode

import android.os.Bundle
import android.view.View

import unnamed.InstanceProvider
import unnamed.PriceProposalState

class PriceProposalSettingsFragmentDelegate(
    private val editState: PriceProposalState,
    private val fragment: InstanceProvider<PriceProposalSettingsFragment>,
    private val args: PriceProposalSettingsViewModel.PriceProposalSettingsArguments,
) {

    private val mode = args.mode

    fun saveState(outState: Bundle) {
        when (mode) {
            Mode.FOR_PROPOSAL -> {
                // The fragment's rebuilt settings are stored under "key-settings", and then
                // editState adds its own entries to the same bundle.
                outState.putParcelable("key-settings", fragment.get().buildSettings())
                editState.saveState(outState)
            }
            Mode.FOR_WORKSPACE -> {
                // no op
            }
        }
    }

    fun restoreState(view: View, savedInstanceState: Bundle?) {
        when (mode) {
            Mode.FOR_WORKSPACE -> {
                // no op
            }
            Mode.FOR_PROPOSAL -> {
                // Only editState is restored here, and the bundle may be null on first creation.
                editState.restoreState(savedInstanceState)
            }
        }
    }

}
