/*
 * Backs one value with a single SharedPreferences key through an adapter, either called directly
 * or used as a delegated property. get returns the default when the key is absent or the adapter
 * reads null. Setting null removes the key, so the next get returns the default. Writes use apply,
 * so they are visible to reads at once while the disk write happens asynchronously.
 */
package unnamed

import android.content.SharedPreferences
import kotlin.reflect.KProperty

internal class PreferenceProperty<Model>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val adapter: PreferenceAdapter<Model>,
    private val defaultValue: Model
) : Holder<Model> {

    override fun get(): Model {
        if (!preferences.contains(key)) {
            return defaultValue
        }

        return adapter.read(key, preferences) ?: defaultValue
    }

    override fun set(value: Model) {
        preferences.edit().apply {
            if (value == null) {
                remove(key)
            } else {
                adapter.write(key, value, this)
            }
        }.apply()
    }

    // So a property can be declared `by PreferenceProperty(...)`.
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Model = get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Model) = set(value)

    internal interface PreferenceAdapter<T> {
        fun read(key: String, preferences: SharedPreferences): T?
        fun write(key: String, value: T, editor: SharedPreferences.Editor)
    }
}
