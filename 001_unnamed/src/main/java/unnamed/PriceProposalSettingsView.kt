/*
 * Contract for the price proposal settings screen: LiveData for loading, data and save-enabled
 * state, a navigator signal, and calls to show, update, restore state, resume and close.
 */
package unnamed

import android.os.Bundle
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsData
import androidx.lifecycle.LiveData

interface PriceProposalSettingsView {
    fun isLoading(): LiveData<Boolean>
    fun showData(data: PriceProposalSettingsData)
    fun getNavigator(): UnitSignal
    fun updateData(data: PriceProposalSettingsData)
    fun close()
    fun restoreState(savedInstanceState: Bundle?)
    fun getData(): LiveData<PriceProposalSettingsData>
    fun onResume()
    fun isSaveEnabled(): LiveData<Boolean>
}
