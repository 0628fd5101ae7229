/*
 * Runs post-upgrade steps chosen by version prefixes. A push token refresh happens for 1.3.0 and
 * 1.3.1 builds. Behind the feature flag, it logs the upgrade, then calls the upgrade handler's
 * migrations in a fixed order. All steps run on the calling thread before the Completable is
 * created, so subscribing does no further work.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import android.content.Context
import io.reactivex.rxjava3.core.Completable

class AppUpgradeHandler(
    private val context: Context,
    private val pushTokenManager: PushTokenManager,
    private val onUpgradeLeaderHandler: UpgradeHandler
) {
    fun handleUpgrade(prevVersion: String, currentVersion: String): Completable {
        log(LogLevel.DEBUG) { "handleAppUpgrade" }

        // Prefix match, so "1.3.10" also triggers the refresh.
        if (currentVersion.startsWith("1.3.0") || currentVersion.startsWith("1.3.1")) {
            pushTokenManager.refresh()
        }

        if (FeatureFlags.alwaysEnabled) {
            ErrorLogger.Default.log(
                "UPGRADE",
                "Application upgraded from $prevVersion to $currentVersion"
            )

            // Only a blank previous version qualifies, e.g. "" to "3.2.1" shows it.
            if (currentVersion.startsWith("3.2") && prevVersion.isBlank()) {
                onUpgradeLeaderHandler.showUpgradeNotification()
            }
            onUpgradeLeaderHandler.runVersionUpgrades()
            onUpgradeLeaderHandler.migrateSubscriptions()
            onUpgradeLeaderHandler.migrateToAutoMessages()
            onUpgradeLeaderHandler.migrateToAutoBackup()
            onUpgradeLeaderHandler.markFilesAsNew()
            // For example, "3.5.2" to "3.6.0" runs this step, after the general migrations.
            if (currentVersion.startsWith("3.6") && prevVersion.startsWith("3.")) {
                onUpgradeLeaderHandler.handleUpgradeFrom3To6()
            }
        }
        return Completable.complete()
    }
}
