/*
 * Backs a dialpad screen by turning typed text into a contact list and typed or picked numbers
 * into call actions. Search text flows through the query subject, is debounced and mapped either
 * to recent calls or to a contact search, then reaches contactsLiveData on the main thread. Number
 * changes flow through callRelay and end either in a call request on the attached view or in the
 * number LiveData. All subscriptions are made in init and added to the composite disposable, and a
 * shared StringHolder value is swapped in at construction and restored in onCleared.
 */
package ai.sync.calls.dialer.feature.dialpad

import ai.sync.calls.ErrorLogger
import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.TimeUnit
import unnamed.BaseViewModel
import unnamed.CallHistoryLoader
import unnamed.CallNameProvider
import unnamed.Contact3
import unnamed.ContactItemMapper5
import unnamed.ContactPhoneActions
import unnamed.ContactSelectorSearch
import unnamed.DialpadPresenter
import unnamed.EventTracker2
import unnamed.FeatureFlags
import unnamed.LocalCall
import unnamed.PhoneNumberHelper
import unnamed.PublicSuffixHelper
import unnamed.SearchHistorySaver
import unnamed.StringHolder
import unnamed.UnitSignal
import unnamed.observeOnMainObservable
import unnamed.subscribeOnDefault
import unnamed.subscribeOnDefaultSingle

class DialpadViewModel(
    private val context: Context,
    private val searchContactUseCase: ContactSelectorSearch,
    private val getCallsUseCase: CallHistoryLoader,
    private val saveSearchHistoryUseCase: SearchHistorySaver,
    private val getLastPhoneNumberUseCase: CallNameProvider,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val contactMapper: ContactItemMapper5,
    private val searchConfig: StringHolder,
    private val analyticsTracker: EventTracker2,
    private val args: DialpadFragment.Args?
) : BaseViewModel(), DialpadPresenter {

    companion object {
        /**
         * Evaluated once when the companion is first used, so a later change to callsModeEnabled
         * does not change the color.
         */
        private val accentColor = if (FeatureFlags.callsModeEnabled) "#05a1fc" else "#6c20e4"
    }

    private val query = BehaviorSubject.create<String>()
    override val finishEvent = UnitSignal()
    override val number = MutableLiveData<String>()
    /**
     * Every call through view is a no-op while no view is attached.
     */
    private var view: ContactPhoneActions? = null
    private val callRelay = PublishSubject.create<String>()
    private val addToContactRelay = PublishSubject.create<String>()
    private val addPhoneRelay = PublishSubject.create<String>()
    /**
     * This initializer runs before init, so it captures the holder's previous value before init
     * overwrites it; onCleared puts it back.
     */
    private val searchSessionId: String? = searchConfig.value
    override val contactsLiveData = MutableLiveData<List<Contact3>>()

    init {
        searchConfig.value = accentColor
        // A number passed in the arguments prefills the dialpad before any input.
        if (args?.number != null) {
            number.value = args.number
        }

        // The 200 ms debounce and distinctUntilChanged drop intermediate keystrokes, and
        // switchMapSingle discards a still-running search once a newer query arrives.
        val searchContacts = query
            .debounce(200, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMapSingle { searchQuery ->
                val previousQuery = searchQuery.trim()
                // The trimmed text is passed through stripNonDigits; if nothing is left, recent
                // calls are shown instead of a search, but the pair still carries the trimmed raw
                // query.
                val clearedQuery = PublicSuffixHelper.stripNonDigits(previousQuery)

                if (clearedQuery.isBlank()) {
                    getRecentContactsFor()
                        .map(ContactsWithQueryMapper(searchQuery))
                } else {
                    searchContactsFor(clearedQuery, searchQuery)
                        .map(ContactsWithQueryMapper(searchQuery))
                }
            }

        // startWith shows recent contacts, paired with an empty query, before anything is typed.
        // An error reaching onErrorReturn emits one empty list and then ends this stream.
        val searchDisposable = searchContacts
            .startWith(loadRecentContacts().map(EmptyQueryMapper).toObservable())
            .mergeWith(addToContactRelay.map(ToEmptyContactsPair))
            .map(AddNewContactIfEmpty)
            .distinctUntilChanged()
            .onErrorReturn(EmptyListOnError)
            .observeOnMainObservable()
            .subscribeBy(onNext = { givenContacts -> publishContacts(givenContacts) })
        addToCompositeDisposable(searchDisposable)

        // onErrorComplete keeps one failed history save from terminating the relay, so later
        // selections are still saved.
        val addContactToSearchHistory = addPhoneRelay
            .flatMapCompletable { uuid -> saveSearchHistoryUseCase.addToHistory(uuid).onErrorComplete() }
            .subscribeOnDefault()
            .subscribe()
        addToCompositeDisposable(addContactToSearchHistory)

        // Typed numbers also wait 200 ms of quiet, and a newer number replaces a pending
        // last-number lookup.
        val searchNumberDisposable = callRelay
            .debounce(200, TimeUnit.MILLISECONDS)
            .switchMapSingle { number ->
                getNumberForCall(number)
            }
            .filter(NonBlankPredicate)
            .observeOnMainObservable()
            .subscribeBy { (numberToCall, callImmediately) ->
                if (callImmediately) {
                    analyticsTracker.trackEvent("CALL_FROM_DIALER")
                    view?.onPhoneNumberEntered(numberToCall)
                } else {
                    this@DialpadViewModel.number.value = numberToCall
                }
            }
        addToCompositeDisposable(searchNumberDisposable)
    }

    private fun publishContacts(givenContacts: List<Contact3>) {
        contactsLiveData.value = givenContacts
    }

    private fun emptyContactsOnError(throwable: Throwable) = emptyList<Contact3>()

    private fun getRecentContactsFor(): Single<List<Contact3>> {
        return loadRecentContacts()
    }

    private fun emptyContactsOnErrorSingle(throwable: Throwable) = emptyList<Contact3>()

    private fun searchContactsFor(clearedQuery: String, searchQuery: String) =
        searchContacts(clearedQuery, searchQuery)

    // A blank input falls back to the last phone number, which is only filled in, not called
    private fun getNumberForCall(number: String): Single<Pair<String, Boolean>> {
        return if (number.isNotBlank()) {
            Single.just(number to true)
        } else {
            return getLastPhoneNumberUseCase
                .loadTitle()
                .map(PairWithFalseFlag)
                .subscribeOnDefaultSingle()
        }
    }

    /**
     * Recent calls are requested ten at a time, mapped to contact items, capped at ten and headed
     * by a section header; a load failure yields an empty list with no header.
     */
    private fun loadRecentContacts(): Single<List<Contact3>> =
        getCallsUseCase
            .loadCalls(amount = 10)
            .map(ContactMapper(contactMapper))
            .map(LimitToTen)
            .map(PrependSectionHeader)
            .onErrorReturn(::emptyContactsOnErrorSingle)
            .subscribeOnDefaultSingle()

    override fun onPhoneNumberChanged(number: String) {
        callRelay.onNext(number)
    }

    private fun getContactMapper() = contactMapper

    override fun onSecretCode(secretCode: String) {
        view?.onSecretCodeEntered(secretCode)
    }

    /**
     * Only emits finishEvent; the subscriptions made in init are not touched here.
     */
    override fun clearDisposables() {
        finishEvent.emit()
    }

    override fun setView(view: ContactPhoneActions?) {
        this.view = view
    }

    /**
     * Forwards to the view's onPhoneNumberRemoved; onCallNumber reaches the view through this same
     * path.
     */
    override fun dialNumber(number: String) {
        view?.onPhoneNumberRemoved(number)
    }

    override fun onCallNumber(number: String) {
        dialNumber(number)
    }

    override fun onQueryChanged(contactsSearchQuery: String) {
        query.onNext(contactsSearchQuery)
    }

    /**
     * The search runs on cleanQuery, failures are logged with that query and turned into an empty
     * list, so the outer search stream never sees an error from here.
     */
    fun searchContacts(cleanQuery: String, query: String): Single<List<Contact3>> {
        return searchContactUseCase.search(cleanQuery)
            .map(getContactMapper()::mapSearchResults)
            .doOnError(LogSearchError(cleanQuery))
            .onErrorReturn(::emptyContactsOnError)
            .subscribeOnDefaultSingle()
    }

    /**
     * Records the selected contact in search history and passes the chosen number on for calling
     */
    override fun onPhoneSelected(contact: Contact3.ContactItem, number: String) {
        addPhoneRelay.onNext(contact.uuid)
        // Going through callRelay means the selected number is debounced like typed input and,
        // being non-blank, is called rather than just filled in.
        onPhoneNumberChanged(number)
    }

    override fun onAddToContact(uuid: String, number: String) {
        ErrorLogger.instance.logDebug("Dialpad", "onAddToContact: $uuid :: $number")
        view?.onContactPhoneChosen(uuid, number)
    }

    override fun onCleared() {
        ErrorLogger.instance.logDebug("Dialpad", "onCleared")
        super.onCleared()
        // Restores the value captured in searchSessionId, undoing the accent color set in init.
        searchConfig.value = searchSessionId
    }

    object NonBlankPredicate : Predicate<Pair<String, Boolean>> {
        override fun test(numberPair: Pair<String, Boolean>) = numberPair.first.isNotBlank()
    }


    /**
     * Emits an empty list with the given query, so AddNewContactIfEmpty turns it into a single
     * add-contact entry whenever that query is non-blank.
     */
    object ToEmptyContactsPair : Function<String, Pair<List<Contact3>, String>> {
        override fun apply(query: String) = emptyList<Contact3>() to query
    }

    /**
     * Example: results [] with query "555" become [AddNewContact("555")]; results [] with query ""
     * stay empty; any non-empty result list passes through unchanged.
     */
    object AddNewContactIfEmpty : Function<Pair<List<Contact3>, String>, List<Contact3>> {
        override fun apply(contactsAndQuery: Pair<List<Contact3>, String>): List<Contact3> =
            with(contactsAndQuery) {
                val query = contactsAndQuery.second
                if (query.isNotBlank() && first.isEmpty()) {
                    listOf(Contact3.AddNewContact(query))
                } else {
                    first
                }
            }
    }

    object EmptyListOnError : Function<Throwable, List<Contact3>> {
        override fun apply(throwable: Throwable): List<Contact3> {
            return emptyList()
        }
    }

    /**
     * The query is trimmed here, so input of only spaces pairs with "" and never produces an
     * add-contact entry.
     */
    class ContactsWithQueryMapper(private val query: String) :
        Function<List<Contact3>, Pair<List<Contact3>, String>> {
        override fun apply(contacts: List<Contact3>): Pair<List<Contact3>, String> {
            return contacts to query.trim()
        }
    }

    object EmptyQueryMapper : Function<List<Contact3>, Pair<List<Contact3>, String>> {
        override fun apply(contacts: List<Contact3>) = contacts to ""
    }

    class ContactMapper(private val mapper: ContactItemMapper5) :
        Function<List<LocalCall>, List<Contact3>> {
        override fun apply(calls: List<LocalCall>): List<Contact3> {
            return mapper.mapCalls(calls)
        }
    }

    /**
     * Caps the mapped list at ten items even if mapCalls returns more entries than the calls it
     * was given.
     */
    object LimitToTen : Function<List<Contact3>, List<Contact3>> {
        override fun apply(items: List<Contact3>): List<Contact3> {
            return items.toList().take(10)
        }
    }

    /**
     * The header is added only when there is at least one item, so an empty recent list stays
     * empty.
     */
    object PrependSectionHeader : Function<List<Contact3>, List<Contact3>> {
        override fun apply(items: List<Contact3>): List<Contact3> {
            return if (items.isNotEmpty()) {
                listOf(Contact3.SectionHeader) + items
            } else {
                items
            }
        }
    }

    /**
     * The false flag marks the value as a fallback to fill in, not a number to call.
     */
    object PairWithFalseFlag : Function<String, Pair<String, Boolean>> {
        override fun apply(name: String) = name to false
    }

    class LogSearchError(private val query: String) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(throwable: Throwable) {
            SentryLogcatAdapter.e("Dialpad", "searchContacts: $query", throwable)
        }
    }

}
