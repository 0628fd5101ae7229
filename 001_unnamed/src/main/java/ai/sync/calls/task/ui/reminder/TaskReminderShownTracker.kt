package ai.sync.calls.task.ui.reminder

import android.content.Context
import android.content.SharedPreferences

/**
 * Records "a visible alert was already delivered for exactly this
 * reminder-date", so the catch-up logic never duplicates.
 *
 * Entries are keyed by task id and reminder date: a freshly set time is a
 * new identity and rings normally; the same identity already shown stays
 * silent.
 */
class TaskReminderShownTracker(private val context: Context) {

    /**
     * Lazy, so the preferences file is opened on first use rather than at construction.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /** Has a visible alert already been shown for exactly this date? */
    fun wasShown(taskId: String, reminderDate: Long): Boolean =
        prefs.contains(key(taskId, reminderDate))

    fun markShown(taskId: String, reminderDate: Long) {
        // The value is the time of marking, not the reminder date. prune compares against this
        // value.
        prefs.edit().putLong(key(taskId, reminderDate), System.currentTimeMillis()).apply()
    }

    /**
     * Removes entries recorded before `now - RETENTION_MS`. Retention is well
     * above the 48h late-delivery window, so an entry is not purged while its
     * reminder can still be delivered.
     */
    fun prune(now: Long) {
        val cutoff = now - RETENTION_MS
        // Entries whose value is not a Long count as 0 and are pruned whenever cutoff is positive.
        val stale = prefs.all.filterValues { (it as? Long ?: 0L) < cutoff }.keys
        if (stale.isEmpty()) return
        // All removals go into one editor and a single asynchronous commit.
        prefs.edit().apply { stale.forEach { remove(it) } }.apply()
    }

    private fun key(taskId: String, reminderDate: Long) = "$taskId:$reminderDate"

    companion object {
        private const val PREFS_NAME = "task_reminder_shown"
        /**
         * 7 days, i.e. 604,800,000 ms, over three times the 48h delivery window.
         */
        private const val RETENTION_MS = 7L * 24 * 60 * 60 * 1000
    }
}
