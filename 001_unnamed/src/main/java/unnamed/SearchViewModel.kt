/*
 * Backs a contact search screen: typed queries become a list of ContactListItem2 in
 * contactsLiveData, and picking a contact's phone records search history and starts sending an
 * SMS. Queries are trimmed, debounced and deduplicated; a blank query shows recent callers, any
 * other runs a combined search. The view and permission helper are shared with the business card
 * delegate, and attachContactPicker must run before a phone is picked, since the SMS path
 * dereferences the picker with !!.
 */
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
) : BaseViewModel(), SearchContactPresenter2, ContactPhoneListener2 {
    private val saveHistoryFunction: (RecentSearchEntry) -> Completable =
        { recentSearchEntry -> searchUseCase.saveHistory(recentSearchEntry) }
    private val searchItemConverterFunction: (ListItem4) -> SearchItem? = { searchConverter.toUiItem(it) }

    private var view: ReloadableListener? = null
    private var contactPicker: RxPermissions? = null

    /**
     * Null becomes empty and whitespace is trimmed, so clearing or blanking the field falls back
     * to recent contacts.
     */
    override fun onQueryChanged(query: String?) {
        querySubject.onNext(query.orEmpty().trim())
    }

    override fun attachView(value: ReloadableListener?) {
        sendBusinessCardDelegate.view = value
        view = value
    }

    /**
     * Only notifies the view; the view and delegate references stay set.
     */
    override fun detachView() {
        view?.onSyncCompleted()
    }

    override val status: MutableLiveData<SmsStatus> = MutableLiveData()

    override fun attachContactPicker(value: RxPermissions?) {
        sendBusinessCardDelegate.permissionHelper = value
        contactPicker = value
    }

    override fun sendMessageToReceivers(receivers: List<SmsReceiver>, message: String, type: MessageType) {
        sendBusinessCardDelegate.requestPermissionThenSend(receivers, message)
    }

    /**
     * Feeds two pipelines: the uuid is saved to history right away, the contact and phone pair
     * goes to the debounced SMS path.
     */
    override fun onContactPhoneSelected(contact: ContactListItem2.Contact, phone: String) {
        selectedNameSubject.onNext(contact.contactUuid)
        selectedPhoneSubject.onNext(Pair(contact, phone))
    }

    override val contactsLiveData: MutableLiveData<List<ContactListItem2>> = MutableLiveData()
    /**
     * Declared above init, which subscribes to these subjects; initializers and init run in
     * textual order, so moving them below init would leave them null there.
     */
    private val querySubject: BehaviorSubject<String> = BehaviorSubject.create()

    private val selectedNameSubject: PublishSubject<String> = PublishSubject.create()
    private val selectedPhoneSubject: PublishSubject<Pair<ContactListItem2.Contact, String>> =
        PublishSubject.create()

    init {
        // startWith shows recent contacts at once, before any query; switchMapSingle drops an
        // in-flight search when a newer query arrives, and the last distinctUntilChanged skips
        // pushing an identical list again, such as recents reloaded for a blank query.
        addToCompositeDisposable(
                querySubject
                    .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .switchMapSingle { query ->
                        if (query.isBlank()) {
                            loadRecentContactsSingle()
                        } else {
                            searchContacts(query)
                        }
                    }
                    .startWith(loadRecentContactsSingle().toObservable())
                    .distinctUntilChanged()
                    .subscribeObservableLogged { contactsLiveData.value = it }
        )

        // Each selection is stored as a RecentSearchEntry.Contact stamped with wall-clock millis. The cast
        // to RecentSearchEntry matches saveHistoryFunction's parameter type.
        addToCompositeDisposable(
                selectedNameSubject
                    .map { contactUuid ->
                        RecentSearchEntry.Contact(
                            contactUuid,
                            System.currentTimeMillis()
                        ) as RecentSearchEntry
                    }
                    .flatMapCompletable(saveHistoryFunction)
                    .subscribeOnDefault().subscribe()
        )

        // Taps less than 200 ms apart collapse to the last one, so a double tap sends once.
        val selectedPhoneNumberSubject = selectedPhoneSubject
            .debounce(DOUBLE_TAP_MILLIS, TimeUnit.MILLISECONDS)

        // For each selection, requests the SMS permissions, takes the first combined result and
        // hands it to the delegate on the main thread; getContactPicker() throws here if no picker
        // was attached.
        addToCompositeDisposable(
            selectedPhoneNumberSubject.observeOnMainObservable()
                .flatMapSingle { (contact, selectedPhone) ->
                    getContactPicker()!!
                            .requestEachCombined(*PermissionState.smsPermissions)
                            .firstOrError()
                    .observeOnMainSingle().doOnSuccess { result ->
                        sendBusinessCardDelegate.sendSmsWithPermission(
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
     * Keeps the first element of the combined result; the converter must return a
     * SearchItem.Contact for every item, since the cast throws otherwise and fails the Single.
     * Contacts marked isDoNotShowContact are removed before mapping.
     */
    private fun searchContacts(contact: String): Single<List<ContactListItem2>> {
        return searchUseCase.searchCombinedSingle(contact, LIMIT)
            .map { pair -> pair.first }
            .map { list -> list.map(searchItemConverterFunction) }
            .map { list ->
                list.map { it as SearchItem.Contact }
                    .filter { it.isDoNotShowContact.not() }
            }
            .map { list -> mapper.toSearchResults(list) }
    }

    // Calls from the last 30 days
    fun getRecentThresholdMillis(): Long =
        System.currentTimeMillis() - 2592000000L

    /**
     * Fetches a page of up to RECENT_CONTACTS_LIMIT calls since the threshold, drops hidden
     * contacts and maps them to list items; distinct then merges repeat callers, so the list can
     * hold fewer than ten entries.
     */
    fun loadRecentContactsSingle(): Single<List<ContactListItem2>> {
        val threshold = getRecentThresholdMillis()

        return localCallRepository
            .getCallsPage(threshold, RECENT_CONTACTS_LIMIT, 0, true)
            .map { list -> list.filter { it.isDoNotShowContact.not() } }
            .map(mapper::toCallResults)
            .map { list -> list.distinct().take(RECENT_CONTACTS_LIMIT) }
    }

    fun getView(): ReloadableListener? {
        return view
    }

    fun getContactPicker(): RxPermissions? {
        return contactPicker
    }

    /**
     * The delegate is disposed after the base class finishes clearing.
     */
    override fun onCleared() {
        super.onCleared()
        sendBusinessCardDelegate.dispose()
    }

    companion object {
        private const val LIMIT = 100
        private const val RECENT_CONTACTS_LIMIT = 10
        private const val DEBOUNCE_MILLIS = 250L
        private const val DOUBLE_TAP_MILLIS = 200L
    }
}
