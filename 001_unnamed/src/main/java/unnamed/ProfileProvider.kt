/*
 * Exposes the user profile both as an Observable stream and as a single fetch.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ProfileProvider {
    fun observeProfile(): Observable<UserProfile>
    fun getProfile(): Single<UserProfile>
}
