/*
 * Turns a Resource back into a Single. Success emits its value, Error fails with its error, and
 * Loading fails with a NullPointerException. dematerializeSingle applies it inside flatMap.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class NotificationToSingle<T : Any> : Function<Resource<T>, SingleSource<out T>> {
    override fun apply(notification: Resource<T>): SingleSource<out T> {
        return when (notification) {
            is Resource.Success -> Single.just(notification.value)
            is Resource.Error -> Single.error(notification.error)
            Resource.Loading -> Single.error(NullPointerException())
        }
    }
}
