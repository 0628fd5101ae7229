/*
 * Schedules and cancels task reminder alarms through AlarmManager. Both paths build the same
 * broadcast PendingIntent for TaskReminderBroadcastReceiver from the task id. A cancel therefore
 * matches an earlier schedule for that task, and scheduling the same id again replaces the earlier
 * alarm.
 */
package ai.sync.calls.task.ui.reminder

import ai.sync.calls.ErrorLogger
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import unnamed.CrashReporter
import unnamed.LogLevel
import unnamed.Logger
import unnamed.toDateTimeString

class ReminderManager(
    private val context: Context
): IReminderManager {

    override fun cancelReminder(taskId: String) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = createIntent(taskId)
        alarmManager.cancel(pendingIntent)
    }

    /**
     * time is wall-clock milliseconds, and RTC_WAKEUP wakes the device. Any exception is recorded
     * and swallowed, so callers get no signal that no alarm was set.
     */
    override fun scheduleReminder(taskId: String, time: Long) {
        try {
            Logger.log(LogLevel.DEBUG, { describeTriggerTime(time) })
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = createIntent(taskId)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if ( alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
                } else { // Exact alarms not allowed on Android 12+: fall back to a 10-minute window.
                    // The alarm may fire anywhere from time to time plus 600000 ms.
                    alarmManager.setWindow(AlarmManager.RTC_WAKEUP, time, 10 * 60 * 1000L, pendingIntent)
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
            }
        } catch (e: Exception) {
            CrashReporter.instance.record(e)
            ErrorLogger.instance.logError("SYNC", "scheduleReminder", e)
        }
    }

    /**
     * Request code 1 is shared by every task. The per-task action set by the receiver's
     * createIntent keeps the PendingIntents distinct, because extras are ignored when matching.
     */
    private fun createIntent(taskId: String): PendingIntent {
        val intent = Intent(TaskReminderBroadcastReceiver.createIntent(taskId, context))
        return PendingIntent.getBroadcast(
            context,
            1,
            intent,
            updateCurrentFlags()
        )
    }

    private fun describeTriggerTime(time: Long): String = "triggerReminder time${time.toDateTimeString()}"
}
