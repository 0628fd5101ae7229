/*
 * Keeps one shared, cached copy of the device's address-book contacts and serves reads, searches
 * and imports from it. The cache is contactsSubject, which replays the last ContactsList.
 * grantedSubject is true while a load started by startLoading runs and false otherwise, and
 * loadError keeps that load's failure. fetchDeviceContacts sits behind every cached read: it
 * returns the cached list, or waits out a running load, starts one if needed and waits for its
 * list or error. matchPhoneNumbers, getContactByPhone, getContactInfo and getContactsImmediately
 * read the device contacts directly, bypassing the cache, and imports go to InsertContactUseCase.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import ai.sync.calls.phonebook.InsertContactUseCase
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.Pair
import kotlin.io.use
import kotlin.text.isBlank
import unnamed.DeviceContacts.Contact
import android.provider.ContactsContract

class DeviceContactsRepository(
    private val context: Context,
    private val contentResolver: ContentResolver,
    private val insertContactUseCase: InsertContactUseCase,
    private val levenshteinDelegate: DeviceContactSearchMatcher,
    private val deviceContactMapper: DeviceContactMapper,
    private val deviceContactMapperMultithreaded: DeviceContactsLoader,
    private val executor: ExecutorProvider2,
    private val phoneNumberHelper: PhoneNumberHelper
) : ContactRepository2 {

    /**
     * Replays the last loaded list to each new subscriber; it holds no value until the first load
     * or deleteAllContacts pushes one.
     */
    private val contactsSubject = BehaviorSubject.create<ContactsList>()
    /**
     * True from the start of startLoading until its subscriber gets a list or an error;
     * fetchDeviceContacts waits for it to be false, so concurrent callers share one load instead
     * of each starting their own.
     */
    private val grantedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Written in onError of the load and read by the waiting chain in fetchDeviceContacts. It is
     * reset to null at each load start, so an earlier failure is not reported for a new load.
     */
    @Volatile
    private var loadError: Throwable? = null

    /**
     * Collects the free-text fields searched by searchContactsWithLimit; null lists count as empty
     * and blank strings are dropped before the substring or fuzzy checks.
     */
    private fun DeviceContact.buildSearchTerms(): List<String> =
        sequenceOf(
            name,
            organization.orEmpty(),
            nickname.orEmpty()
        )
            .plus(emails ?: emptyList())
            .plus(addresses ?: emptyList())
            .plus(websites ?: emptyList())
            .filterNot { it.isBlank() }
            .toList()

    private fun hasContactsPermission(): Boolean = DeviceContacts.hasReadPermission(context)

    /**
     * The flag goes true before the read starts and back to false only after contactsSubject has
     * the new list, so a waiter that sees false with no cached list knows the load failed.
     */
    private fun startLoading(fallbackToCache: Boolean) {
        AppLogger.debug(TAG, "loadContacts")
        loadError = null
        grantedSubject.onNext(true)

        val startToLoadContact = System.currentTimeMillis()
        DeviceContacts
            .readAllContacts(context, true)
            .doOnSuccess { AppLogger.debug("CONTACTS", "loadContacts: READ : time: ${elapsedSince(startToLoadContact)}") }
            .flatMap { deviceContactMapperMultithreaded.mapAll(it) }
            .doOnSuccess { AppLogger.debug("CONTACTS", "loadContacts: READ + MAP : time : ${elapsedSince(startToLoadContact)}") }
            .onErrorResumeNext { error ->
                if (fallbackToCache) {
                    // With fallback, a failed read hands back the cached list, so a reload error
                    // keeps the old contacts and ends in onNext, not onError; with no cache the
                    // error is passed on.
                    contactsSubject.value?.let { Single.just(it.contacts) } ?: Single.error(error)
                } else {
                    Single.error(error)
                }
            }
            .toObservable()
            .subscribe(object : Observer<List<DeviceContact>> {
                override fun onComplete() {
                    AppLogger.info(TAG, "Contacts loaded")
                }

                // The disposable is not kept, so a started load runs until the read finishes.
                override fun onSubscribe(d: Disposable) {
                }

                // Permission is checked again so the list records whether it was read with
                // contacts access; fetchDeviceContacts uses that flag to reload once access is
                // granted.
                override fun onNext(contactList: List<DeviceContact>) {
                    contactsSubject.onNext(ContactsList(contactList, hasContactsPermission()))
                    grantedSubject.onNext(false)
                }

                // The cached list is left as it was; only loadError and the flag change, which
                // lets the failure branch in fetchDeviceContacts fail waiters when no list is
                // cached.
                override fun onError(e: Throwable) {
                    AppLogger.error(TAG, "loadContacts Error", e)
                    CrashReporter.record(e)
                    loadError = e
                    grantedSubject.onNext(false)
                }
            })
    }

    /**
     * Returns null for a blank number or any lookup exception, so one bad number cannot fail a
     * whole batch in readContactsByPhoneNumbers.
     */
    private fun getContactByPhone2(phone: String): Contact? {
        if (phone.isBlank()) return null
        return try {
            return DeviceContacts
                .getContactByPhone(context, phone)
        } catch (isLookUpError: Exception) {
            AppLogger.error("Error", "Got error while getContactByPhone", isLookUpError)
            null
        }
    }

    /**
     * Takes the first contact in list order with any number that phoneNumberHelper treats as the
     * same, so when two contacts share a number the earlier one wins.
     */
    private fun findContactInList(phone: String, contacts: List<DeviceContact>): DeviceContact? =
        contacts.firstOrNull { contact ->
            contact.phoneNumbers.any { phoneNumber -> phoneNumberHelper.isSamePhoneNumber(phone, phoneNumber) }
        }

    private fun findContactByPhoneOptional(phone: String): Optional<FullDeviceContact> =
        if (phone.isBlank()) {
            EmptyOptional
        } else {
            getContactByPhone2(phone)
                ?.let { contact -> Some(deviceContactMapper.map(contact)) }
                ?: EmptyOptional
        }

    private fun readContact(cursor: Cursor): Contact4Result =
        Contact4Result(
            cursor.getLong("_id", 0L),
            cursor.getStringOr("data1", ""),
            cursor.getStringOrNull("lookup"),
            cursor.getStringOrNull("display_name"),
            cursor.getStringOrNull("photo_uri")
        )

    /**
     * Only the first row of the PhoneLookup query is used; a null cursor or no row gives an empty
     * Contact4Result. use closes the cursor on both paths, including the early return.
     */
    private fun queryContactByPhone(phoneNumber: String): Contact4Result {
        val uri: Uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
        // The projection omits data1, so readContact relies on getStringOr's default for that column.
        contentResolver.query(uri, arrayOf("display_name", "lookup", "_id", "photo_uri"), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return readContact(cursor)
                }
            }
        return Contact4Result()
    }

    private fun fetchDeviceContacts(
        reload: Boolean = false,
        fallbackToCache: Boolean = true
    ): Single<List<DeviceContact>> =
        Single.defer {
            // A cached list read before the contacts permission was granted is reloaded once it is granted
            val forceReload = reload || contactsSubject.value.let { cached ->
                cached != null && !cached.isContactsGranted && hasContactsPermission()
            }
            AppLogger.debug(TAG, "getDeviceContacts: START")
            // Fast path: no reload is needed and no load runs, so the cached list is returned at
            // once; with no cache yet it falls through to the waiting path.
            if (!forceReload && grantedSubject.value == false) {
                val contactsList = contactsSubject.value
                AppLogger.debug(TAG, "getDeviceContacts: Loaded from cache")
                if (contactsList != null) {
                    return@defer Single.just(contactsList.contacts)
                }
            }
            // grantedSubject replays its value, so an idle repository passes at once while a
            // running load is waited out; take(1) makes the rest run only once.
            grantedSubject
                .distinctUntilChanged()
                .filter { !it }
                .take(1)
                .switchMap {
                    // The load starts only after any earlier load has ended, so two loads never
                    // overlap through this path. Example: first call with no cache; startLoading
                    // runs, contactsSubject has no value yet, and the chain waits for its first
                    // list.
                    if (forceReload || contactsSubject.value == null) {
                        AppLogger.debug(TAG, "getDeviceContacts: Start loading ... reload - $reload")
                        startLoading(fallbackToCache)
                    }
                    // Example: the first load fails with no cache; onError stores loadError and
                    // then sets the flag false, so the failed branch emits that error and
                    // singleOrError fails the caller.
                    AppLogger.debug(TAG, "getDeviceContacts: Waiting for contacts")
                    // On a forced reload with permission, lists read without access are skipped;
                    // otherwise the first value of contactsSubject is taken, and that can be the
                    // replayed cached list.
                    val source: Observable<ContactsList> = contactsSubject
                    // Fails the wait when a load has ended with an error and no list is cached.
                    val failed: Observable<List<DeviceContact>> = grantedSubject
                        .filter { !it && contactsSubject.value == null }
                        .flatMap { loadError?.let { e -> Observable.error<List<DeviceContact>>(e) } ?: Observable.empty() }
                    (if (forceReload && hasContactsPermission()) source.filter { it.isContactsGranted } else source)
                        .take(1)
                        .map { it.contacts }
                        .doOnNext { AppLogger.debug(TAG, "getDeviceContacts: Got contacts: ${it.size} items") }
                        .mergeWith(failed)
                }
                .take(1)
                .doOnNext { AppLogger.debug(TAG, "getDeviceContacts : END") }
                .singleOrError()
        }

    private fun getContacts3(): Single<List<DeviceContact>> = fetchDeviceContacts()

    /**
     * Always forces a load, even when a list is cached.
     */
    private fun reloadContactsAsync(fallbackToCache: Boolean = true): Single<List<DeviceContact>> {
        AppLogger.info(TAG, "reloadContactsAsync: $fallbackToCache")
        return fetchDeviceContacts(true)
    }

    private fun readContactsByPhoneNumbers(
        phoneNumbers: List<String>,
        readAllDeviceContacts: Boolean
    ): Single<List<Pair<String, Contact?>>> {
        // In this mode the input numbers are only counted; the keys are the digits of every number
        // on every device contact, so the result covers the whole address book.
        if (readAllDeviceContacts) {
            AppLogger.debug("Import", "readAllContacts: phoneNumbers : ${phoneNumbers.size}")
            return DeviceContacts
                .readAllContacts(context, true)
                .map { contacts ->
                    contacts.flatMap { contact ->
                        (contact.phones ?: emptyList()).map { phone ->
                            phoneNumberHelper.toDigits(phone.number) to contact
                        }
                    }
                }
        }
        AppLogger.debug(
            "Import",
            "getDeviceContactsInParallel: phoneNumbers : ${phoneNumbers.size} :: chunkSize: $CHUNK_SIZE"
        )
        // Each number in a chunk is looked up on its own through getContactByPhone2, so failed
        // lookups show up as null contacts.
        return mapChunksInParallel(phoneNumbers, CHUNK_SIZE, executor.executor) { chunk ->
            chunk.map { phoneNumber -> phoneNumber to getContactByPhone2(phoneNumber) }
        }
    }

    private fun resolveContacts(
        phoneNumbers: List<String>,
        readAllDeviceContacts: Boolean
    ): Single<Map<String, Optional<FullDeviceContact>>> =
        Single.defer {
            // Blank numbers skip the lookup and map straight to EmptyOptional.
            val blankNumbers = phoneNumbers.filter { it.isBlank() }.map { it to EmptyOptional }
            val numbersToResolve = phoneNumbers.filterNot { it.isBlank() }
            // toMap keeps the last pair for a key, so a resolved entry wins over a blank one, and
            // with readAllDeviceContacts a number on two contacts maps to the later contact.
            readContactsByPhoneNumbers(numbersToResolve, readAllDeviceContacts)
                .map { pairs ->
                    pairs.map { (phoneNumber, contact) ->
                        phoneNumber to (contact?.let { deviceContactMapper.map(it) }).toOptional()
                    }
                }
                .map { resolved -> (blankNumbers + resolved).toMap() }
        }

    /**
     * Matches the query as a plain substring: the raw number "+1 (555) 123" does not contain
     * "5551", but its digits "1555123" do, so the digit check finds it.
     */
    private fun filterByQuery(contacts: List<DeviceContact>, query: String): List<DeviceContact> =
        contacts.filter { contact ->
            contact.phoneNumbers.any { it.contains(query) } ||
                contact.rawPhoneNumbers.any { phoneNumberHelper.toDigits(it).contains(query) }
        }

    // Substring matches come first; fuzzy matches fill up the rest when there are fewer than the limit
    private fun searchContactsWithLimit(contacts: List<DeviceContact>, limit: Int, query: String): List<DeviceContact> {
        val exactMatches = contacts.filter { contact ->
            contact.buildSearchTerms().any { it.contains(query, ignoreCase = true) }
        }
        // Example: with limit 10, twelve substring hits return the first 10 with no fuzzy pass;
        // three hits plus twelve fuzzy hits return 15, since fuzzy matches are not cut to the
        // limit.
        if (exactMatches.size >= limit) {
            return exactMatches.take(limit)
        }
        // Substring hits are removed first so no contact is listed twice.
        val fuzzyMatches = (contacts - exactMatches).filter { contact ->
            contact.buildSearchTerms().any { levenshteinDelegate.matches(it, query) }
        }
        return exactMatches + fuzzyMatches
    }

    /**
     * Bypasses the cache and the load flag: every call reads and maps the whole address book and
     * leaves contactsSubject unchanged.
     */
    fun getContactsImmediately(): Single<List<DeviceContact>> {
        val startTime = System.currentTimeMillis()
        return DeviceContacts
            .readAllContacts(context, true)
            .doOnSuccess { AppLogger.debug("CONTACTS", "getContactsImmediately: READ : time: ${elapsedSince(startTime)}") }
            .flatMap { deviceContactMapperMultithreaded.mapAll(it) }
    }

    /**
     * Filters the cached list from getContacts, which loads it first if needed.
     */
    override fun searchContacts(query: String): Single<List<DeviceContact>> =
        getContacts().map { filterByQuery(it, query) }

    override fun importContacts(contacts: List<InsertContactUseCase.ContactWithExtendedData>, account: SystemContactsAccount): Completable =
        insertContactUseCase.insertContactsAsync(contacts, account)

    /**
     * skip(1) drops the replayed value because startWith already delivers the current list through
     * getContacts; later loads and deleteAllContacts then arrive through contactsSubject.
     */
    override fun observeContacts(): Observable<List<DeviceContact>> =
        contactsSubject
            .skip(1)
            .map { it.contacts }
            .startWith(getContacts().toObservable())

    override fun matchPhoneNumbers(
        phoneNumbers: List<String>,
        readAllDeviceContacts: Boolean
    ): Single<Map<String, Optional<FullDeviceContact>>> =
        resolveContacts(phoneNumbers, readAllDeviceContacts)

    /**
     * Queries the device contacts on each call instead of the cache; blank numbers and lookup
     * failures give EmptyOptional.
     */
    override fun getContactByPhone(phoneNumber: String): Single<Optional<FullDeviceContact>> =
        Single.fromCallable { findContactByPhoneOptional(phoneNumber) }

    override fun searchContactsWithLimit(query: String, limit: Int): Single<List<DeviceContact>> {
        val startTimeInMillis = nowMillis()
        return getContacts().map { searchContactsWithLimit(it, limit, query) }
            .doOnSuccess { contacts ->
                AppLogger.debug(
                    "DeviceContactSearch",
                    "Result: ${elapsedSince(startTimeInMillis)} $query -> ${contacts.size}"
                )
            }
    }

    /**
     * Every cached read goes through here and so shares the caching and load waiting of
     * fetchDeviceContacts.
     */
    override fun getContacts(): Single<List<DeviceContact>> {
        AppLogger.info(TAG, "get SimpleDeviceContact START")
        return getContacts3()
            .doOnSuccess { AppLogger.info(TAG, "getContacts END ${it.size}") }
            .doOnError { AppLogger.error(TAG, "getContacts Error", it) }
            .subscribeOnDefaultSingle()
    }

    /**
     * Errors are logged and still passed on to the subscriber.
     */
    fun reloadContacts(): Completable =
        reloadContactsAsync()
            .doOnError { AppLogger.error("Error", "getContacts Error", it) }
            .ignoreElement()
            .subscribeOnDefault()

    /** The address-book contacts with their raw phones, the same normalized to digits, and details. */
    override fun getDeviceContacts(): Single<List<SimpleDeviceContact>> =
        getContacts().map { contacts ->
            contacts.map {
                // rawPhoneNumbers and their digit forms stay index-aligned; a null photo or lookup
                // key becomes an empty string.
                SimpleDeviceContact(it.rawPhoneNumbers, it.rawPhoneNumbers.map { phone -> phoneNumberHelper.toDigits(phone) }, it.name, it.photoUri.orEmpty(),
                    it.lookupKey.orEmpty(), it.emails, it.websites, it.addresses, it.organization)
            }
        }

    /** The device contact holding the number; isHidden when no contact in the address book shows it. */
    override fun getContactDetails(phoneNumber: String): Single<CardFlags> =
        getContacts().map { contacts ->
            val contact = findContactInList(phoneNumber, contacts)
            // With no matching contact, name and organization are null as well.
            CardFlags(contact?.name, contact?.organization, isHidden = contact == null)
        }

    /** Drops the loaded contacts; observers get an empty list until the next load. */
    override fun deleteAllContacts(): Completable =
        Completable.fromAction { contactsSubject.onNext(ContactsList(emptyList(), grantedSubject.value == true)) }

    /**
     * Any error from the query yields an empty Contact4Result, the same as no match, so callers
     * cannot tell the two apart.
     */
    fun getContactInfo(phoneNumber: String): Single<Contact4Result> =
        Single.fromCallable { queryContactByPhone(phoneNumber) }
            .onErrorReturn { Contact4Result() }
            .subscribeOnDefaultSingle()

    /**
     * Duplicate phones collapse into one key and phones with no contact are left out, so the map
     * can be smaller than phones.
     */
    override fun getContactsByPhones(vararg phones: String): Single<Map<String, DeviceContact>> =
        getContacts().map { contacts ->
            phones.asSequence()
                .associateWith { phone -> findContactInList(phone, contacts)?.toOptional() ?: EmptyOptional }
                .filterValues { it is Some<*> }
                .mapValues { (it.value as Some<DeviceContact>).value }
                .toMap()
        }

    override fun saveContact(contact: unnamed.Contact, account: SystemContactsAccount): Completable =
        insertContactUseCase.insertContactAsync(contact, account)

    /**
     * isContactsGranted records whether contacts permission was held when the list was built;
     * deleteAllContacts sets it from the load flag instead.
     */
    data class ContactsList constructor(val contacts: List<DeviceContact>, val isContactsGranted: Boolean)

    companion object {
        private const val TAG = "DeviceContacts"
        // Passed as the chunk size to mapChunksInParallel in readContactsByPhoneNumbers.
        private const val CHUNK_SIZE = 5
    }
}
