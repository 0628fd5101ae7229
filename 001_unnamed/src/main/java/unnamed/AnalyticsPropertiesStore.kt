/*
 * PropertiesStorage changes how BaseStorage reads one key, the legacy app build, and leaves every
 * other read to the base class.
 */
package unnamed

import com.segment.analytics.kotlin.core.Storage

open class PropertiesStorage(
    propertiesFile: PropertiesFile,
    eventStream: EventStream,
    store: StateStore,
    writeKey: String,
    fileIndexKey: String,
    ioDispatcher: TaskDispatcher
) : BaseStorage(propertiesFile, eventStream, store, writeKey, fileIndexKey, ioDispatcher) {

    override fun read(key: Storage.Constants): String? {
        return when (key) {
            // The build is stored as an int with -1 as the "missing" default, so a missing value
            // or a stored -1 reads as null.
            Storage.Constants.LegacyAppBuild ->
                storage().getInt(key.rawVal, -1).takeIf { it != -1 }?.toString()
            else -> super.read(key)
        }
    }
}
