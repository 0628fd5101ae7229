/*
 * Saves a batch of server call records and creates a contact for each phone number in them that
 * has no saved contact yet. It then asks the contact repository to update extended data for just
 * those new contacts. The blocking save runs inside Single.fromCallable, so it happens on
 * subscription, on whichever scheduler the subscriber uses. An exception thrown while saving
 * becomes the error of the returned Completable.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

class CallsContactsSyncer(
    private val localCallsRepository: CallRepository2,
    private val contactDao: ContactDao,
    private val callInfoMapper: CallInfoConverter2,
    private val contactNumbersDao: ContactNumberDao,
    private val contactInfoUseCase: ContactRepository4
) {

    fun updateExtendedContactData(calls: List<CallInfoBody>): Completable {
        return Single.fromCallable { saveCallsAndContacts(calls) }
            .flatMapCompletable {
                logv(LogTag.STREAM_TAG, { "updateExtendedContactDataIfNeed ${it.size}" })
                return@flatMapCompletable contactInfoUseCase.updateExtendedContactDataIfNeed(it)
            }
    }

    private fun saveCallsAndContacts(list: List<CallInfoBody>): List<String> {
        logv(LogTag.STREAM_TAG, { "save not synced calls $list" })
        val calls = list.map { callInfoMapper.fromCallBody(it) }
        logv(LogTag.STREAM_TAG, { "save not synced calls $calls" })
        val contactsFromCalls = mutableListOf<ContactDTO>()
        val numbers = mutableListOf<ContactNumberDTO>()

        // Every phone number without a saved contact gets a new contact of its own
        calls.filterNot { it.normalizedPhone.isBlank() }
            .groupBy { it.normalizedPhone }.forEach { conversation ->
                val savedContacts = contactDao.findContactsByPhone(conversation.key)
                if (savedContacts.isEmpty()) {
                    val contactUuid = UUID.randomUUID().toString()
                    contactsFromCalls.add(
                        ContactDTO(
                            contactUuid,
                            isFromCall = true,
                            workspaceId = null,
                            createdAt = currentTimeMillis(),
                            updatedAt = currentTimeMillis(),
                            assignedTo = null
                        )
                    )
                    numbers.add(ContactNumberDTO(contactUuid, conversation.key))
                }
            }
        // Calls are stored whether or not any contact was created, and the two inserts below may
        // receive empty lists.
        localCallsRepository.saveCallsFromServer(calls)
        contactDao.insertAll(contactsFromCalls)
        contactNumbersDao.saveAll(numbers)
        // Empty when every number already had a contact, so the extended-data update is then asked
        // about no contacts.
        return contactsFromCalls.map { it.uuid }
    }
}
