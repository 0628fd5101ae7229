/*
 * Callbacks reporting sync progress per host, plus the final tick delta and response time.
 */
package unnamed

interface SyncListener {
    fun onHostStart(host: String)
    fun onHostError(host: String, throwable: Throwable)
    fun onSyncResult(ticksDelta: Long, responseTimeMs: Long)
}
