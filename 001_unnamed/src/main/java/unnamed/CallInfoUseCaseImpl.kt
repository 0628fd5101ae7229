/*
 * Builds the full details of a call: device contact details, the app contact with its notes, and
 * the call count for the number. It also reloads those details whenever the contact link changes.
 * The public loadCallInfo first loads by phone lookup and reports that result through the
 * callback. It then reloads with the linked contact for each later link. Both paths share the
 * private loader and differ only in how they resolve the contact.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CallInfoUseCaseImpl(
    private val callRepository: CallRepository2,
    private val contactNoteRepository: ContactNoteRepository,
    private val contactRepository: ContactsRepository,
    private val deviceContactRepository: ContactRepository2,
    private val workspaceManager: WorkspacePrefs,
) : CallInfoUseCase {
    /**
     * A found note is wrapped; defaultIfEmptyResult supplies NoneValue when the lookup has no
     * note.
     */
    override fun getContactNote(phone: String): Single<Maybe2<ContactNote>> = contactNoteRepository.getNoteByPhone(phone)
        .map(PhoneDetailsMapper)
        .defaultIfEmptyResult(NoneValue)

    /**
     * The first value from contactLinkChanges is dropped by skip(1), so only later links cause a
     * reload. Each reload uses that link's contact uuid instead of the phone lookup.
     */
    override fun loadCallInfo(
        uuid: String,
        contactLinkChanges: Observable<ContactLink>,
        onFirstEmmit: (CallFullInfo) -> Unit
    ): Observable<CallFullInfo> =
        getCallInfo(uuid)
            .doOnSuccess { onFirstEmmit(it) }
            .toObservable()
            .mergeWith(
                contactLinkChanges
                    .doOnNext(ContactLinkChangeLogger)
                    .skip(1)
                    .flatMapSingle { loadCallInfoForLink(uuid, it) }
            )
            .doOnNext(LinkedCallLogger)

    override fun getLastCall(phone: String): Single<LocalCall> =
        callRepository.getCallByPhoneNumber(phone)

    override fun getCallContact(phone: String): Single<CallInfo> =
        callRepository.getLastCallByPhone(phone)

    /**
     * Default resolution path: look up the contact by normalized phone, refreshing it once if
     * needed.
     */
    fun getCallInfo(uuid: String): Single<CallFullInfo> =
        loadCallInfo(uuid) { resolveContact(it) }

    private fun loadCallInfoForLink(
        uuid: String,
        contactLink: ContactLink,
    ): Single<CallFullInfo> = loadCallInfo(uuid) { linkContact(contactLink, it) }.subscribeOnDefaultSingle()

    /**
     * The device contact, the resolved contact and the call count are zipped. When no contact
     * resolves, Contact.create() and an empty notes list are used instead.
     */
    private fun loadCallInfo(
        uuid: String,
        resolve: (CallInfo) -> Single<Maybe2<Contact>>,
    ): Single<CallFullInfo> =
        callRepository.getCallByUuid(uuid)
            .flatMap { call: CallInfo ->
                Single.zip(
                    deviceContactRepository.getContactDetails(call.phoneNumber)
                        .subscribeOnDefaultSingle(),
                    resolve(call)
                        .subscribeOnDefaultSingle(),
                    callRepository.getCallCountByPhone(call.normalizedPhone)
                        .subscribeOnDefaultSingle()
                ) { deviceContact, contact, callCount ->
                    CallFullInfo(call, contact.get() ?: Contact.create(), deviceContact, contact.get()?.notes ?: emptyList(), callCount)
                }
            }

    // Falls back to refreshing the local contact and looking it up again when nothing is found
    private fun resolveContact(call: CallInfo): Single<Maybe2<Contact>> =
        findContact(call.normalizedPhone).flatMap { contact ->
            if (contact.get() == null) {
                // NoneValue only lets the completed refresh chain into a second lookup, whose
                // result is returned even if still empty.
                contactRepository.refreshContact(call.normalizedPhone)
                    .toSingleDefault(NoneValue)
                    .flatMap { findContact(call.normalizedPhone) }
            } else {
                Single.just(contact)
            }
        }

    private fun findContact(normalizedPhone: String): Single<Maybe2<Contact>> {
        return ContactLookup.lookup(contactRepository, workspaceManager, normalizedPhone)
    }

    /**
     * The contact comes from the link's uuid, and the call argument is not used.
     */
    private fun linkContact(link: ContactLink, call: CallInfo) =
        contactRepository.getContact(link.contactUuid)
            .map(ContactResultMapper)
}
