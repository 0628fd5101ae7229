/*
 * Drives the business card screen by turning profile, settings, workspace role and subscription
 * streams into LiveData and Observables, and by routing user actions to the attached
 * SuggestedNotesView. The view is attached through handleAction, and every call into it is
 * null-safe, so actions that arrive while no view is set do nothing. All reactive wiring happens
 * once in init through addToCompositeDisposable. Three subjects carry events from the public
 * methods into those chains: dismiss feeds dismissSubject, onResume feeds resumeSubject, and
 * publishCard feeds publishSubject.
 */
package unnamed

import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.businesscard.data.Mode
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import unnamed.ProductId.FREE
import unnamed.ProductId.INDIVIDUAL_MONTHLY
import unnamed.ProductId.INDIVIDUAL_YEARLY
import unnamed.ProductId.TEAM_MONTHLY
import unnamed.ProductId.TEAM_YEARLY
import unnamed.ProductId.TRIAL

class BusinessCardViewModel(
    private val appContext: Context,
    userProfileUseCase: ProfileProvider,
    userSettings: UserSessionStorage,
    private val appSettings: SettingsRepository,
    private val logoutUseCase: ReportActions,
    private val businessCardUseCase: BusinessCardStateProvider,
    private val workspaceUseCase: WorkspaceUseCase,
    private val checkPermissionUseCase: CheckPermissionUseCase,
    private val subscriptionStateManager: SubscriptionBilling,
    private val workspaceStateManager: WorkspaceStateManager
) : BaseViewModel(), ProfileContract {
    companion object {
        fun isVersionSupported(): Boolean = "4.9.0".contains("1.8")
    }

    private val visibleLiveData = MutableLiveData<Boolean>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val subscriptionLiveData = MutableLiveData<Boolean>()

    private val nameLiveData = MutableLiveData<String>()
    private val emailLiveData = MutableLiveData<String>()

    /**
     * One-shot navigation event, fired by cancel and exposed through observeNavigation.
     */
    private val progressController = SingleLiveEvent<Unit?>()

    private val isLoadingLiveData = MutableLiveData<Boolean>()
    private val permissionLiveData = MutableLiveData<Boolean>()

    private val errorLiveData = MutableLiveData<String>()
    /**
     * Emits once per dismiss call, and the init chain looks up the active card for each emission.
     */
    private val dismissSubject = PublishSubject.create<Unit>()
    /**
     * Re-triggers the new-card-mark check on each onResume.
     */
    private val resumeSubject = BehaviorSubject.create<Unit>()
    /**
     * Carries the in-progress flag of publishCard into permissionLiveData, which observeConnected
     * exposes.
     */
    private val publishSubject = PublishSubject.create<Boolean>()

    var view: SuggestedNotesView? = null
        private set

    private fun dismissView() {
        view?.closeScreen()
    }

    private fun resetPublishFlag() {
        publishSubject.onNext(false)
    }

    /**
     * Raises the in-progress flag when clearCache is subscribed. doFinally lowers it whether the
     * call completes, fails or is disposed, and only a successful completion closes the screen.
     */
    private fun publishCard() {
        addToCompositeDisposable(logoutUseCase.clearCache()
            .doOnSubscribe { publishSubject.onNext(true) }
            .doFinally { resetPublishFlag() }
            .doOnError { publishSubject.onNext(false) }
            .subscribeCompletableComplete {
                dismissView()
            })
    }

    init {
        // The profile is observed only while a sync is under way; otherwise the name, email and
        // error LiveData never receive a value from here.
        if (userSettings.isSyncing) {
            addToCompositeDisposable(userProfileUseCase.observeProfile()
                .subscribeObservableLogged {
                    bindProfile(it)
                })
        }

        addToCompositeDisposable(publishSubject.observeOnMainObservable()
            .subscribe {
                permissionLiveData.value = it
            })

        // startWith makes the check run once at construction, before any onResume.
        // distinctUntilChanged then posts only on change: for the results true, true, false, it
        // posts true and then false.
        addToCompositeDisposable(
            resumeSubject.startWith(Observable.just(Unit))
            .map {
                Companion.isVersionSupported() && appSettings.isShowNewBusinessCardMark()
            }
            .distinctUntilChanged()
            .subscribeObservableLogged { isEnabled ->
                observeLoading().value = isEnabled
            }
        )
        // switchMapSingle drops a pending card lookup when a newer dismiss arrives, so only the
        // latest lookup reaches the view; the lookup runs on the io scheduler and its result is
        // delivered on the main thread.
        addToCompositeDisposable(
            dismissSubject
                .observeOn(Schedulers.io())
                .switchMapSingle {
                  businessCardUseCase.getActiveCard()
                }
                .observeOnMainObservable()
                .subscribe {
                    // The new-card mark is cleared on every result, but the resume chain only
                    // re-reads it on the next onResume.
                    appSettings.setShowNewBusinessCardMark(false)
                    when (it) {
                        is Some -> {
                            when (it.value.mode) {
                                Mode.PREVIEW -> view?.showEmptyState()
                                Mode.PUBLISH -> {
                                    // A published card opens its web URL only when the network is
                                    // available. A preview card, a published card while offline,
                                    // and no card all fall back to the empty state.
                                    if (appContext.isNetworkAvailable()) {
                                        view?.openUrl(it.value.getWebUrl())
                                    } else {
                                        view?.showEmptyState()
                                    }
                                }
                            }
                        }
                        is None -> view?.showEmptyState()
                    }
                }
        )
      observeVisible().value = false
    }

    override fun logout() {
        view?.showLoading()
    }

    override fun refresh() {
        view?.showConfirmDialog { publishCard() }
    }

    override fun observeError() = errorLiveData

    override fun clearErrors() = view?.invoke() ?: Unit

    override fun observeNavigation() = progressController

    override fun observeLoading() = isLoadingLiveData

    override fun observeConnected() = permissionLiveData

    override fun observeEnabled() = subscriptionLiveData

    override fun observeCount(): Observable<Int> = workspaceUseCase.getPendingInvitesCount()

    override fun observeSuccess() = loadingLiveData

    override fun observeVisible() = visibleLiveData

    override fun retry() = view?.hideLoading() ?: Unit

    override fun dismiss() = dismissSubject.onNext(Unit)

    override fun onResume() {
        resumeSubject.onNext(Unit)
        // Success reflects whether the sync app is installed, and enabled is true when caller-id
        // permissions are missing; both are re-checked on every resume.
        observeSuccess().value = SyncAiNavigator.isSyncAppInstalled(appContext)
        observeEnabled().value = !checkPermissionUseCase.isCallerIdPermissionsGranted()
    }

    override fun submit() = view?.showError() ?: Unit

    override fun cancel() = observeNavigation().setValue(Unit)

    /**
     * Stores the view that all later actions call into; passing null detaches it.
     */
    override fun handleAction(view: SuggestedNotesView?) {
        this.view = view
    }

    private fun bindProfile(userProfile: UserProfile) {
        // Null profile fields become empty strings, so observers of these three values never
        // receive null from this method.
        observeError().value = userProfile.phone ?: ""
        nameLiveData.value = userProfile.name ?: ""
        emailLiveData.value = userProfile.email ?: ""
    }

    /**
     * Owners get a header driven by subscription changes, while any other role gets a single
     * hidden state. switchMap drops the previous subscription stream when the role changes, and
     * distinctUntilChanged suppresses consecutive equal states.
     */
    override fun observeEvents(): Observable<PurchaseHeaderState> {
        return workspaceStateManager.getMyRoleObservable()
            .switchMap { memberRole ->
                if (memberRole == MemberRole.OWNER) {
                    subscriptionStateManager.subscriptionChanges
                        .map { subscriptionState ->
                            val expiresAt =
                                if (subscriptionState.endDate == -1L) "UNKNOWN" else DateFormatter.createDefaultFormatter().format(
                                    DateFormatter.fromSecondsToDate(subscriptionState.endDate)
                                )
                            // For example, a TEAM_YEARLY state with endDate -1 shows the team name
                            // with "UNKNOWN". TRIAL and FREE show the header without a date or
                            // name, and unlisted plan types hide it.
                            when (subscriptionState.planType) {
                                TRIAL -> PurchaseHeaderState(show = true, expirationDate = null, planName = null)
                                TEAM_MONTHLY, TEAM_YEARLY -> PurchaseHeaderState(
                                    show = true,
                                    expirationDate = expiresAt,
                                    planName = appContext.getString(R.string.team))
                                INDIVIDUAL_MONTHLY, INDIVIDUAL_YEARLY -> PurchaseHeaderState(
                                    show = true,
                                    expirationDate = expiresAt,
                                    planName = appContext.getString(R.string.individual))
                                FREE -> PurchaseHeaderState(show = true, expirationDate = null, planName = null)
                                else -> PurchaseHeaderState(show = false, expirationDate = null, planName = null)
                            }
                        }
                } else {
                    Observable.just(PurchaseHeaderState(show = false, expirationDate = null, planName = null))
                }
            }
            .distinctUntilChanged()
    }

    override val name: LiveData<String> get() = nameLiveData

    override val email: LiveData<String> get() = emailLiveData
}
