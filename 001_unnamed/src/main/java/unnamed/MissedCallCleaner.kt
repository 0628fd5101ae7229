/*
 * Deletes a stored missed call, first cancelling any assistant task found for that call's number
 * and time.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class MissedCallCleaner(
    private val assistantTaskUseCase: PhoneTaskService,
    private val missedCallDAO: MissedCallDao,
    private val phoneNumberHelper: PhoneNumberHelper
) {
    fun deleteMissedCall(phone: String, time: Long): Completable {
        val normalizedPhone = phoneNumberHelper.toDigits(phone)
        // The task lookup uses the digits-only phone and a millisecond time, while the DAO delete
        // below gets the raw phone string.
        val uuidCompletable = assistantTaskUseCase.lookupNormalizedPhone(normalizedPhone, TimeUtils.secondsToMillis(time))
            .flatMapCompletable { optional ->
                when (optional) {
                    is Some -> {
                        val uuid = optional.value
                        assistantTaskUseCase.cancelTask(uuid)
                    }
                    // With no matching task this completes at once, so the delete still runs.
                    NoneValue -> Completable.complete()
                }
            }
        // andThen subscribes to the delete only after the lookup and any cancel complete; an error
        // upstream skips the delete.
        return uuidCompletable.andThen(missedCallDAO.delete(phone))
    }
}
