/*
 * Saves and loads a Boolean in SharedPreferences; reading a key that was never written returns
 * false.
 */
package unnamed

import android.content.SharedPreferences

class BooleanPreferenceAdapter : PreferenceProperty.PreferenceAdapter<Boolean> {
    override fun write(key: String, value: Boolean, editor: SharedPreferences.Editor) {
        editor.putBoolean(key, value)
    }
    override fun read(key: String, preference: SharedPreferences) =
        preference.getBoolean(key, false)
}
