/*
 * Decides when to remind a signed-out user to log in, and drives the reminders through an alarm
 * that fires LoginNotificationBroadcastReceiver, which calls back into checkLoginNotification.
 * shouldShowLoginNotification holds every rule: not syncing, fewer than 8 reminders, under 7 days
 * since the last app update, and enough time since the counter's last shown time. Each scheduling
 * call cancels the previous alarm first, and every pending intent uses the same request code and
 * intent, so one reminder alarm is pending at a time. Showing a reminder schedules the next check
 * and then increments the counter.
 */
package ai.sync.calls.welcome.login.notification

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import unnamed.AlarmScheduler
import unnamed.CurrentActivityTracker
import unnamed.EventTracker2
import unnamed.LoginCounter
import unnamed.LoginNotifier
import unnamed.NotificationController
import unnamed.Provider3
import unnamed.UserSessionStorage
import unnamed.currentTimeMillis
import unnamed.getPendingIntentFlags
import unnamed.isCreated
import unnamed.nowMillis

class LoginNotificationHandler(
    private val context: Context,
    private val userSettings: UserSessionStorage,
    private val alarmManager: AlarmScheduler,
    private val counter: LoginCounter,
    private val notification: Provider3<LoginNotifier>,
    private val activeActivity: CurrentActivityTracker,
    private val analyticsTracker: EventTracker2
) : NotificationController {

    companion object {
        const val ONE_HOUR: Long = 1 * 60 * 60 * 1000
        private const val ONE_DAY = 24 * ONE_HOUR
    }

    fun checkLoginNotification() {
        // While the login screen is in front, a due reminder is postponed by an hour instead of
        // being shown over it; otherwise it is shown if still due.
        if (isLoginScreenVisible() && shouldShowLoginNotification()) {
            scheduleCheckLogin(ONE_HOUR)
        } else if (shouldShowLoginNotification()) {
            showLoginNotification()
        }
    }

    fun onLoggedIn() {
        ErrorLogger.logDebug("LoginNotificationHandler", "onLoggedIn")
        cancelAlarm()
    }

    fun onLoggedOut() {
        ErrorLogger.logDebug("LoginNotificationHandler", "onLoggedOut")
        // Resetting the counter restarts the sequence at the one-hour first step.
        counter.reset()
        if (shouldShowLoginNotification()) {
            scheduleCheckLogin()
        }
    }

    fun onNotificationShowed() {
        ErrorLogger.logDebug("LoginNotificationHandler", "onNotificationShowed")
        // The check and the delay read the counter before it is incremented, so after the first
        // reminder (count still 0) the next check is set one hour out, not a day.
        if (shouldShowLoginNotification()) {
            scheduleCheckLogin()
        }
        analyticsTracker.trackEventValue("notification_to_login", currentTimeMillis().toString())
        counter.increment()
    }

    fun getCheckDelay(): Long {
        // Count 0 gives 3,600,000 ms; any later count gives 86,400,000 ms.
        return if (counter.getCount() == 0) ONE_HOUR else ONE_DAY
    }

    fun isLoggedIn(): Boolean {
        return userSettings.isSyncing
    }

    fun showLoginNotification() {
        ErrorLogger.logDebug("LoginNotificationHandler", "showLoginNotification")
        notification.get().showLoginNotification(context)
        onNotificationShowed()
    }

    /**
     * On failure both times are -1, which shouldShowLoginNotification treats as unknown and so
     * skips the 7-day cutoff.
     */
    fun getInstallTime(): InstallTime {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).let {
                InstallTime(it.firstInstallTime, it.lastUpdateTime)
            }
        } catch (e: Throwable) {
            ErrorLogger.logError("Error", "Error", e)
            InstallTime(-1, -1)
        }
    }

    // App.onCreate: schedules the login reminder when one is due; App.shutdown cancels it.
    override fun init() = logState()

    override fun release() = cancelAlarm()

    fun logState() {
        ErrorLogger.logDebug("LoginNotificationHandler", "installTime: ${getInstallTime()} :: isLoggedIn: ${isLoggedIn()} ")
        if (shouldShowLoginNotification()) {
            scheduleCheckLogin()
        }
    }

    fun cancelAlarm() {
        alarmManager.cancelAlarm(createPendingIntent())
    }

    /**
     * True if the tracked current activity is a LifecycleOwner whose isCreated holds, or its class
     * name starts with com.google and contains signin in any case; no current activity gives
     * false.
     */
    fun isLoginScreenVisible() = activeActivity.getCurrentActivity()?.let { activity ->
        var isLoginScreen = false
        val isGoogleSignIn = (activity.javaClass.name.startsWith("com.google") && activity.javaClass.name.contains("signin", true))
        if (activity is LifecycleOwner) {
            isLoginScreen = activity.isCreated()
        }
        ErrorLogger.logInfo("LoginNotificationHandler", "${activity.javaClass.name} :: isGoogleSignIn: $isGoogleSignIn :: isCreated: $isLoginScreen :: $activity")
        isLoginScreen || isGoogleSignIn
    } ?: false

    fun scheduleCheckLogin(
        delay: Long = getCheckDelay()
    ) {
        ErrorLogger.logDebug("LoginNotificationHandler", "scheduleCheckLogin :: $delay")
        // Cancelling first replaces any pending reminder instead of adding a second one.
        cancelAlarm()
        alarmManager.scheduleAlarm(createPendingIntent(), nowMillis() + delay)
    }

    fun createPendingIntent(): PendingIntent {
        val intent = Intent(LoginNotificationBroadcastReceiver.createIntent(context))
        // Request code 1 and the same intent let cancelAlarm match the alarm set in
        // scheduleCheckLogin.
        return PendingIntent.getBroadcast(context, 1, intent, getPendingIntentFlags())
    }

    fun shouldShowLoginNotification(): Boolean {
        val now = nowMillis()
        val hour: Long = ONE_HOUR
        val day = ONE_DAY
        if (isLoggedIn()) return false

        val count = counter.getCount()
        // Reminders stop for good after the eighth, until onLoggedOut resets the count.
        if (count >= 8) return false

        val updateTime = getInstallTime().lastUpdateTime
        // 7 суток
        if (updateTime > 0 && (now - updateTime) >= 7 * day) return false

        val lastShow = counter.getLastShown()

        // Example: count 0 with lastShow 30 minutes ago gives false; count 2 with lastShow 25
        // hours ago gives true.
        val canShowFirstStep = (count == 0 && (now - lastShow) >= hour)
        val canShowOtherStep = (count >= 1 && (now - lastShow) >= day)

        return canShowFirstStep || canShowOtherStep
    }

    /**
     * Package timestamps in milliseconds from PackageInfo, or -1 for both when lookup fails.
     */
    data class InstallTime(
        val firstInstallTime: Long,
        val lastUpdateTime: Long
    )
}
