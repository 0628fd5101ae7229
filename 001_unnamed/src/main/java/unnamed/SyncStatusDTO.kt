/*
 * Creation and update times plus sync state. New records start unsynced with code 0, and edits to
 * tracked records move them to pending code 1.
 */
package unnamed

data class SyncStatusDTO(
    val createdAt: Long,
    val updatedAt: Long,
    val syncStatusCode: Int,
    val isSynced: Boolean
) {

    fun touch(
        updatedAt: Long
    ): SyncStatusDTO {
        // A record that is synced or has a nonzero code becomes pending with the new time. A fresh
        // record with code 0 that is unsynced is returned unchanged, keeping its old updatedAt.
        val isSharedOrUpdated = isSynced || syncStatusCode != 0
        val metadata = if (isSharedOrUpdated) withUpdatedAt(updatedAt) else this
        return metadata
    }

    fun withUpdatedAt(updatedAt: Long): SyncStatusDTO {
        return pendingAt(this, updatedAt)
    }

    companion object {

        fun createNew(
            now: Long
        ): SyncStatusDTO {
            return SyncStatusDTO(now, now, 0, false)
        }

        // Keeps createdAt, sets the new update time, status code 1 and clears isSynced
        fun pendingAt(status: SyncStatusDTO, updatedAt: Long = currentTimeMillis()): SyncStatusDTO {
            return status.copy(updatedAt = updatedAt, syncStatusCode = 1, isSynced = false)
        }
    }
}
