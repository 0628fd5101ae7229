package unnamed

import android.content.SharedPreferences

class LongPreferenceAdapter : PreferenceProperty.PreferenceAdapter<Long> {
    /**
     * Only stages the value; the caller must apply or commit the editor.
     */
    override fun write(key: String, value: Long, editor: SharedPreferences.Editor) {
        editor.putLong(key, value)
    }
    /**
     * A missing key reads as 0.
     */
    override fun read(key: String, preference: SharedPreferences) =
        preference.getLong(key, 0L)
}
