/*
 * Extends HasUuidAndType with a state property of type SyncStatus.
 */
package unnamed

interface ContactState : HasUuidAndType {
    val state: SyncStatus
}
