/*
 * Looks up contacts through the repository, and queries contact numbers in batches small enough
 * for one query each.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class ContactLookup(private val contactRepository: ContactsRepository) {
    companion object {
        /** The active workspace's contact with this (normalized) number, or NoneValue. */
        fun lookup(localContacts: ContactsRepository, workspaceManager: WorkspacePrefs, phoneNumber: String): Single<Maybe<Contact>> =
            Single.defer { localContacts.lookupContactByPhoneInWorkspace(phoneNumber, WorkspaceUtils.currentActiveWorkspaceId(workspaceManager)) }
    }

    fun getContactsByUuids(contactUuids: List<String>): Single<List<ContactDTO>> {
        return contactRepository.getContactsByUuids(contactUuids)
    }
}

fun ContactNumberDao.findByPhones(phones: List<String>): Single<List<ContactNumberDTO>> {
    // Lists over 999 phones are split into chunks of at most 999 and queried one after another;
    // 2000 phones become queries of 999, 999 and 2, and reduce concatenates the results in order.
    // reduce yields a Maybe, and defaultIfEmpty turns it back into a Single.
    return if (phones.size > 999) {
        Observable.fromIterable(phones.chunked(999))
            .concatMapSingle { findByPhonesList(it) }
            .reduce { l1, l2 -> l1 + l2 }
            .defaultIfEmpty(listOf())
    } else {
        findByPhonesList(phones)
    }
}
