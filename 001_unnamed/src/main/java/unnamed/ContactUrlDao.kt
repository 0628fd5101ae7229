/*
 * Declares bulk delete, replace and update operations for contact URL records, plus
 * insertAllAsync, which wraps the inherited insertAll in a Completable that runs it on
 * subscription.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.url.ContactUrlDTO
import io.reactivex.rxjava3.core.Completable

interface ContactUrlDao : BaseDao<ContactUrlDTO> {
    fun deleteAll()

    fun replaceAll(urls: List<ContactUrlDTO>)

    override fun updateAll(urls: List<ContactUrlDTO>)

    fun insertAllAsync(urls: List<ContactUrlDTO>): Completable = Completable.fromAction { insertAll(urls) }
}
