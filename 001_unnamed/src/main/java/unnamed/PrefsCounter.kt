package unnamed

import android.content.Context

/**
 * A launch counter kept in the SharedPreferences file [prefsName] under [key]. It fires on the
 * [id]-th counted launch (the tutorial on the first, the business card promos on the second and third).
 */
class PrefsCounter(context: Context, prefsName: String, private val id: Int, private val key: String) : ChangeListener {
    private val preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /** With change = true one more launch is counted; true when the count is the firing one. */
    override fun onChange(change: Boolean): Boolean {
        val count = preferences.getInt(key, 0) + if (change) 1 else 0
        if (change) preferences.edit().putInt(key, count).apply()
        return count == id
    }
}
