/*
 * Callback that receives a changed sync snapshot.
 */
package unnamed

interface SnapshotListener {
    fun onSnapshotChanged(snapshot: SyncSnapshot)
}
