package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class NotificationToSingle<T> : Function<Resource<T>, SingleSource<out T>> {
    override fun apply(notification: Resource<T>): SingleSource<out T> {
        // Success keeps its value. An empty notification carries no error of its own, so a new
        // NullPointerException is used.
        return when (notification) {
            is Resource.NotificationSuccess -> Single.y(notification.value)
            is Resource.NotificationFailure -> Single.q(notification.error)
            is Resource.NotificationEmpty -> Single.q(NullPointerException())
        }
    }
}
