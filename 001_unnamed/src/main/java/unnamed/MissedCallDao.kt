/*
 * Declares storage operations for missed-call records keyed by phone number. Insert, lookup and
 * single delete return Rx types, while deleteAll and insertAll return nothing.
 */
package unnamed

import ai.sync.calls.assistant.data.missed_call.MissedCallLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface MissedCallDao {
    fun insert(missedCall: MissedCallLocalDTO): Single<Long>

    fun getByPhoneNumber(phoneNumber: String): Single<MissedCallLocalDTO>

    fun delete(phoneNumber: String): Completable

    fun deleteAll()

    fun insertAll(items: List<MissedCallLocalDTO>)
}
