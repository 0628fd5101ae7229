/*
 * Stores the chosen ContentType as its enum ordinal in a private SharedPreferences file. The
 * getter falls back to REMINDERS when nothing is stored or the stored ordinal is out of range.
 */
package unnamed

import android.content.Context

class TaskSortPreferences(context: Context) : TypeSelectable {

    private val preferences = context.getSharedPreferences(
        PREF_FILE_NAME,
        Context.MODE_PRIVATE
    )

    override var type: ContentType
        get() {
        return try {
            // An ordinal past the end of values(), such as 5 when fewer constants exist, throws
            // and is caught. Reordering the enum constants changes what stored ordinals mean.
            ContentType.values()[preferences.getInt(KEY_TASK_SORT_TYPE, ContentType.REMINDERS.ordinal)]
        } catch (e: Exception) {
            ContentType.REMINDERS
        }
    }

        set(value) {
        val editor = preferences.edit()
        editor.putInt(KEY_TASK_SORT_TYPE, value.ordinal)
        // apply updates the in-memory preferences at once and writes to disk later, so the getter
        // sees the new value immediately.
        editor.apply()
    }

    companion object {
        private const val PREF_FILE_NAME = "task_settings"
        private const val KEY_TASK_SORT_TYPE = "KEY_TASK_SORT_TYPE"
    }
}
