/*
 * Rx contract for loading up to limit LocalCall records and for counting them, both keyed by a
 * nullable contact UUID.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

interface ContactRecordSource {
    fun loadRecords(limit: Int, contactUuid: String?): Single<List<LocalCall>>
    fun countRecords(contactUuid: String?): Single<Int>
}
