/*
 * Reads the pool size from a system property. If the property is absent, not numeric or
 * unreadable, it uses 2 * 1024 * 1024 = 2097152.
 */
package unnamed

val poolSize: Int = runCatching {
    System.getProperty("kotlinx.serialization.json.pool.size")?.toIntOrNull()
}.getOrNull() ?: (2 * 1024 * 1024)
