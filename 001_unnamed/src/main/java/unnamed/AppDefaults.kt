/*
 * Process-wide holder of a swappable InternalLogger default and one shared DefaultStore.
 */
package unnamed

object AppDefaults {

    var defaultSettings: InternalLogger = CompositeLogger()
    val defaultStore = DefaultStore()
}
