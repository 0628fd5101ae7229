/*
 * Combines stored contacts with the phone's address book and keeps each contact's extended data
 * (phones, emails, urls, addresses, events) filled in. Reading methods take lists from
 * contactRepository, mostly scoped to the active workspace id from workspaceManager, and pass them
 * through mergeWithDeviceContacts, which matches each contact to a device contact via
 * DeviceContactMerger. Extended data is either parsed from the stored string or, when that string
 * is empty, built from the device contact found by the contact's first phone, with invalid emails
 * dropped. Writing methods update the repository, then often call updateExtendedDataIfNeed or
 * updateExtendedContactData so contacts without extended data get it, and then trigger syncUseCase
 * through syncAllData after completion or through syncBefore.
 */
package unnamed

import ai.sync.calls.common.domain.settings.UserSettings
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

/**
 * Implements ContactRepository4 by delegating storage to contactRepository and device-book lookups
 * to deviceContactRepository; it holds only read-only references to its collaborators, so every
 * result is rebuilt from the repositories on each subscription.
 */
class ContactManager(
    private val contactRepository: ContactsRepository,
    private val disableDeviceContactRepository: LookupKeyRepository,
    private val hasMeetingsRepository: HasMeetingsRepository,
    private val deviceContactRepository: DeviceContactsRepository,
    private val whatsUpRepository: WhatsUpRepository,
    private val taskRepository: TaskLocalRepository,
    private val customFieldValueRepository: ContactLinkRepository,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val syncUseCase: SyncUseCase,
    private val workspaceRepository: WorkspaceRepository,
    private val workspaceManager: WorkspaceManager,
    private val workspaceStateManager: WorkspaceStateManager,
    private val userSettings: UserSettings,
) : ContactRepository4 {

    /**
     * Unlike the observers below, no workspace id is passed, and the disabled-contact flag is
     * fixed to true. flatMap lets merges of consecutive lists overlap, so their results arrive in
     * the order the merges finish.
     */
    override fun observeContacts(): Observable<List<Contact>> =
        contactRepository.observeAllContactsList().distinctUntilChanged()
            .flatMap { contacts -> mergeWithDeviceContacts(contacts, true).toObservable() }

    override fun observeAllContacts(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Observable<List<Contact>> {
        // switchMap drops the paged query of the previous workspace whenever a new active id
        // arrives, so only the current workspace's page is observed; the permission filter is
        // applied before deduplication and merging.
        return workspaceManager.observeActiveWorkspaceId()
            .switchMap { activeWorkspace ->
                contactRepository.observeContactsPaged(count, workspaceId = activeWorkspace)
            }.let { observableList ->
                ContactPermissions.filterObservableByPermission(observableList, workspaceRepository, userSettings)
            }.distinctUntilChanged()
            .flatMap { contacts -> mergeWithDeviceContacts(contacts, filterOutDisabledDeviceContacts).toObservable() }
    }

    /**
     * distinctUntilChanged appears twice: before merging it skips a repeated repository list, and
     * after merging it skips a merged list equal to the previous one, for example when two
     * different raw lists merge into the same result.
     */
    override fun observeLastFilesWithContacts(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Observable<List<Contact>> =
        workspaceManager.observeActiveWorkspaceId().switchMap { activeWorkspace ->
            contactRepository.observeContactsLimited(count, workspaceId = activeWorkspace)
        }.distinctUntilChanged()
            .flatMap { contacts ->
                mergeWithDeviceContacts(
                    contacts,
                    filterOutDisabledDeviceContacts
                ).toObservable()
            }.distinctUntilChanged()

    /**
     * Logs the raw list and the merged list under the search tag; flatMapSingle lets merges
     * overlap, and no distinctUntilChanged is applied, so an equal list is emitted again.
     */
    override fun observeLastNotes(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Observable<List<Contact>> = workspaceManager.observeActiveWorkspaceId()
        .switchMap { activeWorkspace ->
            contactRepository.observeLastContacts(count, workspaceId = activeWorkspace)
                .map { contacts ->
                    log(LogTag.SEARCH_TAG) { "observeLastNotesWithContact :: $contacts" }
                    // The map exists only for its log side effect; the list passes through
                    // unchanged.
                    contacts
                }
        }
        .flatMapSingle { contacts ->
            mergeWithDeviceContacts(contacts, filterOutDisabledDeviceContacts)
                .map { merged ->
                    log(LogTag.SEARCH_TAG) { "mergeWithDeviceContacts :: $merged" }
                    merged
                }
        }

    /**
     * Uses observeContactsWithLimitInWorkspace with the active id; every repository emission
     * yields a merged list, with no deduplication.
     */
    override fun observeLastTags(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Observable<List<Contact>> = workspaceManager.observeActiveWorkspaceId().switchMap { activeWorkspace ->
        contactRepository.observeContactsWithLimitInWorkspace(count, activeWorkspace)
    }.flatMap { contacts ->
        mergeWithDeviceContacts(
            contacts,
            filterOutDisabledDeviceContacts
        ).toObservable()
    }

    /**
     * Builds the list from recent tasks, not from contacts: each task's relation id is collected
     * once, the matching contacts are loaded, and each gets back only the tasks that point at it.
     * For tasks t1 and t2 on contact A and t3 on B, relations is [A, B], A carries [t1, t2] and B
     * carries [t3]. Tasks with no relation are skipped, deleted contacts are dropped after
     * merging, and each switchMap cancels the previous stage's work when a newer workspace id or
     * task list arrives.
     */
    override fun observeLastContacts(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Observable<List<Contact>> =
        workspaceManager.observeActiveWorkspaceId().switchMap { activeWorkspace ->
            taskRepository.observeRecentTasks(count, activeWorkspace)
        }.switchMap { recentTasks ->
            val relations: List<String> = recentTasks.mapNotNull { it.relation?.id }.distinct()
            // The result is a map keyed by uuid, so the contact order follows the map returned by
            // the repository rather than task recency.
            contactRepository.getContactsMapByUuids(relations)
                .map { contacts ->
                    contacts.map { (uuid, contact) ->
                        // attach to each contact the recent tasks related to it
                        contact.copy(
                            tasks = recentTasks.filter { task ->
                                task.relation?.id == uuid
                            }
                        )
                    }
                }
                .toObservable()
        }.switchMap { contacts ->
            mergeWithDeviceContacts(contacts, filterOutDisabledDeviceContacts).toObservable()
        }.map { contacts ->
            contacts.filterNot { it.isDeleted }
        }.distinctUntilChanged()

    override fun observeContactsCount(): Observable<Int> {
        // The workspace id is read once on subscription, so a later workspace switch does not
        // change which count is added. combineLatest emits only after both counts have arrived and
        // then on every change; for example 3 contacts without a workspace plus 5 in it gives 8.
        return workspaceManager.activeWorkspaceIdSingle().flatMapObservable { workspaceId ->
            Observable.combineLatest(
                contactRepository.observeContactsCount(null),
                contactRepository.observeContactsCount(workspaceId)
            ) { withoutWorkspace: Int, inWorkspace: Int -> withoutWorkspace + inWorkspace }
        }.distinctUntilChanged()
    }

    /**
     * Merges each contact separately via mergeWithDeviceContact, which loads the device list again
     * for every contact. flatMapSingle does not keep order, so the merged list follows completion
     * order whenever those singles finish asynchronously, and the inner pipelines of consecutive
     * outer lists may overlap.
     */
    override fun observeContactsFlow(): Flowable<List<Contact>> {
        return contactRepository.observeAllContacts()
            .flatMapSingle { contacts ->
                Flowable.just(contacts)
                    .flatMapIterable { it }
                    .flatMapSingle { contact -> mergeWithDeviceContact(contact) }
                    .toList()
            }
    }

    /**
     * Same per-contact merge as observeContactsFlow, fed by observeContactList instead; the same
     * ordering behaviour applies.
     */
    fun observeContactsList(): Flowable<List<Contact>> {
        return contactRepository.observeContactList()
            .flatMapSingle { contacts ->
                Flowable.just(contacts)
                    .flatMapIterable { it }
                    .flatMapSingle { contact -> mergeWithDeviceContact(contact) }
                    .toList()
            }
    }

    override fun observeContactsWithLastNotes(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Observable<List<Contact>> {
        // switchMap follows the active workspace, and flatMap merges each emitted list with device
        // contacts without deduplication.
        return workspaceManager.observeActiveWorkspaceId().switchMap { workspaceId ->
            contactRepository.observeContactsWithLimit(count, workspaceId = workspaceId)
        }.flatMap { contacts -> mergeWithDeviceContacts(contacts, filterOutDisabledDeviceContacts).toObservable() }
    }

    /**
     * A non-empty stored extendedData string is parsed and checked against the device contact with
     * the same name; an empty one is rebuilt from the device contact found by the first phone.
     * switchMapSingle drops an unfinished load when the contact changes, and the trailing
     * distinctUntilChanged suppresses equal results.
     */
    override fun observeContactExtendedData(contactUuid: String): Observable<ContactExtendedData> =
        contactRepository.observeContact(contactUuid).distinctUntilChanged()
            .switchMapSingle { contact ->
                if (contact.extendedData.length > 0) loadExtendedDataByUuid(contact)
                else loadExtendedDataByPhones(contact)
            }
            .distinctUntilChanged()

    /**
     * Loads contacts including deleted ones and computes extended data for each in parallel; the
     * pairs are collected into a map by uuid, so the content does not depend on completion order,
     * and a repeated uuid collapses to one entry.
     */
    override fun getContactsExtendedData(contactUuids: List<String>): Single<Map<String, ContactExtendedData>> =
        contactRepository.getContactsByUuidsDeleted(contactUuids).flatMap { contacts ->
            Observable.fromIterable(contacts)
                .flatMapSingle { contact ->
                    (if (contact.extendedData.length > 0) loadExtendedDataByUuid(contact)
                    else loadExtendedDataByPhones(contact))
                        .map { extendedData -> contact.uuid to extendedData }
                }
                .toList()
                .map { it.toMap() }
        }

    /**
     * Single-contact form of the same choice between parsed data and phone-based data.
     */
    override fun getContactExtendedData(contactUuid: String): Single<ContactExtendedData> =
        contactRepository.getContact(contactUuid).flatMap { contact ->
            if (contact.extendedData.length > 0) loadExtendedDataByUuid(contact)
            else loadExtendedDataByPhones(contact)
        }

    override fun syncContactByUuid(uuid: String, readDeviceContact: Boolean): Completable {
        // Steps run in order: fill in extended data if the contact has none, read the contact DTO,
        // work out workspace and assignee, then assign; the whole chain is wrapped by syncBefore
        // with readDeviceContact as its flag.
        return updateExtendedDataIfNeed(uuid).andThen(
            contactRepository.getContactDto(uuid).flatMapCompletable { recContact ->
                val activeWorkspaceId = workspaceManager.activeWorkspaceIdValue.takeIf { it.isNotBlank() }
                val contactFromActiveWorkspace = recContact.isFromWorkspace
                // The contact's own workspace wins. Otherwise the active workspace is used, but
                // only for a contact where isFromWorkspace is true and the active id is not
                // blank; in every other case the contact ends up with no workspace.
                val targetWorkspaceId = recContact.workspaceId ?: if (contactFromActiveWorkspace) activeWorkspaceId else null
                // An explicit assignedToId is kept. Otherwise an id is built from the active member's
                // email and the target workspace, and only when the contact is from a workspace,
                // a target and an active member exist; else it stays null.
                val accessToken = recContact.assignedToId ?: if (contactFromActiveWorkspace && targetWorkspaceId != null) {
                    workspaceStateManager.getActiveMember()?.let { TeamMemberDTO.combineKey(it.email, targetWorkspaceId) }
                } else {
                    null
                }
                // Only prefixes reach the log: the uuid and workspace ids are cut to 8 characters
                // and the assignee to 20, and null values print as the text null.
                Log.d(
                    "ASSIGN_CONTACT",
                    "syncContact: uuid=${uuid.take(8)}, contactWs=${recContact.workspaceId?.take(8) ?: "null"}, " +
                    "activeWs=${activeWorkspaceId?.take(8) ?: "null"}, isFromWs=$contactFromActiveWorkspace, " +
                    "finalWs=${targetWorkspaceId?.take(8) ?: "null"}, assignTo=${accessToken?.take(20) ?: "null"}, sync=$readDeviceContact"
                )
                // Both values computed above may be null here, and assignContact receives them as
                // they are.
                contactRepository.assignContact(uuid, targetWorkspaceId, accessToken)
            }
        ).syncBefore(syncUseCase, readDeviceContact)
    }

    private fun toAddressEntry(address: Address2): ContactExtendedData.Address {
        // Joining with a space and trimming drops the gap left by a missing part: street null and
        // state "B" give "B", and both null give an empty line.
        val streetLine = "${address.street ?: ""} ${address.state ?: ""}".trim()
        val cityLine = "${address.city ?: ""} ${address.country ?: ""}".trim()
        return ContactExtendedData.Address(
            address.type,
            when {
                // Both lines are empty only when all four parts are null or blank. For street "A",
                // state "B", city "C" and country "D" the result is "C D, A B"; with no city or
                // country it is just "A B".
                streetLine.isEmpty() && cityLine.isEmpty() -> ""
                streetLine.isEmpty() -> cityLine
                cityLine.isEmpty() -> streetLine
                else -> "$cityLine, $streetLine"
            }
        )
    }

    /**
     * Copies the type and the day, month and year parts unchanged.
     */
    private fun toEventEntry(event: DateEvent): ContactExtendedData.Event =
        ContactExtendedData.Event(event.type, event.day, event.month, event.year)

    private fun toPhoneEntry(phone: DevicePhone): ContactExtendedData.Phone {
        // The number is formatted once for display, while the raw number is stored as it is.
        val displayPhoneNumber = phoneNumberHelper.formatNumber(phone.number)
        // Types with no fixed kind (UNKNOWN, MAIN, WORK, PAGER, OTHER) are classified by
        // getPhoneType from the number itself, so a WORK number the helper sees as mobile becomes
        // MOBILE; HOME is always a land line and all three fax types become FAX. The when is
        // exhaustive over DevicePhoneType, so a new enum value will not compile until it is mapped
        // here.
        return when (phone.type) {
            DevicePhoneType.UNKNOWN,
            DevicePhoneType.MAIN,
            DevicePhoneType.WORK,
            DevicePhoneType.PAGER,
            DevicePhoneType.OTHER ->
                ContactExtendedData.Phone(getPhoneType(phone.number), phone.number, displayPhoneNumber)

            DevicePhoneType.HOME ->
                ContactExtendedData.Phone(PhoneType2.LAND_LINE, phone.number, displayPhoneNumber)

            DevicePhoneType.MOBILE ->
                ContactExtendedData.Phone(PhoneType2.MOBILE, phone.number, displayPhoneNumber)

            DevicePhoneType.WORK_FAX ->
                ContactExtendedData.Phone(PhoneType2.FAX, phone.number, displayPhoneNumber)

            DevicePhoneType.HOME_FAX ->
                ContactExtendedData.Phone(PhoneType2.FAX, phone.number, displayPhoneNumber)

            DevicePhoneType.OTHER_FAX ->
                ContactExtendedData.Phone(PhoneType2.FAX, phone.number, displayPhoneNumber)
        }
    }

    /**
     * Loads the whole device list on each call and picks the match with DeviceContactMerger; no
     * match gives an empty Option.
     */
    fun loadDeviceContact(contact: Contact): Single<Option<DeviceContact>> =
        deviceContactRepository.getContacts()
            .map { contacts -> DeviceContactMerger.findDeviceContact(contacts, contact).wrapNullable() }

    /**
     * Each phone in the matching result becomes a key. A phone with no device contact gets a
     * single MOBILE entry whose raw and normalized numbers are both the phone as given, so "555"
     * yields ("555", "555"); a match copies all phones, emails, web addresses, addresses and
     * events of the device contact. Emails are not validated here; updateExtendedContactData
     * applies filterValidEmailsInMap afterwards.
     */
    fun loadDeviceContactsByPhones(
        phones: List<String>,
        readAllDeviceContacts: Boolean
    ): Single<Map<String, ContactExtendedData>> =
        deviceContactRepository.matchPhoneNumbers(phones, readAllDeviceContacts).map { contacts ->
            contacts.map { (phoneNumber, deviceContact) ->
                val extendedData: ContactExtendedData = when (deviceContact) {
                    is None -> ContactExtendedData.empty().copy(
                        phones = listOf(
                            ContactExtendedData.Phone(
                                type = PhoneType2.MOBILE,
                                phone = phoneNumber,
                                normalizedPhoneNumber = phoneNumber
                            )
                        )
                    )

                    is Some -> {
                        ContactExtendedData(
                            phones = deviceContact.value.phones.map {
                                toPhoneEntry(it)
                            },
                            emails = deviceContact.value.email.map { ContactExtendedData.Email(it) },
                            urls = deviceContact.value.webAddress.map { ContactExtendedData.Url(it) },
                            address = deviceContact.value.address.map { toAddressEntry(it) },
                            events = deviceContact.value.events.map { toEventEntry(it) },
                        )
                    }
                }
                // If the matched list repeats a phone, toMap keeps the last pair for it.
                phoneNumber to extendedData
            }.toMap()
        }

    private fun loadExtendedDataByPhones(contact: Contact): Single<ContactExtendedData> {
        // Only the first phone is used. The device book is queried twice with it, once to build
        // the data and once to decide whether every phone is marked as an address-book number; a
        // match marks them all. A contact with no phones gets empty data, which skips email
        // filtering.
        if (contact.phones.isNotEmpty()) {
            return loadPhoneContact(contact.phones.first()).flatMap { contactExtendedData ->
                deviceContactRepository.getContactByPhone(contact.phones.first()).map { existContactWithSamePhone ->
                    if (existContactWithSamePhone is Some) {
                        markAllPhonesVerifiedData(contactExtendedData)
                    } else {
                        contactExtendedData
                    }
                }
            }.map { filterValidEmails(it) }
        }
        return Single.just(ContactExtendedData.empty())
    }

    /**
     * Sets isAddressBookNumber on every phone and leaves the other fields as they are.
     */
    private fun markAllPhonesVerifiedData(extendedData: ContactExtendedData): ContactExtendedData {
        return extendedData.copy(phones = extendedData.phones.map { it.copy(isAddressBookNumber = true) })
    }

    /**
     * Builds extended data for one phone with the same None fallback and Some mapping as
     * loadDeviceContactsByPhones; the two are separate copies of that mapping, so changing one
     * leaves the other as it was.
     */
    private fun loadPhoneContact(phone: String): Single<ContactExtendedData> {
        return deviceContactRepository.getContactByPhone(phone).map { deviceContact ->
            when (deviceContact) {
                is None -> ContactExtendedData.empty().copy(
                    phones = listOf(
                        ContactExtendedData.Phone(
                            type = PhoneType2.MOBILE,
                            phone = phone,
                            normalizedPhoneNumber = phone
                        )
                    )
                )

                is Some -> {
                    ContactExtendedData(
                        phones = deviceContact.value.phones.map { phoneNumber ->
                            toPhoneEntry(phoneNumber)
                        },
                        emails = deviceContact.value.email.map { email -> ContactExtendedData.Email(email) },
                        urls = deviceContact.value.webAddress.map { ContactExtendedData.Url(it) },
                        address = deviceContact.value.address.map { toAddressEntry(it) },
                        events = deviceContact.value.events.map { toEventEntry(it) },
                    )
                }
            }
        }
    }

    private fun loadExtendedDataByUuid(contact: Contact): Single<ContactExtendedData> {
        // Single.just receives an already parsed value, so parseContactData runs when this method
        // is called, not on subscription; if parsing throws, it throws inside the caller's lambda
        // instead of inside this Single.
        return Single.just(contactRepository.parseContactData(contact.extendedData)).flatMap { contactExtendedData ->
            deviceContactRepository.getContacts().map { localContacts ->
                val originLookupKey = localContacts.firstOrNull { it.name == contact.name }
                // Device numbers go through formatNumber, the same helper toPhoneEntry uses for
                // its third Phone field, so they can be compared with normalizedPhoneNumber; with
                // no matching name the list is empty and every phone ends up with
                // isAddressBookNumber false, replacing any stored flag.
                val originPhones = originLookupKey?.phoneNumbers?.map {
                    phoneNumberHelper.formatNumber(it)
                } ?: emptyList()

                // mark the phones that the device contact with the same name also has
                contactExtendedData.copy(phones = contactExtendedData.phones.map { phoneNumber ->
                    phoneNumber.copy(
                        isAddressBookNumber = originPhones.contains(
                            phoneNumber.normalizedPhoneNumber
                        )
                    )
                })
            }
        }
    }

    fun getPhoneType(phone: String): PhoneType2 {
        // Any number the helper does not report as mobile counts as a land line.
        if (phoneNumberHelper.isMobileNumber(phone)) {
            return PhoneType2.MOBILE
        }
        return PhoneType2.LAND_LINE
    }

    override fun mergeWithDeviceContacts(
        contacts: List<Contact>,
        filterOutDisabledDeviceContacts: Boolean
    ): Single<List<Contact>> {
        // Reads the device list once per call and matches every stored contact against it; the
        // stored order is kept because contacts.map runs synchronously. The device list goes
        // through filterContacts with disableDeviceContactRepository and the flag before any
        // matching.
        return deviceContactRepository.getContacts().filterContacts(
            disableDeviceContactRepository,
            filterOutDisabledDeviceContacts
        ).map { deviceContacts ->
            contacts.map { contact ->
                log(LogTag.CONTACTS) { "mergeWithDeviceContacts ${contact.uuid}:: ${contact.emails}}" }
                // A missing match becomes an empty Option, and merge is still called, so the
                // output has exactly one entry per stored contact.
                val matchedDevice = DeviceContactMerger.findDeviceContact(deviceContacts, contact).wrapNullable()
                DeviceContactMerger.merge(contact, matchedDevice)
            }
        }
    }

    override fun mergeWithAllDeviceContacts(
        contacts: List<Contact>,
        filterOutDisabledDeviceContacts: Boolean
    ): Single<List<Contact>> {
        // Same as mergeWithDeviceContacts, except the device list comes from
        // getContactsImmediately instead of getContacts.
        return deviceContactRepository.getContactsImmediately().filterContacts(
            disableDeviceContactRepository,
            filterOutDisabledDeviceContacts
        ).map { deviceContacts ->
            contacts.map { contact ->
                val matchedDevice = DeviceContactMerger.findDeviceContact(deviceContacts, contact).wrapNullable()
                DeviceContactMerger.merge(contact, matchedDevice)
            }
        }
    }

    /**
     * Per-contact merge; each call loads the device list again through loadDeviceContact.
     */
    fun mergeWithDeviceContact(contact: Contact): Single<Contact> =
        loadDeviceContact(contact).map { deviceContact -> DeviceContactMerger.merge(contact, deviceContact) }

    /**
     * Includes deleted contacts; the disabled-contact flag takes the default declared in
     * ContactRepository4, since an override cannot declare its own.
     */
    override fun getContacts(uuids: List<String>): Single<List<Contact>> =
        contactRepository.getContactsByUuidsDeleted(uuids).flatMap { contacts ->
            mergeWithDeviceContacts(contacts)
        }

    /**
     * Saves into whatever id WorkspaceUtils reports as active at call time.
     */
    override fun saveContact(contact: Contact, needPushToServer: Boolean): Completable =
        saveContactInWorkspace(contact, needPushToServer, WorkspaceUtils.currentActiveWorkspaceId(workspaceManager))

    /**
     * syncAllData runs only after the save completes and only when needPushToServer is true; a
     * failed save skips it, because doOnComplete is not called on error.
     */
    override fun saveContactInWorkspace(contact: Contact, needPushToServer: Boolean, workspaceId: String?): Completable =
        contactRepository.saveContact(contact, needPushToServer, workspaceId)
            .doOnComplete {
                if (needPushToServer) {
                    syncUseCase.syncAllData()
                }
            }

    /**
     * sync works like needPushToServer in saveContactInWorkspace: the full sync runs only after a
     * successful update.
     */
    override fun updateContact(contactUuid: String, data: ContactExtendedData, sync: Boolean): Completable =
        contactRepository.updateContactData(contactUuid, data)
            .doOnComplete {
                if (sync) {
                    syncUseCase.syncAllData()
                }
            }

    override fun saveContacts(contacts: List<Contact>, needPushToServer: Boolean, workspaceId: String?): Completable =
        contactRepository.saveContacts(contacts, needPushToServer, workspaceId)
            .doOnComplete {
                if (needPushToServer) {
                    syncUseCase.syncAllData()
                }
            }

    /**
     * onDeleted is passed straight to the repository; the full sync runs only after the deletion
     * completes and only when sync is true.
     */
    fun deleteContact(
        contactUuid: String,
        hard: Boolean,
        sync: Boolean,
        onDeleted: (Boolean) -> Completable
    ): Completable =
        contactRepository.deleteContact(contactUuid, hard, onDeleted)
            .doOnComplete {
                if (sync) {
                    syncUseCase.syncAllData()
                }
            }

    override fun getSpammerStates(contactUuids: List<String>): Single<Map<String, Boolean>> =
        contactRepository.getContactsSpammerMap(contactUuids)

    /**
     * The phone is first removed through removeContactPhone, and the lookup starts only after that
     * completes, so it sees the state after removal.
     */
    override fun findContactsByPhone(phoneNumber: String): Single<Option<Contact>> =
        contactRepository.removeContactPhone(phoneNumber)
            .andThen(findContactByPhone(phoneNumber))

    /**
     * Only a found contact is merged with the device book; an empty result is returned as it is.
     */
    override fun findContactByPhone(phone: String): Single<Option<Contact>> =
        contactRepository.lookupContactByPhoneNumber(phone).flatMap { maybeExists ->
            if (maybeExists is Some) {
                mergeWithDeviceContact(maybeExists.value).map {
                    it.wrapNullable()
                }
            } else {
                Single.just(maybeExists)
            }
        }

    /**
     * Merges contacts one by one with flatMapSingle, so the result order follows completion order
     * when merges are asynchronous.
     */
    override fun getContactsByPhones(phoneList: List<String>): Single<List<Contact>> =
        contactRepository.getContactsByPhones(phoneList).toObservable()
            .flatMapIterable { it }
            .flatMapSingle { mergeWithDeviceContact(it) }
            .toList()

    /**
     * Three stages run in sequence: each new phone is taken from whichever contact held it, then
     * the target gains newPhones and loses removedPhones, then each removed phone goes to
     * deleteContactByPhone. Moving "+1" from B to A first removes it from B, then adds it to A.
     * Because the target update runs after the first stage, a phone that getPhoneInfos reports for
     * the target itself is removed and then added back. Within a stage the per-phone calls run
     * concurrently through flatMapCompletable.
     */
    override fun updatePhones(contactUuid: String, newPhones: List<String>, removedPhones: List<String>): Completable =
        contactRepository.getPhoneInfos(newPhones)
            .toObservable()
            .concatMapIterable { it }
            // take each new phone away from the contact that had it before
            .flatMapCompletable { phoneWithUuid ->
                contactRepository.updateContactPhones(phoneWithUuid.contactUuid, emptyList(), listOf(phoneWithUuid.phone))
            }
            .andThen(contactRepository.updateContactPhones(contactUuid, newPhones, removedPhones))
            .andThen(
                Single.just(removedPhones)
                    .toObservable()
                    .concatMapIterable { it }
                    .flatMapCompletable { contactRepository.deleteContactByPhone(it) }
            )

    /**
     * Addresses, emails and urls are delegated unchanged, with no extended-data refresh and no
     * sync.
     */
    override fun updateAddresses(contactUuid: String, newAddresses: List<String>, removedAddresses: List<String>): Completable =
        contactRepository.updateContactAddresses(contactUuid, newAddresses, removedAddresses)

    override fun updateEmails(contactUuid: String, newEmails: List<String>, removedEmails: List<String>): Completable =
        contactRepository.updateContactEmails(contactUuid, newEmails, removedEmails)

    override fun updateUrls(contactUuid: String, newUrls: List<String>, removedUrls: List<String>): Completable =
        contactRepository.updateContactUrls(contactUuid, newUrls, removedUrls)

    /**
     * The active id is read once; the unassigned list and the workspace list are concatenated in
     * that order and merged with the disabled-contact filter on.
     */
    override fun getAllContacts(): Single<List<Contact>> =
        workspaceManager.activeWorkspaceIdSingle().flatMap { workspaceId ->
            Singles.zip(
                contactRepository.getContactsByWorkspace(null),
                contactRepository.getContactsByWorkspace(workspaceId)
            ) { withoutWorkspace, inWorkspace -> withoutWorkspace + inWorkspace }
                .flatMap { mergeWithDeviceContacts(it, true) }
        }

    fun updateExtendedDataIfNeed(contactUuid: String): Completable {
        // Fills extended data only when the stored string is empty and a phone exists, using the
        // first phone; contacts that already have data or have no phones are left untouched.
        // Invalid emails are dropped before saving.
        return contactRepository.getContact(contactUuid).flatMapCompletable { contact ->
            when {
                contact.extendedData.length > 0 -> Completable.complete()
                contact.phones.isNotEmpty() -> {
                    loadPhoneContact(contact.phones.first())
                        .map { filterValidEmails(it) }
                        .flatMapCompletable { extendedData -> contactRepository.updateContactData(contactUuid, extendedData) }
                }

                else -> Completable.complete()
            }
        }
    }

    override fun getContactByUuid(contactUuid: String): Single<Contact> =
        contactRepository.getContact(contactUuid).flatMap { contact -> mergeWithDeviceContact(contact) }

    /**
     * flatMap starts a separate merge for each stored change, so results of overlapping merges can
     * arrive out of order.
     */
    override fun observeContactByUuid(contactUuid: String): Observable<Contact> =
        contactRepository.observeContact(contactUuid).flatMap { contact -> mergeWithDeviceContact(contact).toObservable() }

    override fun observeCustomFieldValues(contactUuid: String): Observable<List<ContactInfo>> =
        customFieldValueRepository.observeLinks(contactUuid)

    /**
     * True whenever the repository returns a present Option, whatever the contact's other fields
     * hold.
     */
    override fun contactExists(contactUuid: String): Single<Boolean> =
        contactRepository.getContactOptional(contactUuid).map { it is Some<*> }

    override fun isContactSynced(contactUuid: String): Single<Boolean> =
        contactRepository.isContactSpammer(contactUuid)

    override fun removeContacts(contactUuids: List<String>): Completable =
        contactRepository.deleteContacts(contactUuids)

    override fun updateContactInfo(
        contactUuid: String,
        name: String?,
        jobTitle: String?,
        company: String?
    ): Completable {
        // Returns at once, without touching the repository or syncing, when no field is given;
        // otherwise any null field is passed on as null.
        if (name == null && jobTitle == null && company == null) {
            return Completable.complete()
        }
        return contactRepository.updateContactBasicInfo(contactUuid, name, jobTitle, company)
            .andThen(updateExtendedDataIfNeed(contactUuid))
            .doOnComplete {
                syncUseCase.syncAllData()
            }
    }

    override fun assignContacts(
        contactUuids: List<String>,
        sync: Boolean,
        workspaceId: String?,
        assingTo: String?,
        readAllDeviceContacts: Boolean
    ): Completable {
        // assignContacts runs only after updateExtendedContactData completes;
        // readAllDeviceContacts controls the device lookup there, and the finish callback keeps
        // its interface default.
        return updateExtendedContactData(contactUuids, readAllDeviceContacts)
            .andThen(contactRepository.assignContacts(contactUuids, workspaceId, assingTo))
            .syncBefore(syncUseCase, sync)
    }

    override fun setArchived(contactUuid: String, isArchived: Boolean, sync: Boolean): Completable {
        // Order is: write the archive flag, fill missing extended data, then hand the chain to
        // syncBefore with the sync flag.
        return contactRepository.setContactArchived(contactUuid, isArchived)
            .andThen(updateExtendedDataIfNeed(contactUuid))
            .syncBefore(syncUseCase, sync)
    }

    override fun setArchivedForContacts(contactUuids: List<String>, isArchived: Boolean, sync: Boolean): Completable {
        // The batch form refreshes extended data for all given uuids using the interface defaults
        // for the remaining parameters.
        return contactRepository.setContactsArchived(contactUuids, isArchived)
            .andThen(updateExtendedContactData(contactUuids))
            .syncBefore(syncUseCase, sync)
    }

    override fun getContactsWithNotes(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Single<List<Contact>> =
        contactRepository.getContactsWithLimit(count, workspaceId = workspaceManager.activeWorkspaceIdValue)
            .let { ContactPermissions.filterSingleByPermission(it, workspaceRepository, userSettings) }
            .flatMap { contacts ->
                log(LogTag.CONTACTS) { "getAllContactsWithNotes :: ${contacts.map { it.emails }}" }
                mergeWithDeviceContacts(contacts, filterOutDisabledDeviceContacts)
            }

    override fun setSpammer(contactUuid: String, isSpammer: Boolean): Completable {
        // Each single-contact setter below follows the same order: write the field, fill missing
        // extended data, then call syncAllData once both have completed.
        return contactRepository.setContactSpammer(contactUuid, isSpammer)
            .andThen(updateExtendedDataIfNeed(contactUuid))
            .doOnComplete {
                syncUseCase.syncAllData()
            }
    }

    /**
     * Batch version; syncAllData runs once for the whole list, not once per contact.
     */
    fun setSpammerList(contactUuids: List<String>, isSpammer: Boolean): Completable =
        contactRepository.setContactsSpammer(contactUuids, isSpammer)
            .andThen(updateExtendedContactData(contactUuids))
            .doOnComplete {
                syncUseCase.syncAllData()
            }

    override fun setHasMeetings(contactUuid: String, hasMeetings: Boolean): Completable {
        // No sync here: the flag is written first, and then the contact is added to or removed
        // from hasMeetingsRepository to match it.
        return contactRepository.setContactHasMeetings(contactUuid, hasMeetings)
            .andThen(if (hasMeetings) hasMeetingsRepository.addContact(contactUuid) else hasMeetingsRepository.removeContact(contactUuid))
    }

    override fun setJobTitle(contactUuid: String, jobTitle: String): Completable {
        return contactRepository.setContactJobTitle(contactUuid, jobTitle)
            .andThen(updateExtendedDataIfNeed(contactUuid))
            .doOnComplete {
                syncUseCase.syncAllData()
            }
    }

    override fun setNotShow(contactUuid: String, notShow: Boolean): Completable {
        return contactRepository.setContactNotShow(contactUuid, notShow)
            .andThen(updateExtendedDataIfNeed(contactUuid))
            .doOnComplete {
                syncUseCase.syncAllData()
            }
    }

    override fun setNotShowForContacts(contactUuids: List<String>, notShow: Boolean): Completable {
        return contactRepository.setContactsNotShow(contactUuids, notShow)
            .andThen(updateExtendedContactData(contactUuids))
            .doOnComplete {
                syncUseCase.syncAllData()
            }
    }

    override fun setContactName(contactUuid: String, name: String): Completable {
        return contactRepository.setContactName(contactUuid, name)
            .andThen(updateExtendedDataIfNeed(contactUuid))
            .doOnComplete {
                syncUseCase.syncAllData()
            }
    }

    override fun updateExtendedContactData(
        contactUuids: List<String>,
        readDeviceContact: Boolean,
        finish: (List<String>) -> Completable
    ): Completable {
        // Only contacts whose extendedData is blank and that have a phone are refreshed; when none
        // qualify it completes without calling finish. isBlank here treats whitespace-only data as
        // missing, while the single-contact paths test length. readDeviceContact is forwarded as
        // readAllDeviceContacts.
        return contactRepository.getContactsByUuidsDeleted(contactUuids).flatMapCompletable { contacts ->
            val contactsWithEmptyExtendedData = contacts.filter { it.extendedData.isBlank() }
            log(LogTag.STREAM_TAG) { "contactsWithEmptyExtendedData ${contactsWithEmptyExtendedData.size}" }
            if (contactsWithEmptyExtendedData.isEmpty()) {
                Completable.complete()
            } else {
                val contactsWithNotEmptyPhones = contactsWithEmptyExtendedData.filter { it.phones.isNotEmpty() }
                log(LogTag.STREAM_TAG) { "contactsWithNotEmptyPhones ${contactsWithNotEmptyPhones.size}" }
                if (contactsWithNotEmptyPhones.isEmpty()) {
                    Completable.complete()
                } else {
                    // Each contact that lacks extended data and has at least one phone is
                    // reloaded, keyed by its first phone. Kotlin's associate keeps the last
                    // pair for a repeated key, so when two contacts share a first phone only the
                    // later uuid is updated.
                    Single.fromCallable { contactsWithNotEmptyPhones.associate { it.phones.first() to it.uuid } }
                        .flatMapCompletable { phonesWithContactUuid ->
                            val phones = phonesWithContactUuid.keys.toList()
                            // Results come back keyed by phone, lose their invalid emails, and are
                            // then rekeyed to contact uuids; a phone absent from
                            // phonesWithContactUuid is dropped.
                            loadDeviceContactsByPhones(phones, readDeviceContact)
                                .map { filterValidEmailsInMap(it) }
                                .map {
                                    it.mapNotNull { (phone, contactExtendedData) ->
                                        phonesWithContactUuid[phone]?.let { contactUuid -> contactUuid to contactExtendedData }
                                    }.toMap()
                                }
                                .flatMapCompletable {
                                    log(LogTag.STREAM_TAG) { "setExtendedData $it" }
                                    // At this point the map is keyed by contact uuid, so finish
                                    // receives uuids, namely those whose new data holds at least
                                    // one phone that extractPhoneKeysFromMap accepts. finish runs
                                    // only after updateContactsData completes.
                                    contactRepository.updateContactsData(it)
                                        .andThen(finish.invoke(extractPhoneKeysFromMap(it)))
                                }
                        }
                }
            }
        }
    }

    /**
     * Applies filterValidEmails to every value; keys stay the same.
     */
    fun filterValidEmailsInMap(extendedData: Map<String, ContactExtendedData>): Map<String, ContactExtendedData> =
        extendedData.mapValues { (_, contactExtendedData) -> filterValidEmails(contactExtendedData) }

    /**
     * Keeps only emails whose address passes isValidEmail; phones and other fields are untouched.
     */
    fun filterValidEmails(extendedData: ContactExtendedData): ContactExtendedData {
        return extendedData.copy(emails = extendedData.emails.filter { email -> isValidEmail(email.address) })
    }

    fun isValidEmail(target: CharSequence?): Boolean {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Returns, in map order, the keys whose data has at least one accepted phone; a key whose
     * phone list is empty gives null and is dropped.
     */
    private fun extractPhoneKeysFromMap(data: Map<String, ContactExtendedData>): List<String> {
        return data.mapNotNull { (key, contactExtendedData) ->
            val normalizedPhones = contactExtendedData.phones.map { it.normalizedPhoneNumber }
            if (normalizedPhones.isEmpty()) {
                return@mapNotNull null
            }

            // a number made only of zeros is a placeholder, not a real phone
            val hasRealPhone = normalizedPhones.any { it != "00000000000000000000" }

            // A key whose phones all equal that constant is dropped as well.
            if (hasRealPhone) {
                key
            } else {
                null
            }
        }.distinct()
    }
}
