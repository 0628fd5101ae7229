package unnamed

import ai.sync.calls.App

/**
 * Initializes a part of the app.
 */
interface AppInitializer {
    /**
     * @param app Application instance
     */
    fun initialize(app: App)
}
