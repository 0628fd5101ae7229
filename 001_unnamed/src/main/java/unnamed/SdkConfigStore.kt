/*
 * Stores the device token and the JSON-encoded config settings in a SharedPreferences file named
 * after the app package. Writes go through the KTX edit block, which applies asynchronously by
 * default. Reads decode the stored value on every access.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import kotlinx.serialization.json.Json

/** Persists various data from config. */
class SdkConfigStore(context: Context) : PreferencesStore(context), TokenStore {

    companion object {
        /**
         * For package com.example.app this gives "io.customer.sdk.com.example.app".
         */
        internal fun buildPrefsName(context: Context): String = "io.customer.sdk.${context.packageName}"

        private const val KEY_DEVICE_TOKEN = "device_token"
        private const val KEY_CONFIG_SETTINGS = "config_settings"
    }

    private val prefsName: String by lazy { buildPrefsName(context) }

    /**
     * TokenStore's values are non-null: reading one that was never stored throws.
     */
    override var token: String
        get() = checkNotNull(getPreferences().getString(KEY_DEVICE_TOKEN, null)) { "No device token stored" }
        set(token) = getPreferences().edit {
            putString(KEY_DEVICE_TOKEN, token)
        }

    override var session: Settings2
        get() = Json.decodeFromString(Settings2.serializer(), checkNotNull(getPreferences().getString(KEY_CONFIG_SETTINGS, null)) { "No config settings stored" })
        set(value) = getPreferences().edit {
            putString(KEY_CONFIG_SETTINGS, Json.encodeToString(Settings2.serializer(), value))
        }

    override val preferencesName: String
        get() = prefsName
}
