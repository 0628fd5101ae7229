package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

/**
 * Helper class for scheduling alarms using AlarmManager.
 */
class AlarmScheduler(
    private val context: Context
) {

    /*
    Cancel an alarm previously scheduled.
     */
    fun cancelAlarm(intent: PendingIntent) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(intent)
    }

    /*
    Schedule a new alarm using system time. If exact alarms cannot be scheduled and `fallbackToNotExactTime` is true,
    the alarm falls back to `AlarmManager.set`. Otherwise it is only scheduled using `AlarmManager.setExactAndAllowWhileIdle`
    when the permission is granted.
     */
    fun scheduleAlarm(
        intent: PendingIntent,
        time: Long,
        fallbackToNotExactTime: Boolean = context.isLeaderApp(),
    ) {
        // On API 31 and later an exact alarm is set only if canScheduleExactAlarms passes;
        // otherwise the inexact set is used when fallbackToNotExactTime is true, and nothing is
        // scheduled when it is false.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent)
                } else if (fallbackToNotExactTime) {
                    // Exact alarm permission is not granted. Cannot schedule exact alarm.
                    // Scheduling inexact alarm as fallback.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, time, intent)
                }
            } else {
                // Below API 31 there is no exact-alarm permission check, so the exact call is
                // always made.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent)
            }
        } catch (ex: Exception) {
            // Any failure from AlarmManager is logged and swallowed, so callers never see it.
            AppLogger3.logError("Error", "Error", ex)
        }
    }
}
