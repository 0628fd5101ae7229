/*
 * Backs PhoneCallStats with shared preferences: the two counters live in the file named by a
 * string resource, and per-phone counts live in "tab_preference".
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.tormetia.leader.R

class NoteTaskCountStore(private val context: Context) : PhoneCallStats {

    private val defaultPreferences: SharedPreferences = context.
        getSharedPreferences(context.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE)


    private val tabPreferences: SharedPreferences = context.
        getSharedPreferences("tab_preference", Context.MODE_PRIVATE)

    /**
     * missedCount is stored under KEY_NOTE_COUNT and totalCount under KEY_TASK_COUNT; unset keys
     * read as 0, and apply() writes asynchronously.
     */
    override var missedCount: Int
        get() = defaultPreferences.getInt(KEY_NOTE_COUNT, 0)
        set(count) = defaultPreferences.edit().putInt(KEY_NOTE_COUNT, count).apply()
    override var totalCount: Int
        get() = defaultPreferences.getInt(KEY_TASK_COUNT, 0)
        set(count) = defaultPreferences.edit().putInt(KEY_TASK_COUNT, count).apply()

    /**
     * The raw phone string is appended to the key, e.g. "555" gives "KEY_AFTER_CALL_COUNT555", so
     * differently formatted numbers count separately.
     */
    override fun countForPhone(phone: String): Int = tabPreferences.getInt(KEY_AFTER_CALL_COUNT + phone, 0)

    companion object {
        private const val KEY_NOTE_COUNT: String = "KEY_NOTE_COUNT"
        private const val KEY_TASK_COUNT: String = "KEY_TASK_COUNT"
        private const val KEY_AFTER_CALL_COUNT = "KEY_AFTER_CALL_COUNT"


    }
}
