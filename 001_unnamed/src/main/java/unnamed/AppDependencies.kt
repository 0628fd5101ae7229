package unnamed

import android.content.Context

/**
 * Subclasses supply each dependency; nothing here creates or caches them.
 */
abstract class AppDependencies : KeyValueStore() {
    abstract val context: Context
    abstract val storage: Storage
    abstract val notifier: EventPayload
    abstract val resourceProvider: TokenStore
}
