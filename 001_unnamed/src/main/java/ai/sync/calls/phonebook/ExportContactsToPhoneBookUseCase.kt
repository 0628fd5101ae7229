/*
 * Copies auto-save contacts that the address book does not yet hold into the device phonebook
 * under a system contacts account. exportContacts resolves the account first, then loads and wraps
 * the contacts, then hands both to DeviceContactSaver. Any failure along the way ends the
 * Completable with an error. hasContactsToExport asks whether such contacts exist through the
 * other merge path, without parsing extended data.
 */
package ai.sync.calls.phonebook

import ai.sync.calls.HttpTelemetry.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import unnamed.CardsHost
import unnamed.Contact
import unnamed.ContactRepository4
import unnamed.ContactsRepository
import unnamed.SystemContactsAccount
import unnamed.TagRepository
import unnamed.UserSessionStorage
import unnamed.mapSingleList

class ExportContactsToPhoneBookUseCase(
    private val userSettings: UserSessionStorage,
    private val tagsUseCase: TagRepository,
    private val userSettingsRepository: CardsHost,
    private val contactInfoUseCase: ContactRepository4,
    private val localContactRepository: ContactsRepository,
    private val saveContactToPhonebookUseCase: DeviceContactSaver,
) {

    /**
     * Singleton error that getAccount throws when there is neither a stored account nor an active
     * sync.
     */
    object NoAccountException: Exception()

    /**
     * fromCallable defers getAccount to subscription time, so a NoAccountException arrives as
     * onError instead of being thrown from this call.
     */
    fun exportContacts(): Completable = Single.fromCallable { getAccount() }
        .doOnSuccess { ErrorLogger.log("ExportContactsToPhoneBookUseCase", "Got account: $it") }
        .flatMap { account ->
            loadContactsToInsert().map { account to it }
        }
        .flatMapCompletable { (account, contactsToInsert) ->
            saveContactToPhonebookUseCase.saveContacts(contactsToInsert, account)
        }

    @Throws(NoAccountException::class)
    fun getAccount(): SystemContactsAccount {
        // An account stored in CardsHost always wins, and the profile email is only a fallback.
        val account = userSettingsRepository.getAccount()
        if (account != null) return account
        if (!userSettings.isSyncing) throw NoAccountException
        // While syncing, the profile and its email must both be set, or a NullPointerException
        // leaves this method. The account built here has the email as its name and "com.google" as
        // its type.
        val profile = userSettings.profile!!
        return SystemContactsAccount(name = profile.email!!, type = "com.google")
    }

    fun loadAutoSaveContacts(immediately: Boolean): Single<List<Contact>> =
        tagsUseCase
            .getAutoSaveTags()
            .doOnSuccess { ErrorLogger.log("ExportContactsToPhoneBookUseCase", "Got autoSave contacts: ${it.size}") }
            .flatMap { contactInfoUseCase.run {
                // The immediately flag picks between the two merge methods. The merged list may
                // hold nulls, which the next step drops.
                if (immediately) mergeWithDeviceContactsImmediately(
                    it
                ) else
                    mergeWithDeviceContacts(it)
            } }
            .map { tags -> tags.filterNotNull().filterNot { it.existInAddressBook } } // filter out contacts that are already in address book

    /**
     * Always uses the immediate merge, then wraps each remaining contact with its parsed extended
     * data.
     */
    fun loadContactsToInsert(): Single<List<InsertContactUseCase.ContactWithExtendedData>> =
        loadAutoSaveContacts(true)
            .doOnSuccess { ErrorLogger.log("ExportContactsToPhoneBookUseCase", "Got autoSave contacts not in addressBook: ${it.size}") }
            .mapSingleList {
                // Blank extended data is never parsed and gives null extended data.
                InsertContactUseCase.ContactWithExtendedData(
                    contact = it,
                    contactExtendedData = it.extendedData
                        .takeUnless { data -> data.isBlank() }
                        ?.let(localContactRepository::parseContactData)
                )
            }
            .doOnSuccess { ErrorLogger.log("ExportContactsToPhoneBookUseCase", "Got autoSave contacts extended: ${it.size}") }

    /**
     * Uses the non-immediate merge and gives true when at least one auto-save contact is missing
     * from the address book.
     */
    fun hasContactsToExport(): Single<Boolean> =
        loadAutoSaveContacts(false)
            .map {
                it.isNotEmpty()
            }
            .doOnSuccess { ErrorLogger.log("ExportContactsToPhoneBookUseCase", "hasContactsToExport: $it") }
}
