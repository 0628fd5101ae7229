/*
 * Stores and reads the chosen phone per contact, keyed by contact UUID; bulk saves go through
 * DaoHelper with this store.
 */
package unnamed

import ai.sync.calls.dialer.feature.phonechooser.data.SelectedPhoneDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface PhoneSelectionStore : BaseDao<SelectedPhoneDTO> {

    fun get(contactUuid: String): Maybe<SelectedPhoneDTO>

    /**
     * Deletes the stored selection of the dto's contact.
     */
    fun removeAsync(dto: SelectedPhoneDTO): Completable {
        // Matches on contactUuid alone, so the dto's other fields play no part.
        return delete(dto.contactUuid)
    }

    fun saveAll(list: List<SelectedPhoneDTO>)= DaoHelper.saveAll(this,list)

    fun deleteAll()

    fun delete(contactUuid: String): Completable
}
