package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.PublishSubject

class AccountViewModel(
    private val appContext: Context,
    private val userSettings: UserSessionStorage,
    userProfileUseCase: ProfileProvider,
    private val logoutUseCase: ReportActions,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val analyticsTracker: AnalyticsTracker
) : BaseViewModel2(), AccountViewModelContract {
    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    override val account: MutableLiveData<AccountInfo> = MutableLiveData()

    private var navigator: SettingsView? = null
    private val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Null name or email map to empty strings, so AccountInfo always has non-null values.
     */
    private object AccountMapper : Function<UserProfile, AccountInfo> {
        override fun apply(t: UserProfile): AccountInfo = t.toAccount()

        private fun UserProfile.toAccount() = AccountInfo(
            name = name.orEmpty(),
            email = email.orEmpty()
        )
    }

    /**
     * The profile is loaded only when logged in; otherwise account keeps no value.
     */
    init {
        if (userSettings.isLoggedIn()) {
            val accountMappedObservable =
                userProfileUseCase.getProfile().map(AccountMapper)

            addToCompositeDisposable(accountMappedObservable.subscribeSingle { it ->
                setAccount(
                    it
                )
            })
        }
        val lodingObservable = observeOnMainObservable(loadingSubject)
        val loadingObservable = isSyncing()
        // LoadingConsumer sets the LiveData value directly, and LiveData values must be set on the
        // main thread.
        addToCompositeDisposable(lodingObservable.subscribe(LoadingConsumer(loadingObservable)))
    }



    /**
     * Without a connection this only shows a toast. Otherwise it deletes the account, tracks it
     * and clears the cache before finishLogout.
     */
    override fun refresh() {
        if (!isNetworkAvailable(appContext)) {
            appContext.showToastWithDefaults(
                R.string.text_error_no_internet
            )
            return
        }

        addToCompositeDisposable(
            subscribeCompletableComplete(
                deleteAccountUseCase.deleteAccount()
                    .doOnComplete { trackDeleteAccount() }
                    .andThen(logoutUseCase.clearCache())
                    .handleCompletableDefault()
                    .doOnSubscribe {
                        getLoadingSubject().onNext(true)
                    }
                    .doOnError { ex ->
                        postToMainThread {
                            // Loading is reset on both the error and success paths, so the
                            // indicator never stays on; errors show only the exception class name.
                            getLoadingSubject().onNext(false)
                            context.showToastTextWithDefaults(
                                "Error:${ex.javaClass.simpleName}"
                            )
                        }
                    }
            ) {
                finishLogout()
            }
        )
    }
    private fun setAccount(account: AccountInfo){
        this.account.value=account
    }
     private fun finishLogout(){

            getLoadingSubject().onNext(false)

            // Skipped while no navigator has been given through applyFilter.
            getNavigator()?.onAccountDeleted()

    }


    private fun trackDeleteAccount() {
        // The event name is sent as is.
        analyticsTracker.trackEvent("Delete_account")
    }



    override fun isSyncing(): MutableLiveData<Boolean> {
        return loading
    }

    override fun applyFilter(param: SettingsView) {
        this.navigator = param
    }
    private fun getLoadingSubject() = loadingSubject
    fun getNavigator(): SettingsView? = navigator

    private class LoadingConsumer  (val data: MutableLiveData<Boolean>) : Consumer<Boolean>{
        override fun accept(t: Boolean) {
            data.value = t
        }
    }
    val context:Context get() = appContext
}
