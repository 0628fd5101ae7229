/*
 * Saves the user's chosen language code in the default shared preferences under one key. Reads
 * return "sys" when nothing has been saved.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class LanguagePreferences(context: Context) : LanguageProvider {

    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    override fun setLanguage(language: String) {
        // apply() writes in the background, so the call returns before the value is on disk.
        preferences.edit().putString(PREF_USER_LANGUAGE, language).apply()
    }

    override fun getLanguage(): String {
        // The elvis operator covers getString's nullable return type, so callers always get a
        // non-null string.
        return preferences.getString(PREF_USER_LANGUAGE, "sys") ?: "sys"
    }

    companion object {
        private const val PREF_USER_LANGUAGE = "userLanguage"
    }
}
