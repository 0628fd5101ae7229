/*
 * Adds a sync-completed callback and gives onClose an empty default.
 */
package unnamed

interface ReloadableListener : ContactShareListener {
    fun onSyncCompleted()

    override fun onClose() = Unit
}
