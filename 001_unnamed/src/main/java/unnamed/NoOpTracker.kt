/*
 * Version holder that always reads the same constant and discards every assignment.
 */
package unnamed

internal class NoOpTracker : VersionProvider2 {
    override var version: String
        get() = ""
        set(value) {
        }
}
