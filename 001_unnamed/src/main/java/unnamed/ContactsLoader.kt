/*
 * Builds one combined contact list from the active workspace's stored contacts and the device
 * address book, either as a one-shot Single or as a live Observable. Stored contacts get their
 * tasks attached so the visibility rule can count them, then have the tasks cleared again. Device
 * entries are filtered by disabled lookup keys and matched by phone to stored contacts, and
 * unmatched device entries are appended as new contacts. The two lists are merged, deduplicated,
 * filtered by workspace and permission, and handed with a fresh device read to contactsProcessor,
 * which produces ContactItem2. The private objects at the end log sizes at several points in the
 * chain.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class ContactsLoader(
        val localContactRepository: ContactsRepository,
        val deviceContactRepository: ContactRepository2,
        private val taskRepository: TaskLocalRepository,
        private val filterOutDisabledContactsUseCase: FilterOutDisabledContactsUseCase,
        private val contactsProcessor: ContactsProcessor,
        private val workspaceManager: WorkspaceManager,
        private val workspaceRepository: WorkspaceRepository,
        private val userSettings: UserSessionStorage,
        private val disableDeviceContactRepository: LookupKeyRepository
) {

    /**
     * Each emitted list triggers its own device read and match. switchMapSingle drops an
     * unfinished match when a newer list arrives, so only the latest list is converted.
     */
    private fun Observable<List<Contact>>.convertObservableToContactItems(
            filterOutDisabledContacts: Boolean
    ): Observable<List<ContactItem2>> =
            switchMapSingle { contacts ->
                deviceContactRepository.getDeviceContacts()
                        .flatMap { devices -> contactsProcessor.matchDeviceContacts(devices, contacts, filterOutDisabledContacts) }
            }

    /**
     * This device read is separate from the one in getDeviceContacts, so the address book is read
     * twice per getAllContacts call.
     */
    private fun Single<List<Contact>>.convertSingleToContactItems(filterOutDisabledContacts: Boolean): Single<List<ContactItem2>> {
        return flatMap { contacts ->
                    deviceContactRepository.getDeviceContacts()
                            .flatMap { devices -> contactsProcessor.matchDeviceContacts(devices, contacts, filterOutDisabledContacts) }
                }
    }


    /**
     * The order of steps is: read device contacts, take the current disabled keys, optionally drop
     * disabled entries, and log the count. It then finds stored contacts sharing any normalized
     * phone, restricts them by workspace and permission, and appends the device entries that
     * matched no phone.
     */
    private fun getDeviceContacts(filterOutDisabledContacts: Boolean): Single<List<Contact>> {
        return deviceContactRepository.getDeviceContacts()
                .flatMap {
                    // first(emptyList()) takes a single value from the key stream, so this Single
                    // can finish; if the stream completes without emitting, no keys are treated as
                    // disabled.
                    disableDeviceContactRepository.observeLookupKeys().first(emptyList())
                            .map { keys -> if (filterOutDisabledContacts) removeDisabledDeviceContacts(it, keys) else it }
                }
                .doOnSuccess(DeviceContactsLogger)
                .flatMap { devices ->
                    localContactRepository.getContactsByPhones(devices.flatMap { it.normalizedPhones })
                            .filterSingleByWorkspace(workspaceManager)
                            .let { ContactPermissions.filterSingleByPermission(it, workspaceRepository, userSettings) }
                            .map(SingleDisabledContactsFilter(devices))
                }
    }

    /**
     * An entry with a blank lookup key is always kept. Example: disabled ["a"] applied to keys
     * "a", "b" and "" leaves "b" and "".
     */
    private fun removeDisabledDeviceContacts(deviceContacts: List<SimpleDeviceContact>, disabled: List<String>): List<SimpleDeviceContact> {
        return deviceContacts.filterNot { it.lookupKey.isNotBlank() && disabled.contains(it.lookupKey) }
    }

    /**
     * zip emits only after both reads succeed, and an error in either fails the whole call.
     * distinct relies on Contact equality, so a contact produced by both sides appears once.
     * filterOutDoNotShowContacts is passed to matchDeviceContacts, while
     * filterOutDisabledDeviceContacts only controls lookup-key filtering.
     */
    fun getAllContacts(filterOutDoNotShowContacts: Boolean = true, filterOutDisabledDeviceContacts: Boolean = true): Single<List<ContactItem2>> {
        return Single.zip(
                getLocalContacts().timeSingle("CONTACTS", "getAllContacts LOCAL"),
                getDeviceContacts(filterOutDisabledDeviceContacts).timeSingle("CONTACTS", "getAllContacts DEVICE"),
                BiFunction<List<Contact>, List<Contact>, List<Contact>> { local, device ->
                    local.plus(device).distinct()
                }
        )
                .filterSingleByWorkspace(workspaceManager)
                .let { ContactPermissions.filterSingleByPermission(it, workspaceRepository, userSettings) }
                .timeSingle("CONTACTS", "getAllContacts")
                .convertSingleToContactItems(filterOutDoNotShowContacts)
                .timeSingle("CONTACTS", "getAllContacts :: TOTAL")
                .doOnSubscribe {
                    AppLogger.log("CONTACTS", "getAllContacts : START")
                }
    }

    /**
     * tasks is non-empty here only when addTasksWith* has filled it beforehand.
     */
    private fun Contact.hasDataEntity(): Boolean {
        return tags.isNotEmpty()
                || notes.isNotEmpty()
                || tasks.isNotEmpty()
                || proposals.isNotEmpty()
                || emails.isNotEmpty()
                || files.isNotEmpty()
                || boardColumns.isNotEmpty()
    }

    /**
     * A contact is hidden only when all four conditions fail. Example: a contact that is not in
     * the address book, is flagged do-not-show, and has one attached task is still shown.
     */
    private fun Contact.shouldShowContact(): Boolean {
        return isExistInAddressBook
                || !isAttrNotShow
                || hasDataEntity()
                || label3 != null
    }

    /**
     * Tasks are attached only for the shouldShowContact check and are then replaced with
     * emptyList. As a result, the emitted contacts never carry tasks, and equality checks
     * downstream ignore task data.
     */
    private fun getLocalContacts(): Single<List<Contact>> {
        return localContactRepository
                .getWorkspaceContacts(workspaceManager.getActiveWorkspaceIdValue())
                .filterSingleByWorkspace(workspaceManager)
                .let { ContactPermissions.filterSingleByPermission(it, workspaceRepository, userSettings) }
                .addTasksWithSingle()
                .map {
                    it
                            .filter { contact -> contact.shouldShowContact() }
                            .map { contact -> contact.copy(tasks = emptyList()) }
                }
    }

    /**
     * getAllTasks is a Single, so tasks are read once per subscription; combineLatest re-emits on
     * each new contact list using that same task list. Each contact receives the tasks whose
     * relation id equals its uuid, and tasks with a null relation attach to no contact.
     */
    private fun Observable<List<Contact>>.addTasksWithObservable(): Observable<List<Contact>> {
        val localContacts = subscribeOnDefaultObservable()
        val allTasks = taskRepository
                .getAllTasks()
                .toObservable()
                .subscribeOnDefaultObservable()
        return Observable
                .combineLatest(
                        localContacts,
                        allTasks,
                        BiFunction<List<Contact>, List<Task>, List<Contact>> { contacts, tasks ->
                            contacts.map { contact -> contact.copy(tasks = tasks.filter { task -> task.relation?.id == contact.uuid }) }
                        }
                )
    }

    /**
     * Both Singles are subscribed on the default scheduler, and zip pairs their single results.
     */
    private fun Single<List<Contact>>.addTasksWithSingle(): Single<List<Contact>> {
        val localContacts = subscribeOnDefaultSingle()
        val allTasks = taskRepository
                .getAllTasks()
                .subscribeOnDefaultSingle()
        return Single
                .zip(
                        localContacts,
                        allTasks,
                        BiFunction<List<Contact>, List<Task>, List<Contact>> { contacts, tasks ->
                            contacts.map { contact -> contact.copy(tasks = tasks.filter { task -> task.relation?.id == contact.uuid }) }
                        }
                )
    }

    /**
     * combineLatest emits nothing until both the local and the device streams have emitted at
     * least once. The three distinctUntilChanged calls skip consecutive equal lists, so an
     * unchanged list does not trigger another device read and match. Here the permission filter
     * runs before the workspace filter, the reverse of the order in getAllContacts.
     */
    fun observeAllContacts(filterOutDoNotShowContacts: Boolean = true): Observable<List<ContactItem2>> {
        return Observable.combineLatest(
                observeLocalContacts()
                        .timeObservable("CONTACTS", "observeAllContacts LOCAL"),
                observeDeviceContacts()
                        .timeObservable("CONTACTS", "observeAllContacts DEVICE"),
                BiFunction<List<Contact>, List<Contact>, List<Contact>> { localContacts, deviceContacts ->
                    localContacts.plus(deviceContacts)
                            .distinct()
                }
        ).distinctUntilChanged()
                .let { ContactPermissions.filterObservableByPermission(it, workspaceRepository, userSettings) }
                .doOnNext(ObserveContactsLogger)
                .filterObservableByWorkspace(workspaceManager)
                .doOnNext(MergeAnchorsLogger)
                .timeObservable("CONTACTS", "observeAllContacts")
                .distinctUntilChanged()
                .convertObservableToContactItems(filterOutDoNotShowContacts)
                .doOnNext(ContactItemsLogger)
                .timeObservable("CONTACTS", "observeAllContacts :: TOTAL")
                .distinctUntilChanged()
                .doOnSubscribe {
                    AppLogger.log("CONTACTS", "observeAllContacts : START")
                }
    }

    /**
     * Every change signal from the address book starts a fresh read, and switchMapSingle cancels
     * an unfinished one. With the 5-second debounce, a list is emitted only after 5 quiet seconds,
     * so the first device list arrives no sooner than 5 seconds after subscription.
     */
    private fun observeDeviceContacts(): Observable<List<Contact>> {
        val allContacts = deviceContactRepository
                .observeContacts()
                .switchMapSingle { deviceContactRepository.getDeviceContacts() }
                .debounce(5L, TimeUnit.SECONDS)
                .distinctUntilChanged()

        // This stream has to emit at least once before combineLatest produces anything. A later
        // key change re-filters the last device list without waiting on the debounce.
        val allDisabledKeys = disableDeviceContactRepository
                .observeLookupKeys()

        return Observable
                .combineLatest(
                        allContacts,
                        allDisabledKeys,
                        BiFunction<List<SimpleDeviceContact>, List<String>, List<SimpleDeviceContact>> { deviceContacts, disabledKeys ->
                            removeDisabledDeviceContacts(deviceContacts, disabledKeys)
                        }
                )
                .switchMap { allDevices ->
                    localContactRepository
                            .observeContactsByPhones(allDevices.flatMap { it.normalizedPhones })
                            .map(DisabledContactsFilter(allDevices))
                }
                .distinctUntilChanged()
    }

    /**
     * A workspace change switches to the new workspace's contact stream and stops listening to the
     * old one.
     */
    private fun observeLocalContacts(): Observable<List<Contact>> {
        return workspaceManager
                .observeActiveWorkspaceId()
                .switchMap { workspaceUuid ->
                    localContactRepository.observeContactsInWorkspace(workspaceUuid)
                }
                .addTasksWithObservable()
                .map {
                    it.filter { contact -> contact.shouldShowContact() }.map { contact -> contact.copy(tasks = emptyList()) }
                }
                .distinctUntilChanged()
    }

    companion object
}

// Appends the device contacts none of whose phones are already among the given contacts.
private class DisabledContactsFilter(
        private val from: List<SimpleDeviceContact>
) : Function<List<Contact>, List<Contact>> {

    /**
     * The phone set comes from the stored contacts' phones and is checked against each device
     * entry's normalizedPhones. Example: stored phones {"+1555"}, device A ["+1555"], device B
     * ["+1666"] gives the stored list plus B, converted through ContactNameFormatter2.
     */
    override fun apply(t: List<Contact>): List<Contact> = t
            .plus(t
                    .flatMap { it.phones }.toSet()
                    .let { phones ->
                        from
                                .filterNot { it.normalizedPhones.any { phone -> phone in phones } }
                                .map { ContactNameFormatter2.fromDeviceContact(it, false) }
                    })
}

/**
 * Logs the number of converted items and the items whose name starts with a fixed prefix, under
 * SEARCH_BUG.
 */
private object ContactItemsLogger : Consumer<List<ContactItem2>> {
    private fun describeMatchingItems(list: List<ContactItem2>) = " дина   ${list.filter { it.name.startsWith("Дина") }}"
    private fun describeContactItems(list: List<ContactItem2>) = " convertToContactItems ${list.size} "
    override fun accept(contactItems: List<ContactItem2>) {
        AppLogger.d(LogCategory.SEARCH_BUG, { describeContactItems(contactItems) })
        AppLogger.d(LogCategory.SEARCH_BUG, { describeMatchingItems(contactItems) })
    }
}

/**
 * Logs the size and display names of the list after workspace filtering.
 */
private object MergeAnchorsLogger : Consumer<List<Contact>> {
    fun describeMergeAnchors(list: List<Contact>) = "merge anchors ${list.size}  ${list.map { it.getDisplayName() }}"
    override fun accept(activeContacts: List<Contact>) {
        AppLogger.d(LogCategory.SEARCH_BUG, { describeMergeAnchors(activeContacts) })
    }
}

/**
 * Logs the merged list after the permission filter: its size and names, plus the contacts whose
 * display name starts with a fixed prefix.
 */
private object ObserveContactsLogger : Consumer<List<Contact>> {
    fun filterOutAssignedToOthers(list: List<Contact>) = "filterOutAssignedToOthers ${list.size}  ${list.map { it.getDisplayName() }}"
    fun describeMatchingContacts(list: List<Contact>) = "дина   ${list.filter { it.getDisplayName().startsWith("Дина") }}"
    override fun accept(activeContacts: List<Contact>) {
        AppLogger.d(LogCategory.SEARCH_BUG, { filterOutAssignedToOthers(activeContacts) })
        AppLogger.d(LogCategory.SEARCH_BUG, { describeMatchingContacts(activeContacts) })
    }
}

/**
 * Logs how many device contacts remain after disabled-key filtering in the one-shot path.
 */
private object DeviceContactsLogger : Consumer<List<SimpleDeviceContact>> {
    override fun accept(t: List<SimpleDeviceContact>) {
        AppLogger.log("CONTACTS", "deviceContacts :: ${t.size}")
    }
}

// Appends the device contacts none of whose phones are already among the given contacts.
private class SingleDisabledContactsFilter(
        private val from: List<SimpleDeviceContact>
) : Function<List<Contact>, List<Contact>> {

    /**
     * Same matching as DisabledContactsFilter; getDeviceContacts uses this class in the one-shot
     * path.
     */
    override fun apply(t: List<Contact>): List<Contact> = t
            .plus(t
                    .flatMap { it.phones }.toSet()
                    .let { phones ->
                        from
                                .filterNot { it.normalizedPhones.any { phone -> phone in phones } }
                                .map { ContactNameFormatter2.fromDeviceContact(it, false) }
                    })
}
