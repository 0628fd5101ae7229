/*
 * Suspending action with one method; as a fun interface it can be built from a lambda.
 */
package unnamed

internal fun interface SuspendAction2 {

    suspend fun run()
}
