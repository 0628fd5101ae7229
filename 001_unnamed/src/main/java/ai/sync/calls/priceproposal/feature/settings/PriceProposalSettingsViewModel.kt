/*
 * A view model that turns subscription status and workspace edit permission into LiveData, and
 * loads and saves price proposal settings. The init block subscribes to both state streams.
 * restoreState must run before getData holds a value. showData and updateData both send data to
 * the saver, and close emits on the signal that getNavigator returns.
 */
package ai.sync.calls.priceproposal.feature.settings

import ai.sync.calls.billing.SubscriptionBilling
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import kotlinx.parcelize.Parcelize
import unnamed.BaseViewModel
import unnamed.PermissionsStore
import unnamed.PriceProposalSettingsSaver
import unnamed.PriceProposalSettingsView
import unnamed.PriceProposalSettings
import unnamed.SavedStateLoader
import unnamed.SubscriptionState
import unnamed.UnitSignal
import unnamed.canEditWorkspaceObservable
import unnamed.handleCompletable
import unnamed.subscribeIoAndObserveMain
import unnamed.subscribeObservableLogged
import unnamed.subscribeSingleLogged

class PriceProposalSettingsViewModel(
    private val getSettingsUseCase: SavedStateLoader,
    private val saveSettingsUseCase: PriceProposalSettingsSaver,
    private val workspaceStateManager: PermissionsStore,
    private val subscriptionStateManager: SubscriptionBilling
) :
    BaseViewModel(), PriceProposalSettingsView {

    /**
     * This value comes from canEditWorkspaceObservable and is exposed through isLoading.
     */
    private val workspaceAccessLiveData = MutableLiveData<Boolean>()
    private val dataLiveData = MutableLiveData<PriceProposalSettingsData>()
    /**
     * This is true unless the subscription state is LIMITED. It is updated from statusChanges and
     * again in onResume.
     */
    private val canEditLiveData = MutableLiveData<Boolean>()
    private val compositeDisposableHolder = UnitSignal()

    /**
     * Both subscriptions start at construction, so the LiveData values follow their streams before
     * any view calls in. Each one is handed to addToCompositeDisposable.
     */
    init {
        subscriptionStateManager.statusChanges.subscribeObservableLogged {
            onSubscriptionChanged(it)
        }.addToCompositeDisposable()
        workspaceStateManager.canEditWorkspaceObservable.subscribeObservableLogged {
            onWorkspaceAccessChanged(it)
        }.addToCompositeDisposable()
    }

    private fun onWorkspaceAccessChanged(it: Boolean) {
        workspaceAccessLiveData.value = it
    }

    private fun onSubscriptionChanged(it: SubscriptionState) {
        // For example, LIMITED gives false, and any other state gives true.
        canEditLiveData.value = it != SubscriptionState.LIMITED
    }

    /*initial data*/
    private fun onSettingsLoaded(settings: PriceProposalSettings) {
        // Each load replaces the previous value with a fresh PriceProposalSettingsData built by
        // fromSettings.
        dataLiveData.value = PriceProposalSettingsData.fromSettings(settings)
    }

    override fun getData(): MutableLiveData<PriceProposalSettingsData> {
        return dataLiveData
    }

    override fun isSaveEnabled(): MutableLiveData<Boolean> {
        return canEditLiveData
    }

    override fun isLoading(): MutableLiveData<Boolean> {
        return workspaceAccessLiveData
    }

    private fun saveSettings(it: PriceProposalSettingsData) {
        // Each call starts its own save. handleCompletable wraps the Completable from the saver,
        // and subscribeIoAndObserveMain subscribes to it.
        saveSettingsUseCase.saveSettings(it).handleCompletable().subscribeIoAndObserveMain()
    }

    override fun showData(data: PriceProposalSettingsData) {
        saveSettings(data)
    }

    override fun getNavigator(): UnitSignal {
        return compositeDisposableHolder
    }

    override fun updateData(data: PriceProposalSettingsData) {
        saveSettings(data)
    }

    override fun close() {
        // This emits on the same UnitSignal that getNavigator returns.
        getNavigator().emit()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // savedInstanceState may be null on first creation. It is passed to loadState unchanged,
        // and the single result goes to onSettingsLoaded.
        getSettingsUseCase.loadState(savedInstanceState).subscribeSingleLogged {
            onSettingsLoaded(it)
        }.addToCompositeDisposable()
    }

    override fun onResume() {
        // This reads the current status directly instead of waiting for the next statusChanges
        // emission. It uses the same LIMITED rule as onSubscriptionChanged.
        canEditLiveData.value = subscriptionStateManager.status != SubscriptionState.LIMITED
    }


    @Parcelize
    data class PriceProposalSettingsArguments(
        val mode: PriceProposalSettingsActivity.Mode,
        val contactId: String?,
        val proposalId: String?
    ) : Parcelable {
        /**
         * This replaces the data class default, so the text begins with "Arguments(" instead of
         * the class name. An example is "Arguments(mode=FOR_WORKSPACE, contactId=null,
         * proposalId=null)".
         */
        override fun toString(): String =
            "Arguments(mode=$mode, contactId=$contactId, proposalId=$proposalId)"
    }
}
