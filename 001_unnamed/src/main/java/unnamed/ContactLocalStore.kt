/*
 * Declares local contact storage on top of BaseDao, mixing blocking calls with RxJava Single and
 * Completable results. Publishing hands this store and the list to DaoHelper.publish, and the
 * async variant wraps that same call.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ContactLocalStore: BaseDao<ContactLocalDTO> {

    fun publishContacts(objList: List<ContactLocalDTO>) {
        return DaoHelper.publish(this, objList)
    }

    /**
     * Deferred: nothing is written until the Completable is subscribed, and any exception thrown
     * by publishContacts reaches subscribers as onError.
     */
    fun publishContactsAsync(contacts: List<ContactLocalDTO>): Completable {
        return Completable.fromAction { publishContacts(contacts) }
    }

	fun getPendingUploads(): Single<List<ExtendedContactLocalDTO>>

	fun getNonRemovedContacts(): Single<List<ExtendedContactLocalDTO>>

	fun deleteContact(contactUuid: String)

	fun updateExtendedData(contactUuid: String, extendedData: String)

	fun getAllContacts(): Single<List<ContactLocalDTO>>

	fun countContacts(): Int

	fun getPendingChanges(): Single<List<IdPair>>

	fun getContactsByUuids(uuidList: List<String>): Single<List<ExtendedContactLocalDTO>>

	fun setServerId(contactUuid: String, serverId: String)

	fun markPendingAction(contactUuids: List<String>, pendingAction: String): Completable

	fun getPendingRemovals(): Single<List<ExtendedContactLocalDTO>>

	fun countPendingChanges(): Int
}
