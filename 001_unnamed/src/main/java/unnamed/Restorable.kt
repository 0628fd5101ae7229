/*
 * Lets a type rebuild its state through a deferred Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

interface Restorable {
    fun restore(): Completable
}
