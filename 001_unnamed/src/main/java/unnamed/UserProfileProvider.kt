/*
 * Supplies the user profile from UserSessionStorage, both once on request and as a stream that
 * reloads whenever the storage signals a change.
 */
package unnamed

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class UserProfileProvider(val userSettings: UserSessionStorage) : ProfileProvider {
    override fun observeProfile(): Observable<UserProfile> {
        // startWithItem emits the current profile on subscribe. switchMapSingle drops an
        // unfinished load when a newer change arrives, and distinctUntilChanged skips profiles
        // equal to the previous one. A missing profile ends the stream with an error.
        return userSettings.observeChanges().startWithItem(Unit).switchMapSingle {
            getProfile()
        }.distinctUntilChanged()
    }

    override fun getProfile(): Single<UserProfile> {
        return Maybe.fromCallable { loadProfile(this) }.toSingle()
    }

    companion object {
        /**
         * A missing profile is reported to ErrorReporter and gives no value, so getProfile fails
         * with NoSuchElementException.
         */
        private fun loadProfile(provider: UserProfileProvider) = provider.userSettings.profileWithOverride() ?: (run {
            ErrorReporter.report("Profile not found")
            null
        })
    }
}
