package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import io.reactivex.rxjava3.core.Single

/**
 * Runs before contacts are sent to the server: the ones still waiting for their info (blank
 * extended data, needLoadInfo) get it read from the device first, and the list comes back as
 * stored then.
 */
class UpdateContactCallerInfoUseCase(
    private val contactInfoUseCase: ContactInfoUseCase,
    private val contactRepository: ContactsRepository,
) {
    fun execute(contacts: List<ContactDTO>, workspaceId: String?): Single<List<ContactDTO>> {
        val waiting = contacts.filter { it.extendedData.isBlank() && it.needLoadInfo }.map { it.uuid }
        if (waiting.isEmpty()) return Single.just(contacts)
        return contactInfoUseCase.updateExtendedContactData(waiting, readDeviceContact = true)
            .andThen(contactRepository.getContactsByUuids(contacts.map { it.uuid }))
    }
}
