/*
 * A JobBase whose handleCancellation returns false for any cause.
 */
package unnamed

internal class IgnoreFailureJob(parent: JobHandle) : JobBase(parent) {
    override fun handleCancellation(cause: Throwable): Boolean = false
}
