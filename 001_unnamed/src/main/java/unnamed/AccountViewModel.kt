/*
 * Exposes account details for a settings screen. When the session is syncing, construction fetches
 * the profile once, maps it through AccountMapper and posts it to the account LiveData, keeping
 * the subscription in the composite disposable. refreshAccount relies on the navigator stored by
 * handleAccountEvent, so it does nothing until one is set.
 */
package unnamed

import ai.sync.calls.menu.settings.account.domain.UpdateAccountNameUseCase
import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Function

internal class AccountViewModel(
    private val context: Context,
    private val userSettings: UserSessionStorage,
    userProfileUseCase: ProfileProvider,
    private val logoutUseCase: ReportActions,
    private val updateAccountNameUseCase: UpdateAccountNameUseCase,
    private val analyticsTracker: AnalyticsTracker
) : BaseViewModel(), AccountProvider {
    override val account = MutableLiveData<AccountInfo?>()

    init {
        // When the session is not syncing, account stays null because nothing is ever posted.
        if (userSettings.isSyncing) {
            val single = userProfileUseCase.getProfile()
                .map(AccountMapper)
            addToCompositeDisposable(single.subscribeSingleLogged { account.value = it })
        }
    }

    var view: FragmentNavigator2? = null
        private set

    override fun handleAccountEvent(view: FragmentNavigator2?) {
        this.view = view
    }

    override fun refreshAccount() {
        view?.openDeleteAccount()
    }

    override fun setAccountName(name: String?) {
        // Null, empty and whitespace-only names return before reaching the use case.
        if (name.isNullOrBlank()) return
        updateAccountNameUseCase.setAccountName(name)
    }

    object AccountMapper : Function<UserProfile, AccountInfo> {
        /**
         * A null name or email becomes an empty string, so AccountInfo always gets non-null text.
         */
        override fun apply(profile: UserProfile) = AccountInfo(
            name = profile.name ?: "",
            email = profile.email ?: ""
        )
    }
}
