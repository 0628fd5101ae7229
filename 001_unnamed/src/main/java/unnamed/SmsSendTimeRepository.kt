/*
 * Reads, stores and clears the SMS send time for each phone number through SmsSendTimeDao.
 */
package unnamed

import ai.sync.calls.assistant.data.sms_time.SmsSendTimeLocalDTO

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SmsSendTimeRepository(
  private val smsTimeDao: SmsSendTimeDao,
) {

  /**
   * Any error from the DAO's Single becomes 0, so callers get 0 instead of a failure.
   */
  fun getSendTime(phoneNumber: String): Single<Long> {
    return smsTimeDao
      .findByPhoneNumber(phoneNumber)
      .map { it.time }
      .onErrorReturn { 0 }
  }

  fun saveSendTime(phoneNumber: String, sendTime: Long): Completable {
    return smsTimeDao.insert((SmsSendTimeLocalDTO(phoneNumber, sendTime)))
  }

  fun clearAll(): Completable {
    // fromAction defers deleteAll until subscription and runs it again on each subscription.
    return Completable.fromAction {
      smsTimeDao.deleteAll()
    }
  }
}
