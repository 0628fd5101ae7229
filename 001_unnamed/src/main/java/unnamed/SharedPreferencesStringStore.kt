/*
 * Stateless PreferenceConverter that reads and writes String values through SharedPreferences.
 */
package unnamed

import android.content.SharedPreferences

object SharedPreferencesStringStore : PreferenceConverter<String> {

    override fun read(key: String?, sharedPreference: SharedPreferences, defaultValue: String?): String? {
        return sharedPreference.getString(key, defaultValue)
    }

    override fun write(key: String?, value: String?, editor: SharedPreferences.Editor) {
        // Only stages the value; the caller must apply or commit the editor.
        editor.putString(key, value)
    }
}
