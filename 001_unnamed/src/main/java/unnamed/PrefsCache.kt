/*
 * Creates typed preference handles over one SharedPreferences, each built by
 * createSharedPreference with this store and a converter for its type. getOrCreate keeps one
 * object per key in a concurrent map, so later requests for a key share what the first request
 * built. Instances come only from the SharedPreferences.create extension, because the constructor
 * is private.
 */
package unnamed

import android.content.SharedPreferences
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class PrefsCache private constructor(override val preferences: SharedPreferences) : PreferenceStore {

    private val cache = ConcurrentHashMap<String, Any>()

    fun observeBoolean(key: String, defaultValue: Boolean): StoredPreference<Boolean> =
        createSharedPreference(this, key, defaultValue, BooleanPreferenceConverter)

    fun observeInt(key: String): StoredPreference<Int> = observeIntWithDefault(key, 0)

    fun observeIntWithDefault(key: String, defaultValue: Int): StoredPreference<Int> =
        createSharedPreference(this, key, defaultValue, IntPreferenceAdapter)

    fun <T> observe(key: String, defaultValue: T, converter: StoredPreference.Converter<T>): StoredPreference<T> =
        createSharedPreference(this, key, defaultValue, PreferenceConverterEntry(converter))

    fun observeString(key: String): StoredPreference<String> = observeStringWithDefault(key, "")

    fun observeStringWithDefault(key: String, defaultValue: String): StoredPreference<String> =
        createSharedPreference(this, key, defaultValue, SharedPreferencesStringStore)

    companion object {
        @JvmStatic
        fun SharedPreferences.create(): PrefsCache = PrefsCache(this)
    }


    override fun getOrCreate(key: String, streamCreator: () -> Any): Any {
        // computeIfAbsent runs streamCreator at most once per key, even under concurrent calls,
        // and stores its result for all later callers.
        return cache.computeIfAbsent(key) {
            streamCreator()
        }
    }


    @Throws(IOException::class)
    fun finalize() {
        // Only cached values that are Closeable get closed; the map is emptied after that.
        cache.values.filterIsInstance<Closeable>().forEach {
            it.close()
        }
        cache.clear()
    }
}
