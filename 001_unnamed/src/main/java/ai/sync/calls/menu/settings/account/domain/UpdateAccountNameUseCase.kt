/*
 * Keeps a user-chosen account name as a pending local value and sends it to the server later.
 * setAccountName stores the name and enqueues UpdateAccountNameWorker, and that worker runs
 * syncAccountName. syncAccountName reads the pending name, sends it with the stored email and then
 * renames the local profile. On both paths, a name equal to the profile's full name clears the
 * pending name instead.
 */
package ai.sync.calls.menu.settings.account.domain

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import unnamed.AccountApi
import unnamed.AccountNameRequest
import unnamed.OptionalValue
import unnamed.SyncUseCase
import unnamed.UserSessionStorage
import unnamed.renameProfile
import unnamed.syncBefore
import unnamed.wrapNullable

class UpdateAccountNameUseCase(
    private val context: Context,
    private val accountApi: AccountApi,
    private val userSettings: UserSessionStorage,
    private val syncUseCase: SyncUseCase
) {

    fun syncAccountName(): Completable {

        // fromCallable delays reading userName until subscription, so each worker retry reads the
        // current pending name.
        val syncAccount = Single.fromCallable<OptionalValue<String>>(::getAccountName)
            .flatMapCompletable { account ->
                val accountName = account.get()
                if (accountName == null) {
                    // With no pending name, the sync completes with no network call.
                    Completable.complete()
                } else {
                    // A name equal to the profile's full name clears the pending name instead of being
                    // sent to the server.
                    val defaulName = (userSettings.profile?.fullName == accountName)
                    when {
                        defaulName -> {
                            userSettings.setUserName(null)
                            Completable.complete()
                        }
                        else -> {
                            // A missing email is sent as an empty string. The profile is renamed
                            // only after the server update completes, so on error the pending name
                            // stays and the profile is left unchanged.
                            accountApi.updateAccount(userSettings.email.orEmpty(), name = AccountNameRequest(accountName))
                                .andThen(Completable.fromAction {
                                    userSettings.renameProfile(accountName)
                                })
                        }
                    }
                }
            }

        return syncAccount.syncBefore(syncUseCase)
    }

    fun setAccountName(name: String) {
        // Example: if fullName is "Ann Lee", passing "Ann Lee" only clears the pending name, while
        // "Ann" stores it and enqueues the worker. A null profile never matches, so the name is
        // always stored.
        val defaulName = (userSettings.profile?.fullName == name)
        when {
            defaulName -> {
                userSettings.setUserName(null)
            }
            else -> {
                // The name is stored before the worker is enqueued, so the worker's read sees it.
                userSettings.setUserName(name)
                UpdateAccountNameWorker.enqueue(context)
            }
        }
    }

    /**
     * The pending name (userName); null becomes an empty optional, which syncAccountName treats
     * as nothing to send.
     */
    private fun getAccountName(): OptionalValue<String> =
        userSettings.userName.wrapNullable()
}
