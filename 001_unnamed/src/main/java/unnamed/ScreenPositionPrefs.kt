/*
 * Stores two integers, mode and limit, in the app's default shared preferences under the keys
 * positionScreenOn and positionScreenOff. Each read falls back to 0 when the key is unset, and
 * each write is saved asynchronously through apply.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

open class ScreenPositionPrefs(context: Context) : IntStateHolder {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override var mode: Int
        get() = prefs.getInt("positionScreenOn", 0)
        set(value) { prefs.edit().putInt("positionScreenOn", value).apply() }

    override var limit: Int
        get() = prefs.getInt("positionScreenOff", 0)
        set(value) { prefs.edit().putInt("positionScreenOff", value).apply() }
}
