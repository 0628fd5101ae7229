/*
 * Backs an account screen that can show the signed-in user's name and e-mail, and that runs
 * account deletion followed by a cache clear and a navigator logout. Progress goes one way: steps
 * push booleans into loadingSubject, which is observed on the main thread and copied by
 * LoadingConsumer into the LiveData exposed as isSyncing. The navigator comes in through
 * applyFilter and has to be set before deletion completes, or the logout navigation is skipped.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.PublishSubject

class AccountViewModel2(
    private val appContext: Context,
    private val userSettings: UserSessionStorage,
    userProfileUseCase: ProfileProvider,
    private val logoutUseCase: ReportActions,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val analyticsTracker: AnalyticsTracker
) : BaseViewModel2(), AccountViewModelContract {
    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    override val account: MutableLiveData<AccountInfo?> = MutableLiveData()

    private var navigator: FragmentNavigator2? = null
    private val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Maps a profile to AccountInfo, turning a null name or e-mail into an empty string.
     */
    private object AccountMapper : Function<UserProfile, AccountInfo> {
        override fun apply(t: UserProfile): AccountInfo = t.toAccount()

        private fun UserProfile.toAccount() = AccountInfo(
            name = name.orEmpty(),
            email = email.orEmpty()
        )
    }

    init {
        // The profile is fetched only when the session reports syncing; otherwise account keeps no
        // value.
        if (userSettings.isSyncing) {
            val accountMappedObservable =
                userProfileUseCase.getProfile().map(AccountMapper)

            addToCompositeDisposable(accountMappedObservable.subscribeSingleLogged { it ->
                setAccount(
                    it
                )
            })
        }
        val lodingObservable = loadingSubject.observeOnMainObservable()
        val loadingObservable = isSyncing
        // Subscribed in init because a PublishSubject does not replay, so loading values emitted
        // later by refresh are not lost.
        addToCompositeDisposable(lodingObservable.subscribe(LoadingConsumer(loadingObservable)))
    }



    override fun refresh() {
        // Without a network the user gets a toast, and nothing is deleted or cleared.
        if (!appContext.isNetworkAvailable()) {
            appContext.showToastResource(
                R.string.text_error_no_internet
            )
            return
        }

        addToCompositeDisposable(
            (
                deleteAccountUseCase.deleteStoredAccount()
                    .doOnComplete { trackDeleteAccount() }
                    .andThen(logoutUseCase.clearCache())
                    .handleCompletable()
                    .doOnSubscribe {
                        // Loading turns on when the chain is subscribed and turns off only in the
                        // error branch or in finishLogout.
                        getLoadingSubject().onNext(true)
                    }
                    .doOnError { ex ->
                        postToMainThread {
                            getLoadingSubject().onNext(false)
                            context.showToast(
                                "Error:${ex.javaClass.simpleName}"
                            )
                        }
                    }
            ).subscribeCompletableComplete {
                finishLogout()
            }
        )
    }
    private fun setAccount(account: AccountInfo){
        this.account.value=account
    }
     private fun finishLogout(){

            getLoadingSubject().onNext(false)

            getNavigator()?.logout()

    }


    private fun trackDeleteAccount() {
        analyticsTracker.trackEvent("Delete_account")
    }



    override val isSyncing: MutableLiveData<Boolean> get() = loading

    override fun applyFilter(param: FragmentNavigator2?) {
        this.navigator = param
    }
    private fun getLoadingSubject() = loadingSubject
    fun getNavigator(): FragmentNavigator2? = navigator

    private class LoadingConsumer  (val data: MutableLiveData<Boolean>) : Consumer<Boolean>{
        override fun accept(t: Boolean) {
            data.value = t
        }
    }
    val context:Context get() = appContext
}
