/*
 * Extension that returns the same Completable it is called on.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

fun Completable.withHandler(handler: DebugSubscriptionHolder): Completable {
    return this
}
