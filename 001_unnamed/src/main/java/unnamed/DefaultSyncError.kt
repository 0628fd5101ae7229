/*
 * An open subtype of BaseSyncResult with no members of its own.
 */
package unnamed

open class DefaultSyncError : BaseSyncResult() {
}
