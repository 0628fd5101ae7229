/*
 * Stores a device token and a user identifier in a SharedPreferences file named from the app
 * package and the site id, so each site id gets its own file.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit

class SdkPreferenceStore(context: Context, private val siteId: String) : PreferencesStore(context), Session {
    override val preferencesName: String by lazy { "io.customer.sdk.${context.packageName}.$siteId" }

    /**
     * A failing read, such as a value stored under another type, yields null instead of throwing.
     */
    override val token: String?
        get() = runCatching { preferences.getString("device_token", null) }.getOrNull()

    override val identifier: String?
        get() = runCatching { preferences.getString("identifier", null) }.getOrNull()

    /**
     * Removes only the token; the saved identifier stays.
     */
    override fun clear() {
        preferences.edit { remove("device_token") }
    }

    override fun saveIdentifier(identifier: String) {
        preferences.edit { putString("identifier", identifier) }
    }

    companion object
}
