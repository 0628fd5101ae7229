/*
 * Wraps account deletion calls so that certain HTTP failures count as success. Each method returns
 * a cold Rx stream. User settings are read inside fromCallable, at subscription time, not when the
 * method is called.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

class DeleteAccountUseCase(
    private val accountApi: AccountApi,
    private val userSettings: UserSessionStorage,
) {

    fun deleteCurrentAccount(): Completable {
        // With no profile email, the Completable finishes at once without any API call.
        return Single.fromCallable { OptionalValue.of(userSettings.profile?.email) }.flatMapCompletable {
            if (it != NoneValue) {
                deleteAccountByEmail(it.get()!!)
            } else {
                Completable.complete()
            }
        }
    }

    fun deleteAccountByEmail(email: String): Completable {
        return accountApi.deleteAccountDebug(AccountDeleteRequest(email))
            .onErrorResumeNext(IgnoreHttpErrors)
    }

    fun deleteStoredAccount(): Completable {
        // A null email throws inside fromCallable and reaches the subscriber as an error.
        // IgnoreNotFound passes it on because it is not an HttpException.
        return Single.fromCallable { userSettings.email!! }
            .flatMapCompletable { accountApi.deleteAccount(it) }.onErrorResumeNext(IgnoreNotFound)
    }

    fun checkUnauthorized(): Single<Unit> = accountApi.unauthorizedDebug()

    object IgnoreHttpErrors : io.reactivex.rxjava3.functions.Function<Throwable, CompletableSource> {
        override fun apply(e: Throwable): CompletableSource {
            // && binds tighter than ||, so only an HttpException with code 400 or 404 is
            // swallowed. Any other error, such as a 500, is emitted again.
            return if (e is HttpException && e.code() == 400 || e is HttpException && e.code() == 404) {
                Completable.complete()
            } else {
                Completable.error(e)
            }
        }
    }

    object IgnoreNotFound : io.reactivex.rxjava3.functions.Function<Throwable, CompletableSource> {
        override fun apply(e: Throwable): CompletableSource {
            return if (e is HttpException && e.code() == 404) Completable.complete()
            else Completable.error(e)
        }
    }
}
