package unnamed

import android.os.Bundle
import androidx.lifecycle.LiveData

/**
 * Loading, data and save-button state are exposed as LiveData. restoreState receives the saved
 * Bundle.
 */
interface PriceProposalSettingsView {
    fun isLoading(): LiveData<Boolean>
    fun showData(viewData: PriceProposalSettings)
    fun getNavigator(): UnitSignal
    fun updateData(viewData: PriceProposalSettings)
    fun close()
    fun restoreState(savedInstanceState: Bundle)
    fun getData(): LiveData<PriceProposalSettings>
    fun onResume()
    fun isSaveEnabled(): LiveData<Boolean>
}
