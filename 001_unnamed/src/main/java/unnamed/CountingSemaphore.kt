/*
 * Adds no members, so all its behaviour comes from AbstractSemaphore.
 */
package unnamed

class CountingSemaphore(permits: Int, acquiredPermits: Int) : AbstractSemaphore(permits, acquiredPermits), PendingFlusher
