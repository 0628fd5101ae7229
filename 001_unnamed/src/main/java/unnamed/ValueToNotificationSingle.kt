/*
 * Wraps a Single's value as Resource.success for materializeSingle.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class ValueToNotificationSingle<T : Any> : Function<T, Resource<T>> {
    override fun apply(item: T): Resource<T> = Resource.success(item)
}
