package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class UserProfileProvider(val userSettings: UserSessionStorage) : ProfileProvider {
    override fun observeProfile(): Observable<UserProfile?> {
        return userSettings.observeChanges().Y0(Observable.w0(Unit)).k0 {
            getProfile()
        }.K()
    }

    override fun getProfile(): Single<UserProfile?> {
        return Single.w { loadProfile(this) }
    }

    companion object {
        /**
         * A missing profile is reported to ErrorLogger and returned as null rather than thrown, so
         * subscribers must handle a null profile.
         */
        private fun loadProfile(provider: UserProfileProvider) = provider.userSettings.profileWithOverride() ?: (run {
            ErrorLogger.Companion.reportError("Profile not found")
            null
        })
    }
}
