/*
 * Price-proposal screen contract. It exposes LiveData for processing, title, photo and settings,
 * plus two UnitSignals, and commands for progress, dialogs, navigation and opening a proposal.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.LiveData

interface PriceProposalView {
    fun isProcessing(): LiveData<Boolean>
    fun getTitle(): LiveData<String>
    fun getPhotoUri(): LiveData<Uri>
    fun getSettingsState(): LiveData<CreatedByInfo>
    fun getNavigator(): UnitSignal
    fun getRouter(): UnitSignal
    fun setListener(listener: PriceProposalNavigation?)
    fun showPermission()
    fun showProgress()
    fun hideProgress()
    fun refresh()
    fun onBackPressed()
    fun dismiss()
    fun showDialog()
    /**
     * Both the URI and the proposal ID may be null.
     */
    fun openProposal(uri: Uri?, proposalId: String?)
}
