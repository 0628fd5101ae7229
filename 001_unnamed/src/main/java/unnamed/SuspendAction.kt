/*
 * Declares a single suspending execute operation with no arguments or result.
 */
package unnamed

interface SuspendAction {
    suspend fun execute()
}
