/*
 * Int adapter for SharedPreferences that serves both preference interfaces. One read uses the
 * caller's default. write only stages the value in the given editor, so the caller must apply or
 * commit it.
 */
package unnamed

import android.content.SharedPreferences

internal object IntPreferenceAdapter : PreferenceConverter<Int>, PreferenceProperty.PreferenceAdapter<Int> {
    override fun read(key: String?, preferences: SharedPreferences, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    /**
     * A missing key reads as 0.
     */
    override fun read(key: String, preferences: SharedPreferences): Int = preferences.getInt(key, 0)

    override fun write(key: String, value: Int, editor: SharedPreferences.Editor) {
        editor.putInt(key, value)
    }
}
