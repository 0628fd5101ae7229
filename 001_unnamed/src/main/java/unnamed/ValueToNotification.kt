/*
 * Wraps each Observable item as Resource.success for materializeObservable.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class ValueToNotification<T : Any> : Function<T, Resource<T>> {
    override fun apply(item: T): Resource<T> = Resource.success(item)
}
