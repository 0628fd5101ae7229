/*
 * Keeps tokens per sync type in the session preferences map, with every access synchronized on
 * this object.
 */
package unnamed

class TokenStorage(private val userSettings: UserSessionStorage) {

    @Synchronized
    fun clearTokens() {
        userSettings.preferences = mutableMapOf()
    }

    @Synchronized
    fun getToken(type: SyncType): String? = userSettings.preferences[type]

    @Synchronized
    fun putToken(token: String?, type: SyncType) {
        // The stored map is replaced by an edited copy; a null token removes that type's entry.
        userSettings.preferences = userSettings.preferences.toMutableMap().apply {
            if (token != null) put(type, token) else remove(type)
        }
    }
}
