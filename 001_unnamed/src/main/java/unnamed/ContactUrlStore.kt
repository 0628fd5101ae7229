/*
 * Persists lists of contact URL records through the shared base DAO, either directly or deferred
 * inside an RxJava Completable.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.url.ContactUrlDTO
import io.reactivex.rxjava3.core.Completable

interface ContactUrlStore : BaseDao<ContactUrlDTO> {

    fun storeAllAsync(urls: List<ContactUrlDTO>): Completable {
        return Completable.fromAction { this.storeAll(urls) }
    }

    fun storeAll(objList: List<ContactUrlDTO>) {
        DaoHelper.saveAll(this, objList)
    }
}
