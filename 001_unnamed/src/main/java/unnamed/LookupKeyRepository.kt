/*
 * Reactive store of lookup key strings: a stream of the current list, and Completable calls that
 * replace, add or remove keys.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface LookupKeyRepository {
    fun observeLookupKeys(): Observable<List<String>>

    fun setLookupKeys(lookupKeys: List<String>): Completable

    fun removeLookupKey(lookupKey: String): Completable

    fun addLookupKey(lookupKey: String): Completable
}
