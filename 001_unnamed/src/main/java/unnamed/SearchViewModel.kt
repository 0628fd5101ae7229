package unnamed

import androidx.lifecycle.MutableLiveData
import ai.sync.calls.search.base.SearchItem
import ai.sync.calls.search.base.SearchItemConverter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SearchViewModel(
    private val searchUseCase: SearchRepository,
    searchConverter: SearchItemConverter,
    private val localCallRepository: CallRepository2,
    private val mapper: SearchResultMapper,
    private val sendBusinessCardDelegate: BusinessCardDelegate
) : BaseViewModel(), SearchContactPresenter2 {
    private val saveHistoryFunction: (History) -> Completable =
        { recentSearchEntry -> searchUseCase.saveHistory(recentSearchEntry) }
    private val searchItemConverterFunction: (Search) -> SearchItem = { searchConverter.convert(it) }

    private var view: ReloadableListener? = null
    private var contactPicker: PermissionRequester? = null

    override fun onQueryChanged(query: String?) {
        // Null becomes an empty string and whitespace is trimmed, so a whitespace-only query
        // counts as blank and loads recent contacts.
        querySubject.onNext(query.orEmpty().trim())
    }

    override fun attachView(value: ReloadableListener?) {
        sendBusinessCardDelegate.messageProvider = value
        view = value
    }

    override fun detachView() {
        view?.onSyncCompleted()
    }

    override val status: MutableLiveData<SmsStatus> = MutableLiveData()

    override fun attachContactPicker(value: PermissionRequester?) {
        sendBusinessCardDelegate.permissionHelper = value
        contactPicker = value
    }

    override fun sendMessageToReceivers(receivers: List<SmsReceiver>, message: String, type: MessageType) {
        sendBusinessCardDelegate.sendBusinessCardToReceivers(receivers, message)
    }

    /**
     * The contact uuid goes to history at once. The phone pair passes through a debounce first.
     */
    override fun onContactPhoneSelected(contact: ContactListItem2.ContactItem, phone: String) {
        selectedNameSubject.onNext(contact.contactUuid)
        selectedPhoneSubject.onNext(Pair(contact, phone))
    }

    override val contactsLiveData: MutableLiveData<List<ContactListItem2>> = MutableLiveData()
    /**
     * Property initializers run in textual order, so these subjects must stay above the init block
     * that subscribes to them. Otherwise they would still be null there.
     */
    private val querySubject: BehaviorSubject<String> = BehaviorSubject.create()

    private val selectedNameSubject: PublishSubject<String> = PublishSubject.create()
    private val selectedPhoneSubject: PublishSubject<Pair<ContactListItem2.ContactItem, String>> =
        PublishSubject.create()

    init {
        // Queries are debounced by 250 ms and repeats are dropped. A blank query loads recent
        // contacts and any other query runs a search. startWith shows recent contacts before any
        // query arrives, and the last distinctUntilChanged skips posting an identical list again.
        addToCompositeDisposable(
            subscribeObservableLogged(
                querySubject
                    .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .flatMapSingle { query ->
                        if (query.isBlank()) {
                            loadRecentContactsSingle()
                        } else {
                            searchContacts(query)
                        }
                    }
                    .startWith(loadRecentContactsSingle().toObservable())
                    .distinctUntilChanged()
            ) { contactsLiveData.value = it }
        )

        // Each selection is stored as a History.Contact stamped with wall-clock millis. The cast
        // to History matches saveHistoryFunction's parameter type.
        addToCompositeDisposable(
            subscribeOnDefaultCompletable(
                selectedNameSubject
                    .map { contactUuid ->
                        History.Contact(
                            contactUuid,
                            System.currentTimeMillis()
                        ) as History
                    }
                    .flatMapCompletable(saveHistoryFunction)
            ).subscribe()
        )

        // Taps within 200 ms of each other collapse into the last one, so a double tap triggers
        // one permission request.
        val selectedPhoneNumberSubject = selectedPhoneSubject
            .debounce(DOUBLE_TAP_MILLIS, TimeUnit.MILLISECONDS)

        // A contact picker must be attached before a phone is selected, or !! throws. Only the
        // first permission result is used, and it is handled on the main thread.
        addToCompositeDisposable(
            observeOnMainObservable(selectedPhoneNumberSubject)
                .flatMapSingle { (contact, selectedPhone) ->
                    observeOnMainSingle(
                        getContactPicker()!!
                            .request(*AppPermissions.hasCallPermission())
                            .firstOrError()
                    ).doOnSuccess { result ->
                        sendBusinessCardDelegate.processPermissionResult(
                            result,
                            contact.contactUuid,
                            contact.name.toString(),
                            selectedPhone
                        )
                    }
                }
                .subscribe()
        )
    }

    /**
     * Returns at most LIMIT results. Every converted item is cast to SearchItem.Contact, and the
     * cast throws for any other kind.
     */
    private fun searchContacts(contact: String): Single<List<ContactListItem2>> {
        return searchUseCase.search(contact, LIMIT)
            .map { pair -> pair.first }
            .map { list -> list.map(searchItemConverterFunction) }
            .map { list ->
                list.map { it as SearchItem.Contact }
                    .filter { it.isDoNotShowContact().not() }
            }
            .map { list -> mapper.toSearchResults(list) }
    }

    // Calls from the last 30 days
    fun getRecentThresholdMillis(): Long =
        System.currentTimeMillis() - 2592000000L

    /**
     * Up to RECENT_CONTACTS_LIMIT calls are fetched. Filtering and distinct can remove entries, so
     * fewer than 10 may be returned.
     */
    fun loadRecentContactsSingle(): Single<List<ContactListItem2>> {
        val threshold = getRecentThresholdMillis()

        return localCallRepository
            .getRecentCalls(threshold, RECENT_CONTACTS_LIMIT, 0, true)
            .map { list -> list.filter { it.isDoNotShowContact().not() } }
            .map(mapper::toCallResults)
            .map { list -> list.distinct().take(RECENT_CONTACTS_LIMIT) }
    }

    fun getView(): ReloadableListener? {
        return view
    }

    fun getContactPicker(): PermissionRequester? {
        return contactPicker
    }

    override fun onCleared() {
        super.onCleared()
        sendBusinessCardDelegate.onCleared()
    }

    companion object {
        private const val LIMIT = 100
        private const val RECENT_CONTACTS_LIMIT = 10
        private const val DEBOUNCE_MILLIS = 250L
        private const val DOUBLE_TAP_MILLIS = 200L
    }
}
