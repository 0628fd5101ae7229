package unnamed

import ai.sync.calls.dialer.feature.phonechooser.data.SelectedPhoneDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * The phone number chosen for each contact, kept in the calls database's selected-phone table.
 */
class SelectedPhoneRepository(private val dao: PhoneSelectionStore) : ContactPhoneStore {
    override fun savePhoneNumber(contactUuid: String, phoneNumber: String): Completable =
        Completable.fromAction { dao.saveAll(listOf(SelectedPhoneDTO(contactUuid, phoneNumber))) }

    override fun get(contactUuid: String): Maybe<String> = dao.get(contactUuid).map { it.phoneNumber }

    override fun remove(contactUuid: String): Completable = dao.delete(contactUuid)
}
