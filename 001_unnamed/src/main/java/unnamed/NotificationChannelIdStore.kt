/*
 * Keeps a notification channel id in private shared preferences under the given key. The id is
 * created on first request and reused until reset clears it.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class NotificationChannelIdStore(context: Context, private val channelKey: String, channelIdKey: String) {
    private val preferences: SharedPreferences = context.getSharedPreferences("notification_channels", Context.MODE_PRIVATE)
    private val channelId: Holder<String?> = PreferenceHolder(preferences, channelIdKey, StringPreference(), null)

    @Synchronized
    fun reset() {
        channelId.set(null)
    }

    @Synchronized
    fun getChannelId(): String {
        // Synchronized together with reset so concurrent callers cannot generate and store two
        // different ids.
        return channelId.get() ?: generateChannelId().apply { channelId.set(this) }
    }

    /**
     * Combines the channel key with a hash of the current time, so an id made after a reset almost
     * always differs from the previous one.
     */
    private fun generateChannelId() = "$channelKey.${Math.abs(System.currentTimeMillis()).hashCode()}"
}
