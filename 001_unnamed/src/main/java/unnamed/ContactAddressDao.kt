/*
 * Adds to the base DAO a variant that defers inserting a list of contact addresses until the
 * Completable is subscribed.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO
import io.reactivex.rxjava3.core.Completable

interface ContactAddressDao : BaseDao<ContactAddressDTO> {

    fun insertAllAsync(addresses: List<ContactAddressDTO>): Completable {
        return Completable.fromAction { insertAll(addresses) }
    }
}
