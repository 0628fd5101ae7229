package unnamed

import ai.sync.calls.ErrorLogger
import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

open class ContactPickerViewModel(
    private val context: Context,
    val getAllContactsUseCase: ContactsLoader,
    val searchContactsUseCase: SearchItemsProvider,
    private val contactInfoUseCase: ContactInfoUseCase,
    val createIfNotExistUseCase: CreateIfNotExistUseCase,
    val phoneNumberHelper: PhoneNumberHelper,
    val mapper: ContactPickerMapper
) : BaseViewModel(), ContactSearchView {

    override val presenter: UnitSignal = UnitSignal()

    private val listStateLiveData = MutableLiveData<ListState>()

    var view: ContactDetailsView? = null

    private val resumeSubject = PublishSubject.create<Unit>()
    val contactSelectedSubject = PublishSubject.create<ContactListItems.ContactItem>()
    private val queryInput = BehaviorSubject.create<String>()
    private val listStateSubject = BehaviorSubject.create<ListState>()

    init {
        // Identical states are dropped, so the LiveData only changes when the list state really
        // changes.
        addToCompositeDisposable(listStateSubject
            .distinctUntilChanged()
            .subscribeLogged(observeState()::setValue)
        )

        // Waits 250 ms after the last keystroke and skips repeats of the same trimmed query.
        // switchMapSingle drops a pending search when a newer query arrives, so stale results
        // never replace newer ones.
        addToCompositeDisposable(queryInput
            .debounce(LOAD_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMapSingle { query ->
                when {
                    // A blank query loads the full local list (isLocal = true); non-blank queries
                    // give search results marked non-local.
                    query.isNotBlank() -> searchContactsByQuery(query)
                        .map { list -> ListState(items = list, isLocal = false, query = query) }

                    else -> loadAllContacts().map { list ->
                        ListState(items = list, isLocal = true)
                    }
                }
            }
            .distinctUntilChanged()
            .subscribeLogged(::onSearchResult)
        )

        // switchMapSingle drops a reload still running from an earlier resume, so only the latest
        // one is shown.
        addToCompositeDisposable(resumeSubject
            .l1(200L, TimeUnit.MILLISECONDS)
            .switchMapSingle {
                loadAllContacts()
                    .map { list -> ListState(items = list, isLocal = true) }
                    .subscribeOnIo()
            }
            .distinctUntilChanged()
            .asResource()
            .observeOnMain()
            .subscribeBy(onNext = ::handleListState)
        )

        // flatMapSingle resolves every selection, even quick repeated taps, so results may arrive
        // out of order. Failures reach the handler as Resource.Error and are logged.
        addToCompositeDisposable(contactSelectedSubject
            .observeOn(Schedulers.io())
            .flatMapSingle { contact ->
                resolveContactInfo(contact)
            }
            .asResource()
            .observeOnMain()
            .subscribeBy(onNext = ::handleContactSelectionResult)
        )
    }

    override fun submitQuery(query: String?) {
        // Null becomes empty and whitespace is trimmed, so a whitespace-only query counts as blank
        // and loads all contacts.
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

    override fun observeState(): MutableLiveData<ListState> = listStateLiveData

    @MainThread
    fun showListState(listState: ListState) {
        // Both paths go through listStateSubject so the distinct filter applies to every state.
        listStateSubject.onNext(listState)
    }

    fun onSearchResult(listState: ListState) {
        listStateSubject.onNext(listState)
    }

    fun searchContactsByQuery(query: String): Single<List<ContactListItems>> {
        return searchContactsUseCase.search(query)
    }

    fun loadAllContacts(): Single<List<ContactListItems>> = getAllContactsUseCase
        .getAllContacts()
        .map(mapper::toListItems)

    fun resolveContactInfo(contact: ContactListItems.ContactItem): Single<Pair<Contact, String>> {
        // Mapping inside fromCallable turns its exceptions into a Single error instead of a throw.
        return Single.fromCallable {
            mapper.toContact(contact)
        }.flatMap { mapped ->
            createIfNotExistUseCase.execute(mapped).map {
                Pair(it, phoneNumberHelper.formatPhone(contact.phone))
            }
        }
    }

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
                // Dropped when no details view is attached.
                view?.showContact(ContactInfo2(id = contact.uuid, phone = phone))
            }
        }
    }

    private fun logError(error: Throwable) {
        CrashReporter.report(error)
        ErrorLogger.log("Error", "Error", error)
    }

    companion object {
        private const val LOAD_DELAY_MILLIS: Long = 250L
    }

}
