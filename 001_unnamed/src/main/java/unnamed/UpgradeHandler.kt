/*
 * Runs one-off migration steps tied to the app version, and can show a notification about the
 * upgrade. Both versions come from parseVersion: the installed one from systemRepository, the
 * stored one from userSettings.phoneNumber. Most migrations compare currentVersion with a fixed
 * threshold, so an unparsable stored value becomes Int.MAX_VALUE and skips them all.
 * runVersionUpgrades instead tests the raw installed string and one-time flags in appSettings, and
 * it starts by calling updateStoredVersion.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.billing.network.UpgradeSubscriptionsWorker
import ai.sync.calls.file.feature.upgrade.FilesUpgradeWorker
import ai.sync.calls.main.MainActivity
import ai.sync.calls.stream.addressbook.ContactEmptyIntegrityFixUseCase
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.tormetia.leader.R
import io.reactivex.rxjava3.schedulers.Schedulers

class UpgradeHandler(
    private val context: Context,
    private val appSettings: AppPreferences,
    private val userSettings: UserSessionStorage,
    private val mJobManager: WorkManager,
    private val systemRepository: SystemRepository,
    private val backupManager: BackupScheduler,
    private val assistantMessageUseCase: AssistantMessageUseCase,
    private val userSettingsRepo: LocalSettingsStore,
    private val contactEmptyIntegrityFix: ContactEmptyIntegrityFixUseCase,
    private val statePrefs: SharedPreferences,
    private val workspaceManager: WorkspacePrefs,
    private val notification: NotificationSender
) {

    companion object {
        /**
         * Computed once when the companion loads, from the hash of the current time at that
         * moment, so it stays the same for every notification within a process and changes between
         * process starts.
         */
        val NOTIFICATION_ID = Math.abs(System.currentTimeMillis()).hashCode()
    }

    val systemVersion: Int
        get() = parseVersion(systemRepository.getAppVersion())
    val storedVersion: Int
        get() = parseVersion(userSettings.phoneNumber.orEmpty())
    val targetVersion
        get() = systemVersion
    val currentVersion
        get() = storedVersion

    fun runVersionUpgrades() {
        updateStoredVersion()
        val version = systemRepository.getAppVersion()
        // Substring tests on the raw version string; v3 also needs the string to start with "3.".
        val v3 = version.let { it.startsWith("3.") && (it.contains("3.1") || it.contains("3.2") || it.contains("3.3") || it.contains("3.4") || it.contains("3.5") || it.contains("3.6") || it.contains("3.7") || it.contains("3.8") || it.contains("3.9")) }
        val v4 = version.let { it.contains("4.0") || it.contains("4.1") || it.contains("4.2") || it.contains("4.3") || it.contains("4.4") || it.contains("4.5") || it.contains("4.6") || it.contains("4.7") || it.contains("4.8") || it.contains("4.9") }
        // Only this v3 branch cancels all WorkManager work before calling killAppProcesses.
        if (v3 && appSettings.isFirstTimeLeaderOpen()) {
            HttpTelemetry.ErrorLogger.logDebug("UPGRADE", "handleAppUpgrade")
            mJobManager.cancelAllWork()
            killAppProcesses(context)
        }
        if (v4 && appSettings.isFirstTimeCollabLeaderOpen()) {
            HttpTelemetry.ErrorLogger.logDebug("UPGRADE", "handleAppUpgrade")
            killAppProcesses(context)
        }
        if (v4 && appSettings.isFirstTimeFilesOpen()) {
            FilesUpgradeWorker.enqueue(context)
            // Clearing the flag after enqueueing means the files worker is queued only on the
            // first launch that sees the flag set.
            appSettings.setFirstTimeFilesOpen(false)
        }
        if (v4) {
            // Runs on every call with a matching 4.x version, with no one-time flag.
            contactEmptyIntegrityFix.fixIfNeeded()
        }
    }

    fun migrateSubscriptions() {
        // Example: a stored "4.2.0" parses to 420 and passes both checks, while "4.2.3" gives 423
        // and passes only the second; either step also needs userSettings.isSyncing.
        if (currentVersion < 421) {
            if (userSettings.isSyncing) {
                UpgradeSubscriptionsWorker.enqueue()
            }
        }
        if (currentVersion < 425) {
            if (userSettings.isSyncing) {
                workspaceManager.setWorkspaceWasChosen(true)
            }
        }
    }


    fun handleUpgradeFrom3To6() {
        if (FeatureFlags.legacyUpgradeEnabled) {
            val version = userSettings.phoneNumber.orEmpty()
            // Needs the installed version to contain "3.6" and the stored value to contain "3.";
            // clearing the flag keeps the analytics switch from being applied again.
            val v3x = systemRepository.getAppVersion().let { it.contains("3.6") && version.contains("3.") }
            if (v3x && appSettings.isFirstTime36LeaderOpen()) {
                HttpTelemetry.ErrorLogger.logDebug("UPGRADE", "handleUpgradeFrom_3._to_6: run")
                appSettings.setFirstTime36LeaderOpen(false)
                userSettings.setAnalyticsEnabled(true)
            }
        }
    }

    fun migrateToAutoMessages() {
        var ver = currentVersion
        if (ver < 380) {
            HttpTelemetry.ErrorLogger.logDebug("UPGRADE", "upgrade to autoMessages from " + ver)
            if (userSettings.isSyncing) {
                // Fire-and-forget on the io scheduler; when not syncing, the migration is only
                // flagged in userSettingsRepo for later.
                val work = assistantMessageUseCase.migrateToAutoMessages().subscribeOn(Schedulers.io())
                work.subscribeCompletableWithLogging(LogLevel2.DEBUG, "migrateToAutoMessagesChanges")
            } else {
                Logger11.log(LogCategory.SETTINGS, ::describeMigrationFlag)
                userSettingsRepo.setMigrationNeeded(true)
            }
        }
    }

    private fun describeMigrationFlag(): String {
        return "setNeedMigrateToAutoMessages true"
    }

    fun migrateToAutoBackup() {
        var ver = currentVersion
        if (ver < 371) {
            HttpTelemetry.ErrorLogger.logDebug("UPGRADE",
                "handleUpgradeToAutoBackup")
            backupManager.schedulePeriodicBackup()
        }
    }


    fun markFilesAsNew() {
        var ver = currentVersion
        // apply writes the flag asynchronously, so it is visible in memory at once but may not be
        // on disk yet.
        if (ver < 416) {
            val editor = statePrefs.edit()
            editor.putBoolean("key_show_files_new", true)
            editor.apply()
        }
    }


    fun createUpgradeChannel(context: Context) {
        val notificationChannelInstance =
            NotificationChannel(
                "channel_id__upgrade", getLocalizedString(context, R.string.channel_name_leader_upgrade)
            ,
                NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannelInstance.enableLights(true)
        notificationChannelInstance.enableVibration(true)
        // Importance is raised to HIGH before registration, so the channel is created at HIGH
        // despite the constructor argument; for an existing channel id Android keeps the
        // importance, lights and vibration it already has.
        notificationChannelInstance.importance = NotificationManager.IMPORTANCE_HIGH
        notificationChannelInstance.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val castedSystemService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        castedSystemService.createNotificationChannel(notificationChannelInstance)
    }

    fun showUpgradeNotification() {
        createUpgradeChannel(context)
        val intentBelowMainAct = Intent(context, MainActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought forward
        // and receives the intent instead of a new instance starting.
        intentBelowMainAct.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent =
            PendingIntent.getActivity(context, 1, intentBelowMainAct, getPendingIntentFlags())
        // Must equal the id passed to NotificationChannel in createUpgradeChannel.
        val channelId = "channel_id__upgrade"

        val textOfStuff = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setContentTitle(getLocalizedString(context, R.string.upgrade_leader_notification_title))
            .setContentText(getLocalizedString(context, R.string.upgrade_leader_notification_description))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        notification.showNotification(
            NOTIFICATION_ID,
            textOfStuff)
    }

    fun updateStoredVersion() {
        val target = targetVersion
        val storedValue = currentVersion
        HttpTelemetry.ErrorLogger.logInfo("UPGRADE",
            "updateFromVersion: " + storedValue + " -> " + target)
        // Writes the stored value into launchCount only when it is below the installed one; a
        // stored Int.MAX_VALUE never triggers this.
        if (storedValue < target) {
            userSettings.launchCount = storedValue
        }
    }

    fun parseVersion(ver: String): Int {
        return try {
            // Takes the first five characters and drops the dots: "4.2.1" gives 421, and "4.10.3"
            // gives "4.10." and so 410; a string under five characters or with other non-digits
            // throws and yields Int.MAX_VALUE.
            val stacked = ver
                .substring(0, 5)
                .replace(".", "")
            val hopefullyVer = stacked.toInt()
            hopefullyVer
        } catch (e: Exception) {
            Int.MAX_VALUE
        }
    }
}
