/*
 * Rx contract that looks up a normalized phone at a given time and cancels tasks by ID.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface PhoneTaskService {

    fun lookupNormalizedPhone(normalizedPhone: String, time: Long): Single<Optional<String>>
    fun cancelTask(taskId: String): Completable

}
