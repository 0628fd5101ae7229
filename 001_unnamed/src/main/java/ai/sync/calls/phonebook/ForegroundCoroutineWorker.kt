/*
 * Runs a WorkManager coroutine job as a foreground service with a notification and leaves the
 * actual work to subclasses. doWork promotes the worker, then runs checkPrerequisites and
 * exportContacts in that order. An exception from either step is logged, passed to onError and
 * turned into Result.failure; otherwise the run succeeds. Subclasses supply notificationParams,
 * which buildNotification reads to create the channel and the notification on first use of
 * foregroundInfo.
 */
package ai.sync.calls.phonebook

import ai.sync.calls.ErrorLogger
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlin.math.absoluteValue
import unnamed.nowMillis

abstract class ForegroundCoroutineWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    companion object {
        /**
         * Computed once per process from the current time, so every instance of every subclass in
         * that process reuses the same notification id.
         */
        private val notificationId: Int = nowMillis().hashCode().absoluteValue
    }

    private val appContext: Context = context

    private val foregroundId: Int = notificationId

    open val logTag: String = "ForegroundCoroutineWorker"

    abstract suspend fun exportContacts()

    open fun onError(throwable: Throwable) = Unit

    abstract val notificationParams: NotificationParams

    open suspend fun checkPrerequisites() = Unit

    override suspend fun doWork(): Result {
        // Promotes the worker to the foreground before anything else, so the notification shows
        // even when the prerequisite check fails.
        setForeground(foregroundInfo)

        // Exceptions are captured rather than thrown, so doWork returns failure instead of
        // crashing, and exportContacts is never reached in that case.
        val checkError = runCatching { checkPrerequisites() }.exceptionOrNull()
        if (checkError != null) {
            onError(checkError)
            ErrorLogger.logError(tag = logTag, message = "Error", throwable = checkError)
            return Result.failure()
        }
        val error = runCatching { exportContacts() }.exceptionOrNull()
        if (error != null) {
            ErrorLogger.logError(tag = logTag, message = "Error", throwable = error)
            onError(error)
            return Result.failure()
        }

        return Result.success()
    }

    data class NotificationParams(
        val channelId: String,
        val channelName: String,
        val title: String,
        @DrawableRes val smallIcon: Int,
        val body: String? = null,
        @DrawableRes val cancelIcon: Int? = null,
        val cancelable: Boolean = false,
        val cancel: String? = null,
        val isOngoing: Boolean = false,
        val isProgress: Boolean = true,
        val isSilent: Boolean = true
    ) {
        override fun toString(): String =
            "Params(channelId=$channelId, channelName=$channelName, title=$title, smallIcon=$smallIcon, " +
                "body=$body, cancelIcon=$cancelIcon, cancelable=$cancelable, cancel=$cancel, " +
                "isOngoing=$isOngoing, isProgress=$isProgress, isSilent=$isSilent)"
    }

    // Built once, on first access, for the whole run of the worker
    private val foregroundInfoLazy = lazy {
        // Deferring the build matters because notificationParams is set by the subclass's
        // initializer, which runs after this base class's initializers; building eagerly would
        // read it before assignment. From Android Q on, the data sync service type is declared as
        // well.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> ForegroundInfo(
                foregroundId,
                buildNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
            else -> ForegroundInfo(foregroundId, buildNotification())
        }
    }

    protected val foregroundInfo: ForegroundInfo
        get() = foregroundInfoLazy.value

    private val notificationManager: NotificationManager
        get() = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Creates a channel for the notification if it has not been created yet.
     */
    private fun createChannel(id: String, channelName: String) {
        val manager = notificationManager

        val channel = NotificationChannel(
            id,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
            .apply {
                // With the default isSilent = true, each channel built here has no sound.
                if (notificationParams.isSilent) {
                    setSound(null, null)
                }
            }

        manager.createNotificationChannel(channel)
    }

    private fun buildNotification(): Notification {
        val builder = NotificationCompat
            .Builder(applicationContext, notificationParams.channelId)
            .setContentTitle(notificationParams.title)
            .setTicker(notificationParams.title)
            .setContentText(notificationParams.body)

        // A max and progress of zero with indeterminate set shows an animated bar with no value.
        if (notificationParams.isProgress) builder.setProgress(0, 0, true)

        builder.setSmallIcon(notificationParams.smallIcon)

        with(builder) {
            val cancelIcon = notificationParams.cancelIcon
            val cancelLabel = notificationParams.cancel

            // The cancel button appears only when cancelable is true and both a label and an icon
            // are given; the export worker sets cancelable to false, so it gets none.
            if (notificationParams.cancelable && cancelLabel != null && cancelIcon != null) {
                val intent = createCancelIntent()
                addAction(cancelIcon, cancelLabel, intent)
            }
        }

        createChannel(notificationParams.channelId, notificationParams.channelName)
        builder.setChannelId(notificationParams.channelId)

        return builder.setOngoing(notificationParams.isOngoing).build()
    }

    private fun createCancelIntent(): PendingIntent {
        // id is this worker's request UUID, so the action cancels this work request.
        return WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)
    }
}
