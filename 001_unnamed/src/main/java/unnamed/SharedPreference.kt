/*
 * Ties one key, a default value and a converter to the SharedPreferences held by a PrefsCache, so
 * every read and write goes through the converter.
 */
package unnamed

import android.content.SharedPreferences

class SharedPreference<T>(
        private val rxPreferences: PrefsCache,
        private val key: String?,
        private val defaultValue: T,
        private val adapter: PreferenceConverter<T>,
) : PreferenceItem<T> {
    /**
     * Taken once at construction, and later calls use this instance instead of asking
     * rxPreferences again.
     */
    private val preferences = rxPreferences.preferences

    override fun getRxPreferences(): PrefsCache {
        return rxPreferences
    }

    fun getAdapter(): PreferenceConverter<T> {
        return adapter
    }

    fun getDefaultValue(): T {
        return defaultValue
    }

    override fun getKey(): String? {
        return key
    }

    override fun getValue(): T {
        return getAdapter().read(key, preferences, getDefaultValue())
    }

    override fun setValue(value: T) {
        val editor: SharedPreferences.Editor = preferences.edit()
        getAdapter().write(key, value, editor)
        // apply writes to disk in the background, but getValue sees the new value in memory
        // straight away.
        editor.apply()
    }
}
