package unnamed

import android.content.Context
import androidx.core.content.edit

/** Persists various data from config. */
class SdkConfigStore(private val context: Context) : PreferencesStore(context), TokenStore {

    companion object {
        /**
         * The prefix plus the host app's package name gives each app its own preferences file.
         */
        internal fun buildPrefsName(context: Context): String = "io.customer.sdk.${context.packageName}"

        private const val KEY_DEVICE_TOKEN = "device_token"
        private const val KEY_CONFIG_SETTINGS = "config_settings"
    }

    /**
     * Built once on first use and reused after that.
     */
    private val prefsName: String by lazy { buildPrefsName(context) }

    /**
     * Any failure while reading yields null instead of throwing.
     */
    override fun getToken(): String? = runCatching {
        getPreferences().getString(KEY_DEVICE_TOKEN, null)
    }.getOrNull()

    override fun setToken(token: String) = getPreferences().edit {
        putString(KEY_DEVICE_TOKEN, token)
    }

    override fun getSession(): Settings? = runCatching {
        // A missing key returns null at once. Stored JSON that fails to decode also ends as null.
        val settings = getPreferences().getString(KEY_CONFIG_SETTINGS, null) ?: return null
        JsonModule.json.decodeFromString(Settings.serializer(), settings)
    }.getOrNull()

    override fun setSession(value: Settings) = getPreferences().edit {
        putString(KEY_CONFIG_SETTINGS, JsonModule.json.encodeToString(Settings.serializer(), value))
    }

    override fun getPreferencesName(): String = prefsName
}
