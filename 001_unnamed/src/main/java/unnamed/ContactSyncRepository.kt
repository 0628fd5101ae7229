/*
 * Reads contacts from the local store and fills in missing extended data from device contacts.
 * saveContacts loads contacts via loadContacts. When some lack extended data, it hands a
 * phone-to-uuid map to ContactSaveFunction, which looks up device contacts, re-keys them by uuid
 * and calls back into saveExtendedData. saveExtendedData serializes each entry through
 * convertExtendedData and writes all rows in one database transaction.
 */
package unnamed

import ai.sync.calls.stream.migration.database.AppDatabase
import ai.sync.calls.stream.migration.network.syncronizer.contact.ContactExtendedRemoteDataConverter
import ai.sync.calls.stream.migration.network.syncronizer.contact.ExtendedDataConverter

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ContactSyncRepository(
    val contactDao: ContactLocalStore,
    val contactInfoUseCase: ContactManager,
    private val database: AppDatabase,
    private val extendedRemoteDataConverter: ContactExtendedRemoteDataConverter,
    private val extendedDataConverter: ExtendedDataConverter,
) {
    /**
     * For 2000 uuids the chunks are 989, 989 and 22, and reduce appends each chunk's list to the
     * running result. toSingleOrDefault supplies an empty list if reduce sees no items.
     */
    fun loadContacts(uuids: List<String>): Single<List<Contact>> {
        val loadSingle: (List<String>) -> Single<List<ExtendedContactLocalDTO>> =
            { contactDao.getContactsByUuids(it) }
        // Long uuid lists are looked up in chunks of 989 and the results merged.
        val dtoSingle = if (uuids.size > 989) {
            Observable.fromIterable(uuids.chunked(989))
                .k0(ChunkLookupFunction(loadSingle))
                .reduce { acc, next -> acc + next }
                .toSingleOrDefault(emptyList())
        } else {
            loadSingle(uuids)
        }
        return dtoSingle.mapSingleList { ContactDtoMapper.toContact(it) }
    }

    fun saveExtendedData(extendedData: Map<String, ContactExtendedData>): Completable {
        // Conversion runs inside fromCallable, so it happens on subscription, and a converter
        // exception becomes an error of the returned Completable.
        return Single.fromCallable<Map<String, String>> { convertExtendedData(extendedData) }
            .flatMapCompletable { dtos ->
                Completable.x {
                    // All updates share one transaction, so a failure part-way leaves no partial
                    // set of rows.
                    database.runInTransaction(Runnable {
                        dtos.forEach {
                            contactDao.updateExtendedData(
                                contactUuid = it.key,
                                rawData = it.value,
                            )
                        }
                    })
                }
            }
    }

    /**
     * Loads the given contacts and, if any of them lack extended data, looks up device contacts
     * by the first phone of each contact that has phones and stores the found data.
     */
    fun saveContacts(contactUuids: List<String>): Completable {
        return loadContacts(contactUuids)
            .flatMapCompletable { contacts ->
                when {
                    // An empty contact list also satisfies all(), so loading nothing completes at
                    // once.
                    contacts.all { it.extendedData.isNotBlank() } -> Completable.complete()
                    else -> {
                        val withPhones = contacts.filter { it.phones.isNotEmpty() }
                        if (withPhones.isEmpty()) return@flatMapCompletable Completable.complete()

                        // Only each contact's first phone is used. If two contacts share that
                        // phone, associate keeps the later uuid.
                        Single.fromCallable { withPhones.associate { it.phones.first() to it.uuid } }
                            .flatMapCompletable(ContactSaveFunction(this))
                    }
                }
            }
    }

    private fun convertExtendedData(extendedData: Map<String, ContactExtendedData>): Map<String, String> {
        return extendedData
            .map { it.key to extendedRemoteDataConverter.serialize(extendedDataConverter.convert(it.value)) }
            .toMap()
    }

}
