/*
 * Runs the cleanup described below through a one-shot gate. fixIfNeeded enqueues
 * ContactEmptyIntegrityFixWorker only when the user is syncing, then sets the preference flag in
 * both cases, so a user who is not syncing at that moment never gets the fix later. The worker
 * calls removeMismatchedContacts. That method loads every stored number, keeps those whose text
 * changes when formatted, looks up the owning contacts in batches, reports the count and removes
 * them concurrently.
 */
package ai.sync.calls.stream.addressbook

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import unnamed.ContactDao
import unnamed.ContactNumberDao
import unnamed.DataLossReporter
import unnamed.PhoneNumberHelper
import unnamed.RemoveContactUseCase
import unnamed.UserSessionStorage
import unnamed.completeOnEmptyResult

/**
 * Removes contacts that have phone numbers which are not normalized.
 * The fix is scheduled only once; a flag in the state preferences marks it as done.
 */
class ContactEmptyIntegrityFixUseCase(
    private val context: Context,
    private val contactDAO: ContactDao,
    private val contactNumbersDAO: ContactNumberDao,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val removeContactUseCase: RemoveContactUseCase,
    private val userSettings: UserSessionStorage,
    private val statePrefs: SharedPreferences
) {

    /**
     * The flag check comes first, so every call after the first returns immediately.
     */
    fun fixIfNeeded() {
        if (isIntegrityFixDone) return
        if (isEligible) {
            ContactEmptyIntegrityFixWorker.enqueue(context)
        }
        markFixDone()
    }

    /**
     * The uuids are not deduplicated: a contact with two bad numbers appears twice in the lookup
     * list. Only contacts the DAO actually returns are removed.
     */
    fun removeMismatchedContacts(): Completable = loadMismatchedNumbers()
        .flatMapCompletable { numbers ->
            val uuids = numbers.map { it.contactUuid }.toList()
            // Batches of 989 are queried one after another; for example, 2000 uuids become queries
            // of 989, 989 and 22 whose lists are concatenated in order. An empty uuid list yields
            // an empty contact list.
            fetchContactsByUuids(uuids)
                .flatMapCompletable { contacts ->
                    val contactUuids = contacts.map { it.uuid }.toList()
                    removeContacts(contactUuids)
                }
        }

    // Loads the contacts in batches of uuids and joins the results.
    private fun fetchContactsByUuids(contactUuids: List<String>): Single<List<ContactDTO>> =
        Observable.fromIterable(contactUuids.chunked(989))
            .concatMapSingle { uuidsPart ->
                contactDAO.getContactsByUuids(uuidsPart).map { list -> list.map { it.contact } }
            }
            .reduce(::union)
            .defaultIfEmpty(emptyList())

    private fun loadMismatchedNumbers(): Single<List<ContactNumberDTO>> =
        contactNumbersDAO.loadAllNumbers()
            .map { numbers ->
                numbers.filter { isNumberNotNormalized(it) }
            }

    /**
     * A number is selected when formatNumber's output differs from the stored string in any way,
     * so a number that is already formatted is kept.
     */
    private fun isNumberNotNormalized(phone: ContactNumberDTO): Boolean =
        phone.phone != phoneNumberHelper.formatNumber(phone.phone)

    private val isIntegrityFixDone: Boolean
        get() = statePrefs.getBoolean(StatePrefKey, false)

    /**
     * The sync flag is read only when scheduling; the worker checks it again when it runs.
     */
    private val isEligible: Boolean
        get() = userSettings.isSyncing

    /**
     * An empty list completes without reporting. Otherwise the count is logged first, then all
     * removals run concurrently, and the whole operation fails on the first removal error.
     */
    private fun removeContacts(uuids: List<String>): Completable =
        if (uuids.isEmpty()) {
            Completable.complete()
        } else {
            Completable.fromAction { logCount(uuids) }
                .andThen(Completable.merge(uuids.map { removeContact(it) }))
        }

    private fun removeContact(uuid: String): Completable =
        removeContactUseCase.removeContact(contactUuid = uuid).completeOnEmptyResult()

    /**
     * The core-ktx edit block applies asynchronously by default, so the flag is written in memory
     * at once but reaches disk later.
     */
    private fun markFixDone() {
        statePrefs.edit { putBoolean(StatePrefKey, true) }
    }

    companion object {
        private const val StatePrefKey = "contactEmptyIntegrityFix"

        private fun logCount(uuids: List<String>) {
            // The count is taken before removal, so it records attempted removals, not successful
            // ones.
            DataLossReporter.logRowsRemoved(
                source = "ContactEmptyIntegrityFix",
                entityType = "CONTACT",
                httpCode = -1,
                count = uuids.size
            )
        }

        /**
         * This is the reduce accumulator; it concatenates batch results in the order they were
         * requested.
         */
        private fun union(a: List<ContactDTO>, b: List<ContactDTO>): List<ContactDTO> =
            a + b
    }
}
