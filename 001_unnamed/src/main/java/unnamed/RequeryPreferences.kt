/*
 * Keeps one boolean flag in the default shared preferences. The flag is read fresh on each access
 * and is true when it has never been set. The preferences are fetched lazily from the application
 * context on first use.
 */
package unnamed

import ai.sync.calls.App
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

object RequeryPreferences {
    private const val K_USE_REQUERY_PREFS = "USE_SQLITE_REQUERY_PREFS"

    private val preferencesLazy = lazy {
        val context = App.app
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    private val preferences: SharedPreferences by preferencesLazy

    private fun getPrefFlag(): Boolean {
        return preferences.getBoolean(K_USE_REQUERY_PREFS, true)
    }

    val isRequeryEnabled: Boolean
        get() = getPrefFlag()

    fun setPrefFlag(value: Boolean) {
        writeUseRequery(value)
    }

    // Writes only when the stored value actually changes
    private fun writeUseRequery(useRequery: Boolean) {
        if (isRequeryEnabled != useRequery) {
            val editor = preferences.edit()
            editor.putBoolean(K_USE_REQUERY_PREFS, useRequery)
            // commit writes synchronously, so the new value is stored before this returns.
            editor.commit()
        }
    }
}
