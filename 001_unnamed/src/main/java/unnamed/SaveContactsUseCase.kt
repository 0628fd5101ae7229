/*
 * Saves a batch of contacts by pairing each one with a device contact whose normalized phones
 * cover all of its phones, and with a stored contact of the same uuid, then passing these entries
 * to the caller-contacts saver. Device contacts and stored contacts load in parallel through
 * Single.zip. When contact search is not indexing, the index update runs with drop=true before the
 * save and drop=false after it. After a failed save it also runs with drop=false before the error
 * is re-emitted. Both updates do nothing for batches under 50 contacts.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.search.base.domain.ContactSearch
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class SaveContactsUseCase(
  private val database: AppDatabase,
  private val contactDAO: ContactDao,
  private val saveCallerInfoUseCase: CallerContactsSaver,
  private val addressBookRepository: ContactRepository2
) {

  fun saveContacts(contacts: List<ContactDc>): Completable {
    return Single.zip(
        addressBookRepository.getDeviceContacts(),
        loadLocalContactsByUuid(contacts)
      ) { deviceContacts, localContacts ->
        contacts.map { contact -> buildContactEntry(contact, deviceContacts, localContacts) }
      }
      .flatMapCompletable { contactEntries ->
        AppLogger.logInfo(TAG, "saveContacts: ${contactEntries.size} :: isDropped: ${ContactSearch.isIndexing()}")
        // Outside indexing, the search index is dropped before the save and restored after
        // the save completes or fails.
        if (!ContactSearch.isIndexing()) {
          Completable.complete()
            .andThen(scheduleDropOrRestore(contactEntries.size, true))
            .andThen(saveCallerInfoUseCase.saveCallerContacts(contactEntries)
              .onErrorResumeNext { error ->
                scheduleDropOrRestore(contactEntries.size, false).andThen(Completable.error(error))
              })
            .andThen(scheduleDropOrRestore(contactEntries.size, false))
        } else {
          saveCallerInfoUseCase.saveCallerContacts(contactEntries)
        }
      }.doOnComplete {
        logStoreDone()
      }
  }

  private fun scheduleDropOrRestore(
    contactsSize: Int,
    drop: Boolean,
    handleContactSearch: Boolean = true
  ): Completable {
    return Completable.fromAction { dropOrRestoreTriggers(handleContactSearch, contactsSize, drop) }
  }

  private fun buildContactEntry(
    contact: ContactDc,
    deviceContacts: List<SimpleDeviceContact>,
    localContactsByUuid: Map<String, ExtendedContact>
  ) = CallersInfo(
      contact = contact,
      callers = contact.callersInfo?.values?.filterNotNull() ?: emptyList(),
      deviceContact = findMatchingDeviceContact(deviceContacts, contact),
      extendedContact = localContactsByUuid[contact.uuid]
    )

  private fun findMatchingDeviceContact(
    deviceContacts: List<SimpleDeviceContact>,
    contact: ContactDc
  ): SimpleDeviceContact? {
    // Contacts with null or empty phones get no device contact; otherwise the first device contact
    // containing every phone is used.
    val phoneNumbers =
      contact.phones?.map { it.normalizedPhone }?.takeIf { it.isNotEmpty() } ?: return null
    return deviceContacts.find { deviceContact ->
      deviceContact.normalizedPhones.containsAll(phoneNumbers)
    }
  }

  private fun loadLocalContactsByUuid(
    contacts: List<ContactDc>
  ): Single<Map<String, ExtendedContact>> {
    // Duplicate uuids are queried once, and an empty batch skips the database entirely.
    return contacts
      .map { contact -> contact.uuid }
      .distinct()
      .takeIf { it.isNotEmpty() }
      ?.let { uuids ->
        // query the ids in batches of DATABASE_ARGS_LIMIT
        Observable.fromIterable(uuids.chunked(DATABASE_ARGS_LIMIT))
          .flatMapSingle(contactDAO::getContactsByUuids)
          .reduce(::concat)
          .defaultIfEmpty(emptyList())
          .map(ContactsByUuidMapper)
      }
      ?: Single.just(emptyMap())
  }

  private object ContactsByUuidMapper : Function<List<ExtendedContact>, Map<String, ExtendedContact>> {
    /**
     * If several results share a uuid, the last one is kept.
     */
    override fun apply(contacts: List<ExtendedContact>): Map<String, ExtendedContact> =
      contacts.associateBy(ExtendedContact::uuid)
  }

  private fun dropOrRestoreTriggers(
    handleContactSearch: Boolean,
    contactsSize: Int,
    drop: Boolean
  ) {
    val shouldSkip: Boolean
    // The index is touched only when handling is enabled and the batch holds at least 50 contacts,
    // so a batch of 49 is skipped.
    if (handleContactSearch && contactsSize >= 50) {
      shouldSkip = false
    } else {
      shouldSkip = true
    }
    AppLogger.logInfo(TAG, "dropOrRestoreTriggers: skipCondition:$shouldSkip")
    if (!shouldSkip) {
      AppLogger.logInfo(TAG, "dropOrRestoreTriggers: dropOrRestoreTriggersAndVirtualTables")

      ContactSearch.updateIndex(database, drop)
    }
  }

  companion object {
    private const val TAG = "SaveContactsUseCase"
    private const val DATABASE_ARGS_LIMIT = 989

    private fun logStoreDone() {
      AppLogger.logDebug("SyncCallsRepository", "storeToDataBase: DONE")
    }

    private fun <T> concat(reduced: List<T>, values: List<T>): List<T> = reduced + values
  }
}
