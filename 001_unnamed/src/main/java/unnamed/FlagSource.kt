/*
 * Exposes an enabled flag as an Observable of booleans.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface FlagSource {
    fun observeEnabled(): Observable<Boolean>
}
