/*
 * Drives a contact picker where the user marks contacts for one tag and then applies the changes.
 * Toggles from the UI go into a shared selection map, and each toggle fires a refresh that
 * publishes whether the map has any entries. Lists are loaded or searched, with the last
 * unfiltered list kept as a cache for local search. Every item is rewritten under the map's lock
 * to show its tag state and whether another tab may be added. When the subscription gate accepts
 * the marked contacts, all entries are saved one by one, then deselected contacts lose the tag,
 * and a close event is posted.
 */
package unnamed

import android.content.Context
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import ai.sync.calls.ErrorLogger
import ai.sync.calls.billing.ui.SubscriptionGate
import ai.sync.calls.search.base.SearchItemConverter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.Pair
import kotlin.Unit
import unnamed.ContactListItems.ContactListItem
import unnamed.ContactListItems.ContactItem as ContactResultItem
import unnamed.ContactListItems.ResultItemBuilder

class ContactPickerPresenter(
    private val context: Context,
    private val getAllContactsUseCase: ContactsLoader,
    override val searchContactsUseCase: SearchItemsProvider,
    override val contactInfoUseCase: ContactInfoUseCase,
    override val createIfNotExistUseCase: CreateIfNotExistUseCase,
    override val phoneNumberHelper: PhoneNumberHelper,
    override val mapper: ContactPickerMapper,
    private val tagsUseCase: TagRepository,
    private val searchConverter: SearchItemConverter,
    private val args: Arguments,
    private val contactCopyHandler: ContactWorkspaceCopier,
    private val analyticsTracker: AnalyticsTracker
) : ContactPickerViewModel(
    context,
    getAllContactsUseCase,
    searchContactsUseCase,
    contactInfoUseCase,
    createIfNotExistUseCase,
    phoneNumberHelper,
    mapper
), ShareContactView {

    private val resultLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Selection state shared by the toggle methods, mapContacts, saveAllTabs and removeAllTabs;
     * its lock guards reads of the selected and deselected sets.
     */
    private val contactsState = ObservableSelectionMap<ResultItemBuilder?>()
    /**
     * Holds only the latest list state whose query was null, so its items act as the cached full
     * list for loadContacts and local search.
     */
    private val listStateSubject = BehaviorSubject.create<ListState>()
    /**
     * Emitted after every toggle so the init pipeline re-reads hasEntries.
     */
    private val refreshSubject = PublishSubject.create<Unit>()
    /**
     * Set with postValue, so closing can be triggered from any thread that the Completable chains
     * finish on.
     */
    override val closeEvent = MutableLiveData<Unit>()

    init {
        // Every refresh signal posts the selection map's hasEntries result to the LiveData
        // returned by observeLimitReached.
        addToCompositeDisposable(
            refreshSubject
                .map { observeContactItem().hasEntries() }
                .distinctUntilChanged()
                .subscribeObservableLogged {
                    // Because of distinctUntilChanged, a value is written only when hasEntries
                    // flips, not on every toggle.
                    observeLimitReached().value = it
                })
    }

    override fun observeLimitReached() = resultLiveData

    /**
     * Does nothing when the gate rejects the keys; otherwise the saves run to completion before
     * the removals start, and only then is the picker closed.
     */
    override fun setLimitsRouter(limitsRouter: SubscriptionGate) {
        val contactList = observeContactItem().all.map { it.key }
        if (limitsRouter.checkContacts(contactList)) {
            addToCompositeDisposable(
                saveAllTabs()
                    .andThen(removeAllTabs())
                    .subscribeCompletableComplete { closeContactPicker() }
            )
        }
    }

    override fun observeContactItem(): ObservableSelectionMap<ResultItemBuilder?> = contactsState

    override fun onQueryChanged(query: String?) = submitQuery(query.orEmpty())

    override fun onBackRequested() = closeContactPicker()

    override fun showNavigation(navigation: ContactPickerNavigation?) = showDetails(navigation)

    override fun onContactSelected(contact: ResultItemBuilder?) {
        // A null selection is ignored; the phone is formatted before the type check, so both
        // branches pay for it even though only the list item uses it.
        contact ?: return
        val phone = phoneNumberHelper.formatNumber(contact.phoneNumber)
        when (contact) {
            is ContactListItem -> {
                view?.showContact(ContactInfo2(contact.uuid, phone))
            }
            is ContactResultItem -> {
                contactSelectedSubject.onNext(contact)
            }
        }
    }

    /**
     * defer makes the cache check run at subscription time rather than when the Single is built,
     * so a list cached later is still used.
     */
    override fun loadAllContacts(): Single<List<ContactListItems>> {
        return Single
            .defer { loadContacts() }
            .map { contacts -> mapContacts(contacts) }
    }

    override val allContactsUseCase: ContactsLoader get() = getAllContactsUseCase

    override fun searchContactsByQuery(query: String): Single<List<ContactListItems>> {
        return Single
            .defer { searchContactsFiltered(query) }
            .map { contacts -> mapContacts(contacts, query) }
    }

    override fun showListState(listState: ListState) {
        // Search results carry a query and are not cached, so the cache always reflects the
        // unfiltered list.
        if (listState.query == null) {
            listStateSubject.onNext(listState)
        }
        super.showListState(listState)
    }

    override fun openContactCard(contactUuid: String, contactItem: ResultItemBuilder) {
        contactsState.toggleUuid(contactUuid, contactItem)
        refreshSubject.onNext(Unit)
    }

    override fun openContactEditor(contactUuid: String, contactItem: ResultItemBuilder) {
        // Unlike openContactCard, the state is forced to true rather than flipped.
        contactsState.toggleWithState(contactUuid, contactItem, true)
        refreshSubject.onNext(Unit)
    }

    private fun updateDoNotShow(contactUuid: String, doNotShow: Boolean): Completable {
        // Errors are swallowed here, so a failed flag update never stops the save chain.
        return contactInfoUseCase.setNotShow(contactUuid, doNotShow).onErrorComplete()
    }

    // Filters the cached full list locally instead of searching again
    private fun searchContactsFiltered(query: String): Single<List<ContactListItems>> {
        // Without a cached list the search falls back to the parent implementation.
        getCachedList()?.let {
            return Single.fromCallable {
                // Only the two result item types are kept; anything else in the list, such as
                // headers, is dropped before the cast below. For query "12", a contact with phone
                // "1234" matches, while one with "3120" matches only if its name contains "12" in
                // any case.
                it.filter { item -> item is ContactListItem || item is ContactResultItem }
                    .filter { item ->
                        (item as ResultItemBuilder).displayName.contains(query, true) ||
                            item.phoneNumbers.any { phone -> phone.startsWith(query) }
                    }
            }
        }
        return super.searchContactsByQuery(query)
    }

    private fun loadContacts(): Single<List<ContactListItems>> {
        getCachedList()?.let {
            return Single.just(it)
        }
        // Fresh results go through ContactsMapper, that is, the shared mapper's toListItems.
        return allContactsUseCase.getAllContacts(false, true)
            .map(ContactsMapper(this))
    }

    fun getCachedList(): List<ContactListItems>? {
        return listStateSubject.value?.items
    }

    private fun closeContactPicker() {
        closeEvent.postValue(Unit)
    }

    /**
     * Requires args.tag to be non-null and every entry value to be non-null, or the double-bang
     * throws. concatMapSingle processes contacts one at a time in map order. Errors from resolving
     * the uuid or from removeTab are not swallowed, so they end the whole Completable; only the
     * tag-adding step logs and continues.
     */
    fun saveAllTabs(): Completable =
        Observable.fromIterable(observeContactItem().all.entries)
            .concatMapSingle {
                val item = it.value!!
                resolveUuidOf(item)
                    .flatMap(SaveTabThenMapFunction(this, item))
                    .flatMap(SaveTabAndTrackFunction(this))
            }.toList().ignoreElement()

    /**
     * Runs through the deselected entries in order, also requiring args.tag; each failure is
     * logged and skipped, so the Completable completes even if some removals fail.
     */
    fun removeAllTabs(): Completable =
        Observable.fromIterable(observeContactItem().deselectedItemsMap.entries)
            .concatMapSingle {
                val contactUuid = it.key
                tagsUseCase
                    .removeTagFromContact(
                        contactUuid,
                        args.tag!!
                    )
                    .doOnError(RemoveTabErrorLogger)
                    .onErrorComplete()
                    .toSingleDefault(Unit)
            }.toList().ignoreElement()

    fun mapContacts(contacts: List<ContactListItems>, query: String? = null): List<ContactListItems> {
        // The lock is held for the whole pass so that the selected and deselected sets cannot
        // change between the checks for one item.
        val lock = observeContactItem().lock
        lock.lock()
        try {
            return contacts.map { contacts ->
                if (contacts is ResultItemBuilder) {
                    val tabs = contacts.tabs.map { it.text }
                    // Starts from whether the item already has a tab titled like the tag; with no
                    // tag this is false. Hidden items start unmarked, a selection marks the item,
                    // and a deselection overrides both, so deselection wins.
                    var hasTag = args.tag?.title in tabs
                    if (contacts.isHidden) {
                        hasTag = false
                    }
                    val hasWorkspaceTab = observeContactItem().selectedUuids.contains(contacts.uuid)
                    if (hasWorkspaceTab) {
                        hasTag = true
                    }
                    val hasRemovedTab = observeContactItem().deselectedUuids.contains(contacts.uuid)
                    if (hasRemovedTab) {
                        hasTag = false
                    }

                    // With the limit on, tabs other than the chosen one may not reach three
                    val countOfTabs = contacts.tabs.size - (if (hasTag) 1 else 0)
                    val allowAddTab = !(FeatureFlags.isTabLimitEnabled() && countOfTabs >= 3)

                    val ctx = highlightName(contacts, query)
                    when (contacts) {
                        is ContactResultItem -> contacts.copy(
                            displayName = ctx,
                            alreadyWorkspaceTab = hasTag,
                            allowAddTab = allowAddTab
                        )
                        is ContactListItem -> contacts.copy(
                            displayName = ctx,
                            alreadyWorkspaceTab = hasTag,
                            allowAddTab = allowAddTab
                        )
                        else -> throw IllegalStateException()
                    }
                } else contacts
            }
        } finally {
            lock.unlock()
        }
    }

    fun highlightName(contacts: ResultItemBuilder, query: String?): Spanned =
        if (query == null) contacts.displayName
        else searchConverter.highlightName(contacts.displayName.toString(), query)

    /**
     * A search result item is first resolved to a stored contact and its uuid taken; a list item
     * already has one. Either uuid is then passed to copyContactToCurrent, whose emitted string
     * becomes the result.
     */
    fun resolveUuidOf(contactItem: ResultItemBuilder): Single<String> =
        when (contactItem) {
            is ContactResultItem -> resolveContactInfo(contactItem).map(PairToUuidFunction)
            else -> Single.just(contactItem.uuid)
        }.flatMap { contactCopyHandler.copyContactToCurrent(it) }

    /**
     * For a list item whose stored contact has the not-show attribute, clears that attribute;
     * every other case completes at once. The emitted contactId, or an empty string, is ignored by
     * SaveTabThenMapFunction, which re-emits the copied uuid instead.
     */
    fun removeTab(contactItem: ResultItemBuilder): Single<String> =
        (if (contactItem is ContactListItem) {
            contactInfoUseCase.getContact(contactItem.uuid)
                .flatMapCompletable { contact ->
                    if (contact.isAttrNotShow) {
                        updateDoNotShow(contactItem.uuid, false)
                    } else {
                        Completable.complete()
                    }
                }
        } else {
            Completable.complete()
        }).toSingle { contactItem.contactId ?: "" }

    /**
     * tag may be null for display, but saving and removing dereference it with double-bang.
     */
    data class Arguments(val tag: Tag?)

    /**
     * Keeps only the contact's uuid from the pair returned by resolveContactInfo.
     */
    private object PairToUuidFunction : Function<Pair<Contact, String>, String> {
        override fun apply(it: Pair<Contact, String>): String = it.first.uuid
    }

    private class ContactsMapper(private val model: ContactPickerPresenter) :
        Function<List<ContactItem2>, List<ContactListItems>> {
        override fun apply(it: List<ContactItem2>): List<ContactListItems> = it.toContacts()
        private fun List<ContactItem2>.toContacts() = model.mapper.toListItems(this)
    }

    /**
     * Runs removeTab for the captured item, then passes the incoming uuid through unchanged so the
     * next step tags the right contact.
     */
    private class SaveTabThenMapFunction(
        private val presenter: ContactPickerPresenter,
        private val item: ResultItemBuilder
    ) : Function<String, SingleSource<out String>> {
        override fun apply(it: String): SingleSource<out String> = it.removeTabThenMap()
        private fun String.removeTabThenMap(): SingleSource<out String> =
            presenter.removeTab(item).map { this }
    }

    /**
     * Adds the tag to the single uuid; because onErrorComplete comes first, the analytics event
     * fires once per contact even when adding the tag failed.
     */
    private class SaveTabAndTrackFunction(private val presenter: ContactPickerPresenter) :
        Function<String, SingleSource<out Unit>> {
        override fun apply(it: String): SingleSource<out Unit> = it.saveTab()
        private fun String.saveTab(): SingleSource<out Unit> =
            presenter.tagsUseCase
                .addTagToContacts(
                    listOf(this),
                    presenter.args.tag!!
                )
                .doOnError(SaveTabErrorLogger)
                .onErrorComplete()
                .toSingle {
                    presenter.analyticsTracker.trackEvent(
                        "Add_label",
                        mapOf("screen" to "contact_picker_screen")
                    )
                }
    }

    /**
     * Logs failures of addTagToContacts before the error is swallowed.
     */
    private object SaveTabErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            ErrorLogger
                .logError("Error", "Could not save tab", it)
        }
    }

    /**
     * Logs failures of removeTagFromContact before the error is swallowed.
     */
    private object RemoveTabErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            ErrorLogger
                .logError("Error", "Could not remove tab", it)
        }
    }
}
