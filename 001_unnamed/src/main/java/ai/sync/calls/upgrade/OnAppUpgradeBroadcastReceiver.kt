/*
 * Reacts to the app's own package being replaced by running an upgrade routine from a stored
 * previous version to the current one. The work runs on a background scheduler while goAsync keeps
 * the broadcast open, and each terminal callback finishes the pending result. The new version is
 * passed to setVerificationCode only when the upgrade completes.
 */
package ai.sync.calls.upgrade

import ai.sync.calls.HttpTelemetry
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import dagger.android.DaggerBroadcastReceiver
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import unnamed.AppUpgradeHandler
import unnamed.LogLevel2
import unnamed.SystemRepository
import unnamed.UserSessionStorage
import unnamed.log
import unnamed.observeOnMainCompletable
import unnamed.subscribeOnDefault

class OnAppUpgradeBroadcastReceiver : DaggerBroadcastReceiver() {

    @Inject lateinit var upgradeRepository: AppUpgradeHandler
    @Inject lateinit var userSettings: UserSessionStorage
    @Inject lateinit var systemRepository: SystemRepository

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive performs the Dagger injection, so the @Inject fields are usable only
        // after this call.
        super.onReceive(context, intent)
        HttpTelemetry.ErrorLogger.logInfo("UPGRADE", "OnAppUpgradeBroadcastReceiver")
        log(LogLevel2.DEBUG, { "OnAppUpgradeBroadcastReceiver" })
        if (Intent.ACTION_MY_PACKAGE_REPLACED == intent.action) {
            try {
                val newVersion = systemRepository.getAppVersion()
                if (newVersion.startsWith("1.1.")) userSettings.clear()
                val oldVersion = userSettings.phoneNumber
                // A null stored value differs from any version, so it also triggers handleUpgrade,
                // with an empty string as the old version.
                if (oldVersion != newVersion) {
                    // goAsync lets the chain outlive onReceive; finish must be called in both
                    // onError and onComplete or the broadcast stays pending.
                    val pendingResult = goAsync()
                    upgradeRepository.handleUpgrade(oldVersion.orEmpty(), newVersion)
                        .subscribeOnDefault()
                        .observeOnMainCompletable()
                        .subscribeBy(
                            onError = { e ->
                                HttpTelemetry.ErrorLogger.logError("Error", "Error", e)
                                pendingResult.finish()
                            },
                            onComplete = {
                                log(LogLevel2.DEBUG, { "handleAppUpgrade on complete" })
                                userSettings.setVerificationCode(newVersion)
                                pendingResult.finish()
                            }
                        )
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A NameNotFoundException from this block is printed and swallowed, so no upgrade
                // runs for this broadcast.
                e.printStackTrace()
            }
        }
    }
}
