/*
 * Backs a contact picker screen: trimmed queries, resume events and contact taps each feed a
 * subject, and the Rx chains built in init turn them into list states or contact details. Search
 * results and resumed reloads both go into listStateSubject, which skips repeated states and maps
 * each new one into stateLiveData. A blank query loads the full contact list, and any other query
 * runs a search. A tapped contact is created if it does not exist and its phone is formatted. The
 * result goes to the current view, if there is one. Errors in any chain are logged and dropped.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

abstract class ContactPickerViewModel(
    private val context: Context,
    open val allContactsUseCase: ContactsLoader,
    open val searchContactsUseCase: SearchItemsProvider,
    open val contactInfoUseCase: ContactInfoUseCase,
    open val createIfNotExistUseCase: CreateIfNotExistUseCase,
    open val phoneNumberHelper: PhoneNumberHelper,
    open val mapper: ContactPickerMapper
) : BaseViewModel(), ContactSearchView {

    /**
     * Emitted by refresh; nothing in this class subscribes to it.
     */
    override val presenter: UnitSignal = UnitSignal()

    /** The picker's rows as its screen shows them. */
    val stateLiveData = MutableLiveData<ContactPickerState>()

    /**
     * Set by showDetails. While it is null, selections still resolve but nothing is shown.
     */
    var view: ContactDetailsView? = null

    private val resumeSubject = PublishSubject.create<Unit>()
    val contactSelectedSubject = PublishSubject.create<ContactListItems.ContactItem>()
    /**
     * A BehaviorSubject, so the latest query is kept and replayed to the search chain.
     */
    private val queryInput = BehaviorSubject.create<String>()
    /**
     * Both the search chain and the resume reload write here, so only the most recent state of
     * either one is shown.
     */
    private val listStateSubject = BehaviorSubject.create<ListState>()

    init {
        // distinctUntilChanged uses ListState data-class equality, so an identical reload does not
        // rebuild the picker state.
        addToCompositeDisposable(listStateSubject
            .distinctUntilChanged()
            .subscribeObservableLogged { stateLiveData.value = toPickerState(it) }
        )

        // Waits 250 ms after the last keystroke and skips repeats of the same trimmed query.
        // switchMapMaybe drops a pending search when a newer query arrives, so stale results
        // never replace newer ones.
        addToCompositeDisposable(queryInput
            .debounce(LOAD_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMapMaybe { query ->
                when {
                    // For example, "ann" runs a search and gives a non-local state with query
                    // "ann", while a blank query loads all contacts as a local state.
                    query.isNotBlank() -> searchContactsByQuery(query)
                        .map { list -> ListState(items = list, isLocal = false, query = query) }

                    else -> loadAllContacts().map { list ->
                        ListState(items = list, isLocal = true)
                    }
                }.doOnError(::logError).toMaybe().onErrorComplete()
            }
            .distinctUntilChanged()
            .subscribeObservableLogged(::onSearchResult)
        )

        // switchMapMaybe drops a reload still running from an earlier resume, so only the latest
        // one is shown. A failed reload is logged and skipped.
        addToCompositeDisposable(resumeSubject
            .debounce(200L, TimeUnit.MILLISECONDS)
            .switchMapMaybe {
                // The load runs through subscribeOnIo. Its items reach handleListState, which
                // passes each success to showListState.
                loadAllContacts()
                    .map { list -> ListState(items = list, isLocal = true) }
                    .subscribeOnIo()
                    .doOnError(::logError).toMaybe().onErrorComplete()
            }
            .distinctUntilChanged()
            .materializeObservable()
            .observeOnMain()
            .subscribeBy(onNext = ::handleListState)
        )

        // flatMapMaybe resolves every selection, even quick repeated taps, so results may arrive
        // out of order. Failures are logged and skipped.
        addToCompositeDisposable(contactSelectedSubject
            .observeOn(Schedulers.io())
            .flatMapMaybe { contact ->
                resolveContactInfo(contact).doOnError(::logError).toMaybe().onErrorComplete()
            }
            .materializeObservable()
            .observeOnMain()
            .subscribeBy(onNext = ::handleContactSelectionResult)
        )
    }

    override fun submitQuery(query: String) {
        // Trimming makes " ann" and "ann" the same query, so distinctUntilChanged drops the
        // repeat.
        queryInput.onNext(query.orEmpty().trim())
    }

    override fun showDetails(view: ContactDetailsView?) {
        this.view = view
    }

    override fun refresh() {
        presenter.emit()
    }

    override fun onResume() {
        resumeSubject.onNext(Unit)
    }

    /** The device-contact list's state: this picker shows its rows through stateLiveData instead. */
    override fun observeState(): LiveData<unnamed.ListState>? = null

    /**
     * Keeps only ResultItemBuilder rows, and a non-local list marks search results. The last
     * argument lists the indices of rows with alreadyWorkspaceTab: flags false, true, true give
     * [1, 2].
     */
    open fun toPickerState(list: ListState): ContactPickerState {
        val contacts = list.items.filterIsInstance<ContactListItems.ResultItemBuilder>()
        return ContactPickerState(contacts, !list.isLocal, contacts.indices.filter { contacts[it].alreadyWorkspaceTab })
    }

    @MainThread
    open fun showListState(listState: ListState) {
        // Goes through listStateSubject, so the same duplicate check applies as for search
        // results.
        listStateSubject.onNext(listState)
    }

    fun onSearchResult(listState: ListState) {
        listStateSubject.onNext(listState)
    }

    open fun searchContactsByQuery(query: String): Single<List<ContactListItems>> {
        return searchContactsUseCase.search(query)
    }

    open fun loadAllContacts(): Single<List<ContactListItems>> = allContactsUseCase
        .getAllContacts()
        .map(mapper::toListItems)

    /**
     * The mapping runs inside fromCallable, so an exception from it fails the Single. The stored
     * contact from createIfNotExistUseCase is then paired with the formatted phone of the tapped
     * item.
     */
    fun resolveContactInfo(contact: ContactListItems.ContactItem): Single<Pair<Contact, String>> {
        return Single.fromCallable {
            mapper.toContact(contact)
        }.flatMap { mapped ->
            createIfNotExistUseCase.execute(mapped).map {
                Pair(it, phoneNumberHelper.formatNumber(contact.phone))
            }
        }
    }

    /**
     * Loading items are ignored, and only Success updates the list.
     */
    private fun handleListState(resource: Resource<ListState>) {
        when (resource) {
            is Resource.Error -> logError(resource.error)
            is Resource.Success -> showListState(resource.data)
            is Resource.Loading -> Unit
        }
    }

    private fun handleContactSelectionResult(resource: Resource<Pair<Contact, String>>) {
        when (resource) {
            is Resource.Error -> logError(resource.error)
            is Resource.Loading -> Unit
            is Resource.Success -> {
                val (contact, phone) = resource.data
                // The uuid comes from the created or existing contact, not from the tapped row.
                view?.showContact(ContactInfo2(contactUuid = contact.uuid, phone = phone))
            }
        }
    }

    /**
     * Each error is sent to both CrashReporter and ErrorLogger.
     */
    private fun logError(error: Throwable) {
        CrashReporter.report(error)
        ErrorLogger.logError("Error", "Error", error)
    }

    /** The picker's rows: the full list (isLocal) or those a search for query found. */
    data class ListState(val items: List<ContactListItems>, val isLocal: Boolean, val query: String? = null)

    companion object {
        private const val LOAD_DELAY_MILLIS: Long = 250L
    }

}
