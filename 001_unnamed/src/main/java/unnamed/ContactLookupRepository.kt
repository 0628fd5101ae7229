/*
 * Looks up a caller's contact by phone number by combining a local lookup, a remote caller-info
 * lookup and the device contact details, and publishes results through BehaviorSubjects.
 * requestContact handles one number and observeContacts handles a list; each call disposes earlier
 * subscriptions and replaces its subject before subscribing again. Observers receive only the
 * newest value, and new subscribers get the latest one replayed.
 */
package unnamed

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ContactLookupRepository(
    private val localContacts: ContactsRepository,
    private val remoteCallerInfo: ContactInfoRepository,
    private val deviceContacts: ContactRepository2,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val workspaceManager: WorkspacePrefs
) : LoadContactInfoUseCase {
    companion object {
        // Takes the newer result unless it is empty and the earlier one is not
        private fun pickNonEmpty(left: Maybe<Contact>, right: Maybe<Contact>): Maybe<Contact> {
            // Used with scan, where the local result comes first and the remote one second.
            // Example: local Some(A) then remote None emits Some(A) twice; local None then remote
            // Some(B) emits None, then Some(B).
            return if (right is NoneValue && left !is NoneValue) {
                left
            } else {
                right
            }
        }
    }

    private val contactDisposables = mutableListOf<Disposable>()
    /**
     * A var because disposeContactRequests replaces it; observers obtained earlier stay on the old
     * subject.
     */
    private var contactSubject = BehaviorSubject.create<Maybe<Contact>>()
    private val batchDisposables = mutableListOf<Disposable>()
    private var batchSubject = BehaviorSubject.create<Pair<String, Maybe<Contact>>>()

    override fun observeContact(phoneNumber: String): Flowable<Maybe<Contact>> =
        contactSubject.hide().toFlowable(BackpressureStrategy.LATEST)

    override fun requestContact(phoneNumber: String): Flowable<Maybe<Contact>> {
        // Must run before subscribeContact: it swaps in a new subject, and subscribing first would
        // push the new lookup into the discarded subject.
        disposeContactRequests()
        subscribeContact(phoneNumber)
        return observeContact(phoneNumber)
    }

    override fun observeContacts(phoneNumbers: List<String>): Flowable<Pair<String, Maybe<Contact>>> {
        disposeBatchRequests()
        subscribeContacts(phoneNumbers)
        return observeBatch(phoneNumbers)
    }

    override fun observeBatch(phoneNumbers: List<String>): Flowable<Pair<String, Maybe<Contact>>> =
        batchSubject.hide().toFlowable(BackpressureStrategy.LATEST)

    private fun disposeContactRequests() {
        contactDisposables.forEach { it.dispose() }
        contactSubject = BehaviorSubject.create()
    }

    private fun disposeBatchRequests() {
        batchDisposables.forEach { it.dispose() }
        batchSubject = BehaviorSubject.create()
    }

    private fun loadLocalContact(normalizedPhone: String): Single<Maybe<Contact>> =
        ContactLookup.lookup(
            localContacts = localContacts,
            workspaceManager = workspaceManager,
            phoneNumber = normalizedPhone,
        )

    private fun buildDeviceAndRemoteContact(phoneNumber: String): Observable<Maybe<Contact>> {
        // concat subscribes to the remote lookup only after the local Single succeeds, so the
        // local result is always emitted first.
        return Observable.concat(
            loadLocalContact(phoneNumber).toObservable(),
            remoteCallerInfo.getContactInfo(phoneNumber).toObservable(),
        ).scan(::pickNonEmpty)
    }

    private fun buildContactStream(phoneNumber: String): Observable<Maybe<Contact>> {
        val phoneNumberObservable = buildDeviceAndRemoteContact(
            phoneNumber = phoneNumberHelper.toDigits(phoneNumber),
        ).subscribeOnDefaultObservable()

        val localObservable = deviceContacts.getContactDetails(phoneNumber).toObservable()
            .subscribeOnDefaultObservable()

        // combineLatest emits nothing until both sides have emitted, then applies
        // ContactInfoMerger to the newest pair; any error ends the stream with no further value
        // instead of failing.
        return Observable.combineLatest(
            phoneNumberObservable,
            localObservable,
            ContactInfoMerger,
        )
            .onErrorResumeWith(Observable.empty())
            .share()
            .subscribeOnDefaultObservable()
    }

    private fun subscribeContact(phoneNumber: String) {
        // Completion is not passed on: a completed subject would not replay the contact to a
        // screen that subscribes after the lookup finished.
        val disposable = buildContactStream(phoneNumber)
            .subscribe(
                { contactSubject.onNext(it) },
                { contactSubject.onError(it) }
            )
        contactDisposables.add(disposable)
    }

    private fun subscribeContacts(phoneNumbers: List<String>) {
        // concatMap looks up the numbers one at a time, starting the next only after the previous
        // stream completes, and tags each result with its number.
        val disposable = Observable.fromIterable(phoneNumbers)
            .concatMap { buildContactStream(it).map(PhoneNumberPairMapper(it)) }
            .subscribe(
                { batchSubject.onNext(it) },
                { batchSubject.onError(it) },
                { batchSubject.onComplete() }
            )

        batchDisposables.add(disposable)
    }
}
