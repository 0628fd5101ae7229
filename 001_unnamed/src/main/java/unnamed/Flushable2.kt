/*
 * Declares a single flush operation that reports completion as a Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

interface Flushable3 {
    fun flush(): Completable
}
