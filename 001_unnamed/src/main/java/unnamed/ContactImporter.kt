/*
 * Imports device address-book contacts into local storage, then runs a fixed chain of follow-up
 * checks. importAllContacts loads device contacts, converts each to a Contact and keeps only those
 * with at least one phone. It then creates and syncs them through the companion helpers, which may
 * wrap the creation between dropping and restoring search triggers. After that it runs four steps
 * strictly in sequence: syncing contacts without data, extended-data validation, duplicate
 * checking and anchor-id integrity. Each step starts only after the previous one completes, and an
 * error stops the rest of the chain. A single ElapsedTimer, started on subscribe, feeds the timing
 * logs written after each stage.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.logging.AppLogger
import ai.sync.calls.search.base.domain.ContactSearch
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import javax.inject.Inject

/**
 * Injected collaborators are used only through the returned Completable chains, and database is
 * used only to update the contact search index.
 */
class ContactImporter @Inject constructor(
    private val getAddressBookOnlyContactsUseCase: AddressBookContactsProvider,
    private val contactInfoUseCase: ContactInfoUseCase,
    private val syncContactsWithoutDataUseCase: ContactSyncer,
    private val checkExtendedDataIntegrityUseCase: ExtendedDataValidator,
    private val checkContactDuplicates: ContactDuplicateChecker,
    private val checkAnchorIdIntegrity: ContactIntegrityChecker,
    private val database: AppDatabase,
) {

    /**
     * contactSearch allows search triggers to be toggled around contact creation, but only for
     * batches of 50 or more. sync is forwarded to the workspace sync of the created contacts.
     * Nothing runs until the returned Completable is subscribed.
     */
    fun importAllContacts(contactSearch: Boolean = true, sync: Boolean = true): Completable {
        // Created once per call and started in doOnSubscribe, so every stage log below reads the
        // same timer. Each logged value is therefore measured from the start of the import, not
        // from the start of that stage.
        val timeOn = ElapsedTimer()
        return getAddressBookOnlyContactsUseCase
            .loadDeviceContacts()
            .doOnSubscribe {
                timeOn.start()
                Log.d("SYNC_CONTACT", "Import: getAddressBookOnlyContacts START")
            }
            .doOnSuccess {
                AppLogger.logDebug("SYNC", "Import: getAddressBookOnlyContacts: ${it.size} :: END ${timeOn.elapsed()} ")
                AppLogger.logInfo("TimeOn", "Import: getAddressBookOnlyContacts: ${it.size} :: END ${timeOn.elapsed()} ")
                Log.d("SYNC_CONTACT", "Import: getAddressBookOnlyContacts found ${it.size} device-only contacts")
            }
            // convert from SimpleDeviceContact to Contact
            .mapSingleList { it.toContact() }
            // drop contacts without phones
            .map { AddressBookFilter.filterWithPhones(it) }
            .doOnSuccess { EmptyPhonesLogger.logFilteredContacts(it) }
            // handle creation of local contacts
            .flatMapCompletable { contacts -> handleContacts(this@ContactImporter, contacts, contactSearch, sync) }
            .doOnComplete { logCreateTiming(timeOn) }
            // sync contacts without data
            .andThen(syncContactsWithoutDataUseCase.syncContacts())
            .doOnComplete { logSyncContactsWithoutDataTiming(timeOn) }
            // check the integrity of the extended data
            .andThen(checkExtendedDataIntegrityUseCase.validateAsync())
            .doOnComplete { logCheckExtendedDataIntegrityTiming(timeOn) }
            // check for duplicated contacts
            .andThen(checkContactDuplicates.checkDuplicates())
            .doOnComplete { logCheckContactDuplicatesTiming(timeOn) }
            // check the integrity of the anchor ids
            .andThen(checkAnchorIdIntegrity.checkIntegrity())
            .doOnComplete { logCheckAnchorIdIntegrityTiming(timeOn) }
    }


    /**
     * Removes any contact whose phones list is empty. An empty input gives an empty output.
     */
    private object AddressBookFilter {
        fun filterWithPhones(contacts: List<Contact>): List<Contact> {
            return contacts.filter { it.phones.isNotEmpty() }
        }
    }

    private object EmptyPhonesLogger {
        fun logFilteredContacts(contacts: List<Contact>) {
            Log.d("SYNC_CONTACT", "Import: after filtering empty phones: ${contacts.size} contacts to create")
        }
    }

    internal companion object {
        fun SimpleDeviceContact.toContact() = ContactNameFormatter2.fromDeviceContact(this, fromAddressBook = true)

        fun logCreateTiming(timeOn: ElapsedTimer) {
            AppLogger.logInfo("TimeOn", "Import: create: ${timeOn.elapsed()} ")
        }

        fun logSyncContactsWithoutDataTiming(timeOn: ElapsedTimer) {
            AppLogger.logInfo("TimeOn", "Import: syncContactsWithoutDataUseCase: ${timeOn.elapsed()} ")
        }

        fun logCheckExtendedDataIntegrityTiming(timeOn: ElapsedTimer) {
            AppLogger.logInfo("TimeOn", "Import: checkExtendedDataIntegrityUseCase: ${timeOn.elapsed()} ")
        }

        fun logCheckContactDuplicatesTiming(timeOn: ElapsedTimer) {
            AppLogger.logInfo("TimeOn", "Import: checkContactDuplicates: ${timeOn.elapsed()} ")
        }

        fun logCheckAnchorIdIntegrityTiming(timeOn: ElapsedTimer) {
            AppLogger.logInfo("TimeOn", "Import: checkAnchorIdIntegrity: ${timeOn.elapsed()} ")
        }

        /**
         * Forwards to the instance's importContacts, whose defer postpones all trigger and
         * creation decisions until subscription.
         */
        fun handleContacts(
            importer: ContactImporter,
            contacts: List<Contact>,
            contactSearch: Boolean,
            sync: Boolean,
        ): Completable {
            return importer.importContacts(contacts, contactSearch, sync)
        }

        /**
         * Appends the deferred creation step, so it starts only after the preceding Completable
         * completes.
         */
        private fun Completable.andThenLocalCreate(
            importer: ContactImporter,
            contacts: List<Contact>,
            sync: Boolean,
        ): Completable {
            return andThen(importer.syncLocalContacts(contacts, sync))
        }

        /**
         * Appends a trigger drop or restore that runs only after the preceding step completes,
         * because toggleTriggers wraps it in fromAction.
         */
        private fun Completable.andThenTriggers(
            importer: ContactImporter,
            contactsSize: Int,
            drop: Boolean,
            contactSearch: Boolean,
        ): Completable = andThen(importer.toggleTriggers(contactsSize, drop, contactSearch))

        /**
         * Saves the contacts first and then syncs the same uuids in the workspace. Both calls run
         * inside the defer of syncLocalContacts, so the log and the saves happen only when this
         * step is reached.
         */
        private fun createLocalContacts(
            contacts: List<Contact>,
            sync: Boolean,
            importer: ContactImporter,
        ): CompletableSource {
            // The uuid list is taken from the input before saving, so the sync step targets
            // exactly the contacts passed in.
            val contactUuids = contacts.map { it.uuid }.toList()
            Log.d("SYNC_CONTACT", "Import: createLocalContacts: ${contacts.size} contacts, sync=$sync, uuids=${contactUuids.size}")
            val local = importer.contactInfoUseCase.saveContacts(contacts, true, null)
                .timeCompletable(msg = "IMPORT: createLocalContacts:createContacts:${contacts.size}")
                .doOnComplete { logCreateContactsDone() }
                .andThen(
                    importer.contactInfoUseCase.syncContactsInWorkspace(
                        contactUuids,
                        sync,
                        null,
                        null,
                        true,
                    )
                )

            // the second timing covers both the creation and the sync
            return local.timeCompletable(msg = "IMPORT: createLocalContacts:syncContacts:${contacts.size}")
                .doOnComplete { logSyncContactsDone() }
        }

        /**
         * For an empty list this completes at once, without toggling triggers or creating
         * anything. When ContactSearch.isIndexing() is true, creation runs with no trigger toggles
         * at all. Otherwise creation is wrapped between a drop and a restore.
         */
        private fun handleContactSearch(
            contacts: List<Contact>,
            contactSearch: Boolean,
            importer: ContactImporter,
            sync: Boolean,
        ): Completable {
            return if (contacts.isEmpty()) {
                Completable.complete()
            } else {
                // Read when the deferred importContacts is subscribed, so the value reflects the
                // index state at that moment rather than when the chain was built.
                val isBDDropped = ContactSearch.isIndexing()
                AppLogger.logDebug("Import", "IMPORT: ContactSearch.isDropped: $isBDDropped :: handleContactSearch: $contactSearch")
                return if (!isBDDropped) {
                    // The order is drop, create, restore, so creation runs between the two
                    // toggles. If creation fails, the restore step still runs before the error
                    // is passed on.
                    Completable.complete()
                        .andThenTriggers(importer, contacts.size, true, contactSearch)
                        .andThenLocalCreate(importer, contacts, sync)
                        .onErrorResumeNext { e ->
                            importer.toggleTriggers(contacts.size, false, contactSearch)
                                .andThen(Completable.error(e))
                        }
                        .andThenTriggers(importer, contacts.size, false, contactSearch)
                } else {
                    importer.syncLocalContacts(contacts, sync)
                }
            }
        }

        private fun logCreateContactsDone() {
            Log.d("SYNC_CONTACT", "Import: createContacts DONE (pendingAction=CREATE set)")
        }

        private fun logSyncContactsDone() {
            Log.d("SYNC_CONTACT", "Import: syncContacts DONE (pendingAction overwritten to UPDATE)")
        }

        /**
         * Acts only when contactSearch is true and the batch has at least 50 contacts. For
         * example, 49 contacts are skipped and 50 call ContactSearch.updateIndex with the drop
         * flag. The first log prints true when the operation is skipped.
         */
        private fun dropOrRestoreTriggers(
            contactSearch: Boolean,
            contactsSize: Int,
            importer: ContactImporter,
            drop: Boolean,
        ) {
            val isBdOperationNeeded = contactSearch && contactsSize >= 50
            // logs whether the operation is skipped
            AppLogger.logInfo("Import", "dropOrRestoreTriggers:  ${!isBdOperationNeeded}")
            if (!isBdOperationNeeded) return
            AppLogger.logInfo("Import", "dropOrRestoreTriggers: dropOrRestoreTriggersAndVirtualTables")
            ContactSearch.updateIndex(importer.database, drop)
        }
    }

    private fun importContacts(
        contacts: List<Contact>,
        handleContactSearch: Boolean,
        sync: Boolean,
    ): Completable {
        // Defers the whole decision in handleContactSearch, including the isIndexing check, until
        // subscription.
        return Completable.defer {
            handleContactSearch(contacts, handleContactSearch, this@ContactImporter, sync)
        }
    }

    private fun syncLocalContacts(
        contacts: List<Contact>,
        sync: Boolean,
    ): Completable {
        // Without defer, the andThen in andThenLocalCreate would build the save chain and write
        // its log when the chain is assembled, before the triggers are dropped.
        return Completable.defer {
            createLocalContacts(contacts, sync, this@ContactImporter)
        }
    }

    private fun toggleTriggers(
        contactsSize: Int,
        drop: Boolean,
        handleContactSearch: Boolean,
    ): Completable {
        // fromAction makes the drop or restore run at its place in the andThen sequence. An
        // exception thrown by updateIndex becomes an error of this Completable.
        return Completable.fromAction {
            dropOrRestoreTriggers(handleContactSearch, contactsSize, this@ContactImporter, drop)
        }
    }
}
