/*
 * Drives a business-card preview screen by feeding RxJava streams into LiveData fields and
 * UnitSignal events. On creation it loads the active workspace's card into stateSubject. Each
 * onDismiss or onRetry call then pushes publishSubject, which takes the cached card. If the card
 * is ready, it calls createUseCase.loadCard with loading and error reporting; otherwise it yields
 * a NotReadyForPublishing error. Results are handled on the main thread. A success passes the
 * card's mode to the registered ModeListener, and the not-ready error fires the retry and error
 * signals. Every subscription is registered through addToCompositeDisposable.
 */
package unnamed

import ai.sync.calls.businesscard.feature.preview.NotReadyForPublishing
import ai.sync.calls.ErrorLogger
import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class BusinessCardPreviewViewModel(
    internal val context: Context,
    getUseCase: BusinessCardStateProvider,
    private val createUseCase: BusinessCardManager,
    private val assistantMessageUseCase: AssistantMessageUseCase,
    private val permissionUseCase: CallPermissionChecker,
    private val workspaceManager: WorkspacePrefs
) : BaseViewModel(), ContactActionsContract {

    /**
     * Set through setListener and null until then; while it is null, a successful publish result
     * reaches no one.
     */
    internal var view: ModeListener? = null

    private val loadingState = MutableLiveData<Boolean>()
    private val publishedState = MutableLiveData<Boolean>()

    private val closeEvent = UnitSignal()
    private val shareEvent = UnitSignal()
    private val errorEvent = UnitSignal()
    private val retryEvent = UnitSignal()

    private val loadingSubject = PublishSubject.create<Boolean>()
    private val closeSubject = PublishSubject.create<Unit>()
    private val errorSubject = PublishSubject.create<Unit>()
    private val publishSubject = PublishSubject.create<Unit>()

    private val stateSubject = BehaviorSubject.create<BusinessCard>()

    /**
     * distinctUntilChanged drops repeated connectivity values, and publish().refCount() lets
     * subscribers share one upstream subscription.
     */
    private val stateObservable = isOnlineObservable(context).distinctUntilChanged().publish().refCount()

    init {
        stateObservable.subscribe { NetworkStateLogger.logConnected(it) }.addToCompositeDisposable()

        // Loading flags reach loadingState on the main thread, and the contract exposes
        // loadingState as isError.
        loadingSubject.observeOnMainObservable().subscribe(
            LoadingStateSetter(loadingState)::setLoading
        ).addToCompositeDisposable()
        closeSubject.observeOnMainObservable().subscribe { closeEvent.emit() }.addToCompositeDisposable()
        // errorSubject is fed by applyLoadingState when a publish load fails while offline, and it
        // surfaces as shareEvent, the quaternaryAction.
        errorSubject.observeOnMainObservable().subscribe { shareEvent.emit() }.addToCompositeDisposable()

        // Runs once at creation. The active workspace id goes through BusinessCardLoader to
        // getUseCase.getCard on the default scheduler, and the result arrives on main in
        // onCardResult.
        workspaceManager.activeWorkspaceIdSingle()
            .flatMap(BusinessCardLoader(getUseCase))
            .subscribeOnDefaultSingle()
            .observeOnMainSingle()
            .subscribeBy(
                onSuccess = ::onCardResult
            ).addToCompositeDisposable()


        publishSubject
            .switchMapSingle { stateSubject.take(1).firstOrError() }
            .switchMapSingle { card ->

                if (card.isReadyForPublish()) {
                    // materializeSingle turns the outcome into a Resource, the same type the
                    // not-ready branch emits, so one when handles both branches.
                    createUseCase.loadCard(card.workspaceId)
                        .doOnSuccess(PublishResultLogger(this))
                        .applyLoadingState()
                        .materializeSingle()
                } else {
                    Single.just(
                        Resource.Error(
                            NotReadyForPublishing
                        )
                    )
                }

            }.observeOnMainObservable().subscribe { res ->
                when (res) {
                    is Resource.Error -> {
                        // Only NotReadyForPublishing triggers signals here; applyLoadingState has
                        // already reacted to load failures.
                        when (res.data) {
                            NotReadyForPublishing -> {
                                retryEvent.emit()
                                errorEvent.emit()
                            }
                            else -> {}
                        }

                    }
                    is Resource.Success -> {
                        // If get() returns null, the listener is not notified.
                        res.data.get()?.run {
                            view?.onModeChanged(mode)
                        }
                    }
                    else -> {}
                }
            }.addToCompositeDisposable()
    }

    /**
     * For Some, the card is cached for publishing, and isLoading (publishedState) is set to its
     * readiness. For NoneValue, errorEvent (primaryAction) fires.
     */
    private fun onCardResult(card: Maybe2<BusinessCard>) {
        when (card) {
            is Some -> {
                stateSubject.onNext(card.value)
                isLoading.value = card.value.isReadyForPublish()
            }
            NoneValue -> errorEvent.emit()
        }
    }

    /**
     * Sets loading to true on subscribe and to false on success or error. On error it chooses by
     * connectivity: with the network up it fires closeSubject (closeEvent); offline it fires
     * errorSubject (shareEvent).
     */
    private fun <T : Any> Single<T>.applyLoadingState() = doOnSubscribe { loadingSubject.onNext(true) }
        .doOnSuccess { loadingSubject.onNext(false) }
        .doOnError {
            loadingSubject.onNext(false)
            if (context.isNetworkAvailable()) {
                closeSubject.onNext(Unit)
            } else {
                errorSubject.onNext(Unit)
            }
        }

    /**
     * Retry and dismiss both request the same publish attempt.
     */
    override fun onRetry() {
        onDismiss()
    }

    override fun onDismiss() {
        publishSubject.onNext(Unit)
    }

    override fun setListener(listener: ModeListener?) {
        view = listener
    }

    /**
     * The contract members map to these fields: isLoading→publishedState, isError→loadingState,
     * primaryAction→errorEvent, secondaryAction→retryEvent, tertiary→closeEvent,
     * quaternary→shareEvent.
     */
    override val isLoading: MutableLiveData<Boolean> get() = publishedState

    override val isError: MutableLiveData<Boolean> get() = loadingState

    override val primaryAction: UnitSignal get() = errorEvent

    override val secondaryAction: UnitSignal get() = retryEvent

    override fun getTertiaryAction(): UnitSignal = closeEvent

    override val quaternaryAction: UnitSignal get() = shareEvent


    object NetworkStateLogger {
        fun logConnected(connected: Boolean) {
            ErrorLogger.logInfo("Network", "Is connected: $connected")
        }
    }

    class LoadingStateSetter(private val loadingState: MutableLiveData<Boolean>) {
        fun setLoading(loading: Boolean) {
            loadingState.value = loading
        }
    }

    /**
     * Adapts getUseCase.getCard to an Rx Function so the workspace id can be passed to flatMap.
     */
    class BusinessCardLoader(private val cardProvider: BusinessCardStateProvider) :
        Function<String, SingleSource<out Maybe2<BusinessCard>>> {
        fun loadCard(it: String) = cardProvider.getCard(it)

        override fun apply(it: String) = loadCard(it)
    }

    /**
     * Runs after a successful publish load. It logs the result, and if assistant messages are
     * disabled and SMS permission is granted, it enables them.
     */
    class PublishResultLogger(val vm: BusinessCardPreviewViewModel) : Consumer<Maybe2<BusinessCard>> {

        fun logResult(it: Maybe2<BusinessCard>) {
            ErrorLogger.logInfo("BC", "publish RESULT: $it")

            if (!vm.assistantMessageUseCase.isEnabled()) {
                if (vm.permissionUseCase.hasSmsPermission()) {
                    vm.assistantMessageUseCase.enable()
                }
            }
        }

        override fun accept(it: Maybe2<BusinessCard>) {
            logResult(it)
        }

    }

}
