/*
 * A single-method contract that callers invoke to have an implementer release itself.
 */
package unnamed

interface Releasable {
    fun release()
}
