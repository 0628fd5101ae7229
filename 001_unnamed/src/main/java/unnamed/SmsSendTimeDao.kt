/*
 * RxJava contract for storing SMS send times by phone number; deleteAll and insertAll return
 * nothing directly.
 */
package unnamed

import ai.sync.calls.assistant.data.sms_time.SmsSendTimeLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface SmsSendTimeDao {

    fun insert(smsTime: SmsSendTimeLocalDTO): Completable

    fun findByPhoneNumber(phoneNumber: String): Single<SmsSendTimeLocalDTO>

    fun deleteAll()

    fun insertAll(items: List<SmsSendTimeLocalDTO>)
}
