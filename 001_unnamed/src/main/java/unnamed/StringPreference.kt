/*
 * Adapter storing a nullable string preference under the given key in SharedPreferences.
 */
package unnamed

import android.content.SharedPreferences

class StringPreference : PreferenceProperty.PreferenceAdapter<String?> {

    override fun write(key: String, value: String?, editor: SharedPreferences.Editor) {
        editor.putString(key, value)
    }

    override fun read(key: String, preferences: SharedPreferences): String? {
        // A missing key reads back as null.
        return preferences.getString(key, null)
    }
}
