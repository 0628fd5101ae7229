package unnamed

import ai.sync.calls.logging.AppLogger
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import io.reactivex.rxjava3.core.Observable
import utils.applySchedulers

class SimCardSelectionViewModel(
    val simCardManager: SimCardManager,
    val simCardPickerMapper: CardListBuilder,
    val simCardMapper: SimCardSelector,
    val simCardStorage: ItemListHolder,
    private val phoneNumberHelper: PhoneNumberHelper
) : BaseViewModel(), SimCardPickerViewModel {

    override fun onSimCardItemClick(item: SimCardItem.Card) {

    }

    private var view: SimCardPickerView? = null
    private var permissionRequester: RxPermissions? = null

    private val simCardsLiveData = MutableLiveData<SimCardListState>()

    override fun getMessageEventSignal(): UnitSignal {
        return finishEvent
    }

    override fun setView(view: SimCardPickerView?) {
        this.view = view
    }

    override fun setPermissionRequester(requester: RxPermissions?) {
        this.permissionRequester = requester
    }

    /**
     * Only a selected card is removed. The change signal still fires when nothing changed.
     */
    override fun onSimCardRemoved(simCard: SimCardItem.Card) {

        selectionState.lock.withLock {
            val id = simCard.card.id

            if (id in selectionState.selectedIds) {
                selectionState.simCardsById.remove(id)
                selectionState.selectedIds.remove(id)
            }
        }

        // The signal is emitted after the lock is released, so subscribers can take the lock
        // again.
        selectionChangedSubject.onNext(Unit)
    }

    private val messageEvent = UnitSignal()
    private val finishEvent = UnitSignal()
    // A behaviour subject keeps a request made before the io thread has subscribed below.
    private val loadRequestSubject = BehaviorSubject.create<Unit>()
    private val refreshSubject = PublishSubject.create<Unit>()
    private val hasSelectionLiveData = MutableLiveData<Boolean>()
    private val simCardsSubject = BehaviorSubject.create<SimCardListState>()

    /**
     * All interactions with this field must be synchronized via the [SelectionState.lock]
     */
    private val selectionState = SelectionState()

    private val selectionChangedSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    init {

        val disposable = simCardsSubject.observeOnMain().subscribe {
            simCardsLiveData.value = it
        }
        addToCompositeDisposable(disposable)

        // Rapid load requests are collapsed over a 200 ms window before the SIM cards are read.
        loadRequestSubject
                .debounce(200, TimeUnit.MILLISECONDS)
                .switchMapSingle { loadSimCardsSingle().map { SimCardListState(it) } }
                .doOnNext { simCardsSubject.onNext(it) }
                .observeOnMain()
                .applySchedulers()
                .toResource()
                .subscribe {
                    // Success writes simCardsLiveData directly. Loading is ignored.
                    when (it) {
                        is Resource.Error -> { storeError(it.throwable) }
                        is Resource.Success -> { simCardsLiveData.value = it.data}
                        is Resource.Loading -> {}
                    }
                }
                .also { addToCompositeDisposable(it) }

        // The first refresh (confirm) takes the current selection under the lock, re-reads the device cards and
        // stores the mapped states through simCardStorage.
        val observable = refreshSubject
            .take(1)
            .subscribeOnIo()
            .map { selectionState.getSelectedSimCards().map { it.card } }
            .flatMapSingle { selection ->
                Single.fromCallable { simCardManager.getSimCards() }
                    .map { simCardMapper.toSimCardStates(selection, it) }
                    .flatMap { Single.fromCallable { simCardStorage.setItems(it) } }
            }

        observable.applySchedulers().subscribe {
            // This emits finishEvent, because getMessageEventSignal returns it.
            getMessageEventSignal().emit()
        }.also { addToCompositeDisposable(it) }

        // hasSelection takes the lock, so this read cannot see a half-applied add or remove.
        val hasSelectedSimCards = selectionChangedSubject.map { selectionState.hasSelection() }.observeOnMain()
        addToCompositeDisposable(hasSelectedSimCards.subscribeObservableLogged { getHasSelectionLiveData().value = it })
    }

    private fun storeError(error: Throwable) {
        CrashReporter.instance.recordError(error)
        AppLogger.instance.logError("Error", "Error", error)
    }

    override fun getHasSelectionLiveData(): MutableLiveData<Boolean> {
        return hasSelectionLiveData
    }

    override fun onCreate() {
        // A load is requested on create and on every resume. The 200 ms window collapses
        // back-to-back requests.
        onResume()
    }

    override fun onResume() {
        requestPermissionThen { loadRequestSubject.onNext(Unit) }
    }

    override fun onSimCardSelected(simCard: SimCardItem.Card) {

        selectionState.lock.withLock {
            val id = simCard.card.id

            // Selecting the same id again replaces the stored card. The set keeps a single entry
            // for it.
            selectionState.simCardsById[id] = simCard
            selectionState.selectedIds.add(id)
        }

        selectionChangedSubject.onNext(Unit)
    }

    override fun onRefresh() {
        refreshSubject.onNext(Unit)
    }

    override fun getSimCardsLiveData(): MutableLiveData<SimCardListState> {
        return simCardsLiveData
    }

    /**
     * Obtains a list of sim cards, preferably from the [BehaviorSubject] if present or from the device.
     *
     * If the device is queried, the selected sim cards are stored in the selection state.
     * The result is marked with the current selection.
     */
    fun loadSimCardsSingle(): Single<List<SimCardItem>> {
        // Only a device read records the preselected cards. A cached list is returned as is. Both
        // paths are re-marked with the current selection.
        return Single.defer {
            val cached = getCachedSimCards()
            if (cached != null) {
                Single.just(cached)
            } else {
                // Device cards are ordered by slotIndex before the items are built.
                Single.fromCallable { simCardManager.getSimCards().sortedBy { it.slotIndex } }
                    .map { simCardPickerMapper.buildCards(it) }
                    .doOnSuccess { storeSelectedSimCards(it) }
            }
        }
            .map { markSelectedSimCards(it) }
    }

    /**
     * This is null until simCardsSubject has emitted at least once.
     */
    private fun getCachedSimCards() = simCardsSubject.value?.items

    class SelectionState {

        val lock = ReentrantLock()
        val simCardsById = HashMap<SimCardId, SimCardItem.Card>()
        /**
         * A LinkedHashSet keeps selection order. getSelectedSimCards returns cards in that order
         * and drops any id without an entry in simCardsById.
         */
        val selectedIds: MutableSet<SimCardId> = LinkedHashSet()

        fun getSelectedSimCards() = lock.withLock {
            selectedIds.mapNotNull { simCardsById[it] }
        }

        fun hasSelection() = lock.withLock { selectedIds.isNotEmpty() }
    }

    /**
     * Returns a copy of the passed list with the elements that were selected marked with 'selected'
     */
    fun markSelectedSimCards(simCards: List<SimCardItem>): List<SimCardItem> = selectionState.lock.withLock {
        simCards.map { simCard ->
            if (simCard is SimCardItem.Card) {
                // The flag is overwritten both ways. Cards the list marks selected but selectedIds
                // lacks become unselected. Non-Card items are passed through unchanged.
                simCard.copy(isChecked = selectionState.selectedIds.contains(simCard.card.id))
            } else {
                simCard
            }
        }
    }

    /**
     * Stores the selected sim cards of the list into the selection state
     */
    private fun storeSelectedSimCards(list: List<SimCardItem>) = selectionState.lock.withLock {
        list.filterIsInstance<SimCardItem.Card>()
            .filter { it.isChecked }
            .forEach { simCard ->
                val id = simCard.card.id
                selectionState.simCardsById[id] = simCard
                selectionState.selectedIds.add(id)
            }
    }

    /**
     * Runs [action] once the permissions are granted, requesting them first if needed.
     *
     * [action] is not executed if the permissions request is denied.
     */
    private fun requestPermissionThen(action: () -> Unit) {
        if (!simCardManager.hasPermissions()) {
            // Without a requester, action never runs when permissions are missing.
            if (permissionRequester != null) {
                val permissions = SimCardManager.getRequiredPermissions().toTypedArray()
                permissionRequester?.requestEachCombined(*permissions)?.let {
                    val disposable = it.subscribe { result ->
                        if (result.granted) {
                            simCardManager.onPermissionsGranted()
                            // onPermissionsGranted runs before action.
                            action()
                        } else if (!result.shouldShowRequestPermissionRationale) {
                            // The settings prompt shows only when the permissions are refused and may not be asked again.
                            // Otherwise nothing happens.
                            view?.showPermissionSnackbar()
                        }
                    }

                    addToCompositeDisposable(disposable)
                }
            }
        } else {
            action()
        }
    }
}

/** Success for each value, Error instead of the stream's error; Loading first. */
private fun <T : Any> Observable<T>.toResource(): Observable<Resource<T>> =
    map { Resource.success(it) }.onErrorReturn { Resource.error(it) }.startWithItem(Resource.loading())
