/*
 * Declares access to contact status records: a Maybe of statuses for several uuids, one uuid's
 * status as a Single, and a deletion as a Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface ContactStatusSource {
    fun getContactStatusMap(contactUuids: List<String>): Maybe<Map<String, TaskCallerInfo>>
    fun getContactStatus(contactUuid: String): Single<TaskCallerInfo>
    fun deleteContact(contactUuid: String): Completable
}
