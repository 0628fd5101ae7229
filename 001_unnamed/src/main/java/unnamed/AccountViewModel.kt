package unnamed

import ai.sync.calls.menu.settings.account.domain.UpdateAccountNameUseCase
import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Function

internal class AccountViewModel(
    private val context: Context,
    private val userSettings: UserSettings,
    userProfileUseCase: UserProfile2,
    private val logoutUseCase: LogoutUseCase,
    private val updateAccountNameUseCase: UpdateAccountNameUseCase,
    private val analyticsTracker: AnalyticsTracker
) : BaseViewModel(), AccountContract.AccountViewModel {
    private val account = MutableLiveData<AccountInfo>()

    init {
        // The profile is loaded only while syncing; otherwise account never gets a value.
        if (userSettings.isSyncing()) {
            val single = userProfileUseCase.getProfile()
                .map(AccountMapper)
            // The subscription is disposed with the view model's composite disposable.
            addToCompositeDisposable(single.subscribeSingle { account.value = it })
        }
    }

    override fun getAccount() = account

    /**
     * Only the latest view from handleAccountEvent is kept.
     */
    var view: AccountContract.AccountView? = null
        private set

    override fun handleAccountEvent(view: AccountContract.AccountView) {
        this.view = view
    }

    override fun refreshAccount() {
        // With no view attached yet this does nothing.
        view?.onCreate()
    }

    override fun setAccountName(name: String) {
        // Empty or whitespace-only names are ignored and never sent.
        if (name.isBlank()) return
        updateAccountNameUseCase.setAccountName(name)
    }

    object AccountMapper : Function<UserProfile, AccountInfo> {
        /**
         * A null name or email becomes an empty string, so AccountInfo always has non-null fields.
         */
        override fun apply(profile: UserProfile) = AccountInfo(
            name = profile.name ?: "",
            email = profile.email ?: ""
        )
    }
}
