package unnamed

import android.content.SharedPreferences

/**
 * The shared preferences that stored preferences read and write, with a cache of the streams
 * they share (see [PrefsCache]).
 */
interface PreferenceStore {
    val preferences: SharedPreferences

    fun getOrCreate(key: String, streamCreator: () -> Any): Any
}
