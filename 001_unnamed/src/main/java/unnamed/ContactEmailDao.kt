/*
 * Reads all stored contact emails and inserts lists through BaseDao's insertAll; insertAsync
 * defers that insert until the returned Completable is subscribed.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import io.reactivex.rxjava3.core.Completable

interface ContactEmailDao : BaseDao<ContactEmailDTO> {
    fun getContactEmails(): List<ContactEmailDTO>

    /**
     * Async form of insertAll.
     */
    fun insertAsync(emails: List<ContactEmailDTO>): Completable {
        return Completable.fromAction { insertAll(emails) }
    }
}
