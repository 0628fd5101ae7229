/*
 * Builds a SharedPreference from the given key, default value and converter.
 */
package unnamed

fun <T : Any?> createSharedPreference(
    preferences: PrefsCache,
    key: String?,
    defaultValue: T,
    adapter: PreferenceConverter<T>
): Preference<T> = SharedPreference(preferences, key, defaultValue, adapter)
