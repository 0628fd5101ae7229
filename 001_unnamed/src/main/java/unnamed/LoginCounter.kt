package unnamed

import android.content.Context

/**
 * How many login reminders were shown, and when the last one was; kept in SharedPreferences.
 */
class LoginCounter(context: Context) {

    private val preferences = context.getSharedPreferences("login_counter", Context.MODE_PRIVATE)

    fun reset() {
        preferences.edit().remove(KEY_COUNT).remove(KEY_LAST_SHOWN).apply()
    }

    fun increment() {
        preferences.edit()
            .putInt(KEY_COUNT, getCount() + 1)
            .putLong(KEY_LAST_SHOWN, nowMillis())
            .apply()
    }

    fun getCount(): Int = preferences.getInt(KEY_COUNT, 0)

    /** 0 when no reminder was shown yet. */
    fun getLastShown(): Long = preferences.getLong(KEY_LAST_SHOWN, 0L)

    private companion object {
        const val KEY_COUNT = "login_notification_count"
        const val KEY_LAST_SHOWN = "login_notification_last_shown"
    }
}
