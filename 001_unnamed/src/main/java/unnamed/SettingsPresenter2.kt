/*
 * Holds the view handed in through onStatusChanged and forwards sign-out and hide-progress calls
 * to it, the latter also logging an analytics event. The current account is published through
 * LiveData and reloaded from the host on each resume.
 */
package unnamed

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import androidx.lifecycle.MutableLiveData

class SettingsPresenter2 constructor(private val settingsUseCase: CardsHost,
                                     private val updateSettingsUseCase: UpdateSettingsUseCase,
                                     private val analyticsTracker: AnalyticsTracker
) : BaseViewModel(), AccountView {

    var view: LifecycleCallbacks2? = null
        private set
    override val accounts = MutableLiveData<SystemContactsAccount>()

    override fun onSignOutClick() {
        view?.onDetach()
    }

    override fun hideProgress() {
        view?.onResume()
        analyticsTracker.trackEvent("SETTINGS_NOT_SHOW_LIST")
    }


    override fun onStatusChanged(view: LifecycleCallbacks2) {
        this.view = view
    }


    override fun onResume() {
        accounts.value = settingsUseCase.getAccount()
    }

    override fun selectAccount(account: SystemContactsAccount) {
        // Calls updateAccount only when the chosen account differs from the stored one, but still
        // republishes it below so observers refresh.
        if (settingsUseCase.getAccount() != account) {
            updateSettingsUseCase.updateAccount(account)
        }
        accounts.value = account
    }
}
