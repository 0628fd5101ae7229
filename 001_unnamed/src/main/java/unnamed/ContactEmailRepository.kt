/*
 * Data access for contact email records, with a bulk replace that runs either directly or deferred
 * inside an RxJava Completable.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import io.reactivex.rxjava3.core.Completable

interface ContactEmailRepository : BaseDao<ContactEmailDTO> {

    /**
     * Nothing runs until the Completable is subscribed, and an exception from replaceAll arrives
     * as onError.
     */
    fun replaceAllAsync(emails: List<ContactEmailDTO>): Completable =
        Completable.fromAction { replaceAll(emails) }

    fun replaceAll(objList: List<ContactEmailDTO>) = DaoHelper.replaceAll(
        dao = this,
        objList = objList
    )

    fun getAll(): List<ContactEmailDTO>

    fun deleteAll()
}
