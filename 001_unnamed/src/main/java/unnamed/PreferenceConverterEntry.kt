/*
 * Stores a value in SharedPreferences as the string the converter produces, and reads it back
 * through the converter. A missing key, or a null stored string, returns defaultValue without
 * calling the converter.
 */
package unnamed

import android.content.SharedPreferences

class PreferenceConverterEntry<T>(
    private val converter: StoredPreference.Converter<T>
) : PreferenceConverter<T> {

    override fun write(key: String, value: T, editor: SharedPreferences.Editor) {
        editor.putString(key, converter.serialize(value))
    }

    override fun read(key: String, sharedPreference: SharedPreferences, defaultValue: T): T {
        val value = sharedPreference.getString(key, null)
        return if (value == null) {
            defaultValue
        } else {
            converter.deserialize(value)
        }
    }
}
