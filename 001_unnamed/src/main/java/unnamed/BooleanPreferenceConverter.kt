/*
 * Reads and writes Boolean preferences. Reading returns defaultValue when the key is absent, and
 * writing only puts the value into the caller's editor, which the caller must still apply or
 * commit.
 */
package unnamed

import android.content.SharedPreferences

object BooleanPreferenceConverter : PreferenceConverter<Boolean> {

    override fun read(key: String, sharedPreference: SharedPreferences, defaultValue: Boolean): Boolean {
        return sharedPreference.getBoolean(key, defaultValue)
    }

    override fun write(key: String, value: Boolean, editor: SharedPreferences.Editor) {
        editor.putBoolean(key, value)
    }
}
