/*
 * Gives subclasses two concurrent hash maps keyed by string, for use as caches.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

abstract class KeyValueStore {
    protected val primaryCache = ConcurrentHashMap<String, Any?>()
    protected val secondaryCache = ConcurrentHashMap<String, Any?>()
}
