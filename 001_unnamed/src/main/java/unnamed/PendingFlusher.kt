/*
 * Contract to count pending items, flush them in a suspending call, and release resources.
 */
package unnamed

interface PendingFlusher {
    fun getPendingCount(): Int
    suspend fun flushAsync()
    fun release()
}
